/*
 * One listener class serves many views: each instance carries a fixed id and the activity, and
 * every click calls the matching static JalsaNoMain handler with that activity and the clicked
 * view.
 */
package com.JalsaNo.Main;

import android.view.View;

/**
 * Routes one click to a static handler on JalsaNoMain chosen by actionId, so a single
 * listener class can serve many views. The ids 0 to 17 must keep matching the handlers they were
 * wired to when the listener was created.
 */
public final class MainClickDispatcher implements View.OnClickListener {
    /**
     * Set at construction and never changed, so each view that needs a different handler needs its
     * own instance.
     */
    public final int actionId;
    /**
     * Passed as the first argument because the handlers are static; the listener keeps this
     * reference for as long as the view holds the listener.
     */
    public final JalsaNoMain mainActivity;

    public MainClickDispatcher(int action, JalsaNoMain instance) {
        this.actionId = action;
        this.mainActivity = instance;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its call, so exactly one handler runs per click; ids 4
        // through 17 map to consecutive handler numbers 95 through 108.
        switch (this.actionId) {
            case 0:
                JalsaNoMain.lambda$initView$54(this.mainActivity, view);
                return;
            case 1:
                JalsaNoMain.lambda$initView$64(this.mainActivity, view);
                return;
            case 2:
                JalsaNoMain.lambda$initView$75(this.mainActivity, view);
                return;
            case 3:
                JalsaNoMain.lambda$initView$87(this.mainActivity, view);
                return;
            case 4:
                JalsaNoMain.lambda$initView$95(this.mainActivity, view);
                return;
            case 5:
                JalsaNoMain.lambda$initView$96(this.mainActivity, view);
                return;
            case 6:
                JalsaNoMain.lambda$initView$97(this.mainActivity, view);
                return;
            case 7:
                JalsaNoMain.lambda$initView$98(this.mainActivity, view);
                return;
            case 8:
                JalsaNoMain.lambda$initView$99(this.mainActivity, view);
                return;
            case 9:
                JalsaNoMain.lambda$initView$100(this.mainActivity, view);
                return;
            case 10:
                JalsaNoMain.lambda$initView$101(this.mainActivity, view);
                return;
            case 11:
                JalsaNoMain.lambda$initView$102(this.mainActivity, view);
                return;
            case 12:
                JalsaNoMain.lambda$initView$103(this.mainActivity, view);
                return;
            case 13:
                JalsaNoMain.lambda$initView$104(this.mainActivity, view);
                return;
            case 14:
                JalsaNoMain.lambda$initView$105(this.mainActivity, view);
                return;
            case 15:
                JalsaNoMain.lambda$initView$106(this.mainActivity, view);
                return;
            case 16:
                JalsaNoMain.lambda$initView$107(this.mainActivity, view);
                return;
            case 17:
                JalsaNoMain.lambda$initView$108(this.mainActivity, view);
                return;
            // Any id outside 0 to 17, including negative ones, lands here instead of being
            // rejected.
            default:
                JalsaNoMain.lambda$initView$45(this.mainActivity, view);
                return;
        }
    }
}
