package com.JalsaNo.Main;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-argument deferred call. target and status have no fixed type. Each case casts them, so a
 * mismatch fails when run, not when constructed.
 */
public final class PairDispatchRunnable implements Runnable {
    public final int whichSwitch;
    public final Object target;
    public final Object status;

    public PairDispatchRunnable(int whichSwitch, Object target, Object status) {
        this.whichSwitch = whichSwitch;
        this.target = target;
        this.status = status;
    }

    @Override
    public final void run() {
        // Case 4 takes arrays and case 9 a boxed Long as target. Values above 9 or below 0 launch
        // the next screen from SplashActivity with the given preferences.
        switch (whichSwitch) {
            case 0:
                MTBurstLogAdapter.refreshHolder((MTBurstLogAdapter) target, (BurstLogViewHolder) status);
                break;
            case 1:
                DelayedAuthenticationTask.runAuthentication((DelayedAuthenticationTask) target, (String) status);
                break;
            case 2:
                ChatScrollToBottomLayoutListener.invokeScrollToBottom((ChatScrollToBottomLayoutListener) target, (WrapLinearLayoutManager) status);
                break;
            case 3:
                FloatingButtonTouchListener.runLongClick((FloatingButtonTouchListener) target, (FloatingButtonService) status);
                break;
            case 4:
                MTService.onSiteListReceived((long[]) target, (int[]) status);
                break;
            case 5:
                JalsaNoMain.onPackageManagerReady((JalsaNoMain) target, (PackageManager) status);
                break;
            case 6:
                JalsaNoMain.applyTextUpdate((JalsaNoMain) target, (String) status);
                break;
            case 7:
                JalsaNoMain.applyListUpdate((JalsaNoMain) target, (ArrayList) status);
                break;
            case 8:
                JalsaNoMain.applyItemsUpdate((JalsaNoMain) target, (List) status);
                break;
            case 9:
                JalsaNoMain.onIdTextReceived((Long) target, (String) status);
                break;
            default:
                SplashActivity.launchNext((SplashActivity) target, (SharedPreferences) status);
                break;
        }
    }
}
