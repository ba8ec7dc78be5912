/*
 * Runnable that passes the stored JalsaNoMain and android.util.Pair to one of three static pair
 * tasks: caseId 0 runs the first, 1 the second, and any other value the third.
 */
package com.JalsaNo.Main;

import android.util.Pair;

public final class MainPairRunnable implements Runnable {
    public final int caseId;
    public final JalsaNoMain main;
    public final Pair pair;

    /**
     * Takes the case id last, unlike the sibling adapters, which take it first.
     */
    public MainPairRunnable(JalsaNoMain jalsaNoMain, Pair pair, int i) {
        this.caseId = i;
        this.main = jalsaNoMain;
        this.pair = pair;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                JalsaNoMain.runFirstPairTask(this.main, this.pair);
                return;
            case 1:
                JalsaNoMain.runSecondPairTask(this.main, this.pair);
                return;
            default:
                JalsaNoMain.runThirdPairTask(this.main, this.pair);
                return;
        }
    }
}
