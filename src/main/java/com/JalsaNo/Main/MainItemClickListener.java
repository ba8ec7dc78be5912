/*
 * Passes AdapterView item clicks to one of five static JalsaNoMain handlers, chosen by caseId, so
 * one class serves several lists. Each handler receives the activity together with the click's
 * parent, view, position and id, unchanged.
 */
package com.JalsaNo.Main;

import android.view.View;
import android.widget.AdapterView;

public final class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final int caseId;
    public final JalsaNoMain main;

    public MainItemClickListener(int i, JalsaNoMain jalsaNoMain) {
        this.caseId = i;
        this.main = jalsaNoMain;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // caseId values 0 to 3 map to the first through fourth handlers; any other value, not only
        // 4, goes to onFifthListItemClick.
        switch (this.caseId) {
            case 0:
                JalsaNoMain.onFirstListItemClick(this.main, adapterView, view, i, j);
                return;
            case 1:
                JalsaNoMain.onSecondListItemClick(this.main, adapterView, view, i, j);
                return;
            case 2:
                JalsaNoMain.onThirdListItemClick(this.main, adapterView, view, i, j);
                return;
            case 3:
                JalsaNoMain.onFourthListItemClick(this.main, adapterView, view, i, j);
                return;
            default:
                JalsaNoMain.onFifthListItemClick(this.main, adapterView, view, i, j);
                return;
        }
    }
}
