package com.JalsaNo.Main;

import android.widget.CompoundButton;

/**
 * One listener class shared by several switches. Branch 0 goes to the first JalsaNoMain
 * handler, 1 to the second, any other value to the third.
 */
public final class CheckedChangeRouter implements  CompoundButton.OnCheckedChangeListener {
    public final int branch;
    public final JalsaNoMain owner;

    public CheckedChangeRouter(int branch, JalsaNoMain owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.branch) {
            case 0:
                JalsaNoMain.onFirstCheckedChange(this.owner, compoundButton, z);
                return;
            case 1:
                JalsaNoMain.onSecondCheckedChange(this.owner, compoundButton, z);
                return;
            default:
                JalsaNoMain.onOtherCheckedChange(this.owner, compoundButton, z);
        }
    }
}
