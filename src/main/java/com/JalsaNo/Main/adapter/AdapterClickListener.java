/*
 * Routes a click on a list row to one of four static handlers in AttachmentListAdapter or
 * WfmChecklistAdapter, chosen by the int kind fixed at construction. The four Object fields carry
 * that handler's arguments. They are cast back to concrete types only inside onClick, so the
 * values given to the constructor must match the types the chosen kind expects, or the click
 * throws ClassCastException.
 */
package com.JalsaNo.Main.adapter;

import android.view.View;

import com.JalsaNo.Main.databinding.ListItemAttachmentsBinding;
import com.JalsaNo.Main.ui.Interface.WFMAttachmentListItemListener;
import com.JalsaNo.Model.Checklist;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * 0 is an attachment row, 1 multi-selection and 2 boolean; every other value falls through to
     * single selection.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object secondary;
    public final Object tertiary;

    public AdapterClickListener(int kind, Object target, Object payload, Object secondary, Object tertiary) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object tertiary = this.tertiary;
        // kind selects which adapter callback receives the click
        switch (kind) {
            case 0:
                AttachmentListAdapter.Holder.onAttachmentItemClick((AttachmentListAdapter) this.target, (AttachmentListAdapter.Holder) this.payload, (WFMAttachmentListItemListener) this.secondary, (ListItemAttachmentsBinding) tertiary, view);
                break;
            // From here on target holds the Checklist item, payload a String and secondary the
            // adapter, the reverse of kind 0 where target is the adapter itself.
            case 1:
                WfmChecklistAdapter.onMultiSelectionItemClick((Checklist) this.target, (String) this.payload, (WfmChecklistAdapter) this.secondary, (WfmChecklistAdapter.MultiSelectionItemHolder) tertiary, view);
                break;
            case 2:
                WfmChecklistAdapter.onBooleanItemClick((Checklist) this.target, (String) this.payload, (WfmChecklistAdapter) this.secondary, (WfmChecklistAdapter.BooleanItemHolder) tertiary, view);
                break;
            default:
                WfmChecklistAdapter.onSingleSelectionItemClick((Checklist) this.target, (String) this.payload, (WfmChecklistAdapter) this.secondary, (WfmChecklistAdapter.SingleSelectionItemHolder) tertiary, view);
                break;
        }
    }
}
