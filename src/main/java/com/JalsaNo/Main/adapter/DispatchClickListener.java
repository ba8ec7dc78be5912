/*
 * Dispatches a row or widget click to one of thirteen static handlers, picked by the int kind
 * stored at construction. Kinds 0 to 9 reach adapter and dialog handlers in the app, 10 goes to
 * Snackbar, and 11 and any other value go to Balloon. Both Object fields are cast per kind only
 * when the click arrives. A kind paired with mismatched objects therefore fails with
 * ClassCastException at click time rather than at construction.
 */
package com.JalsaNo.Main.adapter;

import android.view.View;

import com.JalsaNo.DB.ptt_new.entity.DataEntity;
import com.JalsaNo.DB.ptt_new.entity.MissionEntity;
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity;
import com.JalsaNo.Main.databinding.AudiorecordDialogBinding;
import com.JalsaNo.Main.ui.model.FlicButtonData;
import com.JalsaNo.Main.ui.wfmdialogs.WFMAudioDialog;
import com.JalsaNo.Repository.shift.model.ShiftAssignments;
import com.google.android.material.snackbar.Snackbar;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonOverlayClickListener;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 11, negatives included, is handled by the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        // kind selects which callback receives the click
        switch (kind) {
            case 0:
                BreakCategoryListAdapter.onCategoryClick((BreakCategoryListAdapter) target, (MissionEntity) payload, view);
                break;
            case 1:
                FlicButtonRecyclerViewAdapter.onButtonClick((FlicButtonRecyclerViewAdapter) target, (FlicButtonData.ButtonData) payload, view);
                break;
            // Kinds 2 and 3 swap the roles: target carries the entity and payload the adapter.
            case 2:
                ReportListAdapter.onItemActionClick((DataEntity) target, (ReportListAdapter) payload, view);
                break;
            case 3:
                RequestListAdapter.onItemActionClick((RequestDataEntity) target, (RequestListAdapter) payload, view);
                break;
            case 4:
                ShiftsExpandableAdapter.onShiftClick((ShiftsExpandableAdapter) target, (ShiftAssignments) payload, view);
                break;
            case 5:
                WFMReportListAdapter.onItemClick((WFMReportListAdapter) target, (WFMReportListAdapter.ItemHolder) payload, view);
                break;
            case 6:
                WFMRequestListAdapter.onItemClick((WFMRequestListAdapter) target, (WFMRequestListAdapter.ItemHolder) payload, view);
                break;
            case 7:
                WFMSchedulerDialogAdapter.onItemClick((WFMSchedulerDialogAdapter) target, (WFMSchedulerDialogAdapter.ItemHolder) payload, view);
                break;
            case 8:
                WFMTimeSheetListAdapter.TextViewHolder.onTextClick((WFMTimeSheetListAdapter) target, (WFMTimeSheetListAdapter.TextViewHolder) payload, view);
                break;
            // Here target is the dialog's binding and payload the WFMAudioDialog, with the binding
            // coming first in the call.
            case 9:
                WFMAudioDialog.onAudioDialogClick((AudiorecordDialogBinding) target, (WFMAudioDialog) payload, view);
                break;
            // The last three branches pass the library-side object and listener straight through,
            // with the clicked view last as in every other branch.
            case 10:
                Snackbar.A((Snackbar) target, (View.OnClickListener) payload, view);
                break;
            case 11:
                Balloon.f((OnBalloonOverlayClickListener) target, (Balloon) payload, view);
                break;
            default:
                Balloon.e((OnBalloonClickListener) target, (Balloon) payload, view);
                break;
        }
    }
}
