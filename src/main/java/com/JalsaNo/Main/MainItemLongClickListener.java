/*
 * Routes a long press on a list item to one of four static handlers on JalsaNoMain, passing the
 * activity and the event arguments straight through. The selector fixed at construction picks the
 * handler: 0, 1 and 2 pick the first three, and every other value, negative ones included, goes to
 * the fourth.
 */
package com.JalsaNo.Main;

import android.view.View;
import android.widget.AdapterView;

public final class MainItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final int selector;
    public final JalsaNoMain mainActivity;

    public MainItemLongClickListener(int i, JalsaNoMain jalsaNoMain) {
        this.selector = i;
        this.mainActivity = jalsaNoMain;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.selector) {
            case 0:
                return JalsaNoMain.onFirstListItemLongClick(this.mainActivity, adapterView, view, i, j);
            case 1:
                return JalsaNoMain.onSecondListItemLongClick(this.mainActivity, adapterView, view, i, j);
            case 2:
                return JalsaNoMain.onThirdListItemLongClick(this.mainActivity, adapterView, view, i, j);
            default:
                return JalsaNoMain.onFourthListItemLongClick(this.mainActivity, adapterView, view, i, j);
        }
    }
}
