package com.JalsaNo.Main;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JalsaNo.Util.Log;

/**
 * The chat list's layout manager. Chat rows are added from core callbacks while a layout pass
 * may be running; an inconsistent pass is logged and skipped instead of ending the app.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {
    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("PTT", "WrapLinearLayoutManager " + e.getMessage());
        }
    }
}
