/*
 * Handles clicks in AppListActivity: kind 0 runs the back-button handler and any other kind runs
 * dismissSnackAndSheet, each getting the activity and the clicked view.
 */
package com.JalsaNo.kiosk.activity;

import android.view.View;

// One listener class serves several views; kind selects which activity handler runs.
public final class AppListClickListener implements View.OnClickListener {
    public final int kind;
    public final AppListActivity target;

    public AppListClickListener(AppListActivity appListActivity, int i) {
        this.kind = i;
        this.target = appListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is special-cased, so values such as 1, 2 or -1 all reach dismissSnackAndSheet.
        if (this.kind != 0) {
            AppListActivity.dismissSnackAndSheet(this.target, view);
        } else {
            AppListActivity.onBackButtonClick(this.target, view);
        }
    }
}
