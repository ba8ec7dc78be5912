/*
 * Permission-gated action for a remote camera request. If the main activity lacks focus or the
 * main tabs UI is not shown, it first asks MTService to start the activity. It then loads the
 * camera into the given fragment with the bundle. The request code is only logged.
 */
package com.JalsaNo.Main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.JalsaNo.Util.Log;
import com.JalsaNo.permission.MTAction;

class RemoteCameraRequestAction implements MTAction {

    private final Fragment fragment;
    private final Bundle bundle;

    private final int requestCode;
    RemoteCameraRequestAction(Fragment fragment1, Bundle bundle, int requestCode) {
        this.fragment = fragment1;
        this.bundle = bundle;
        this.requestCode=requestCode;
    }
    @Override
    public Object perform() {
        if (!(JalsaNoMain.bHaveFocus && MTService.isMainTabsUIShown)) {
            MTService.startActivity();
        }
        JalsaNoMain.getInstance().loadCamera(fragment, bundle, true);
        Log.i("PTT", "remoteCameraRequest requesr for :"+ requestCode);
        return null;
    }
}
