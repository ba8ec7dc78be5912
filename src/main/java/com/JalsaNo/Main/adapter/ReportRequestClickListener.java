/*
 * Forwards a click on a report or request row to the matching adapter's onItemViewClick. It hands
 * over the adapter, the row's entity, and its view holder cast to that adapter's ViewModel type.
 */
package com.JalsaNo.Main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.JalsaNo.DB.ptt_new.entity.DataEntity;
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity;

public final class ReportRequestClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object holder;
    public final RecyclerView.ViewHolder payload;

    /**
     * kind comes last in the parameter list but is stored first; the item argument is kept in the
     * holder field and the view holder in payload.
     */
    public ReportRequestClickListener(RecyclerView.Adapter adapter, Object item, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = item;
        this.payload = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind 0 handles report items, any other value request items
        switch (this.kind) {
            case 0:
                ReportListAdapter.onItemViewClick((ReportListAdapter) this.adapter, (DataEntity) this.holder, (ReportListAdapter.ViewModel) this.payload, view);
                break;
            default:
                RequestListAdapter.onItemViewClick((RequestListAdapter) this.adapter, (RequestDataEntity) this.holder, (RequestListAdapter.ViewModel) this.payload, view);
                break;
        }
    }
}
