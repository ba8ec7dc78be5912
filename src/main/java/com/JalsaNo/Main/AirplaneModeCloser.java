/*
 * A Runnable that, when run, reads the global airplane setting and, if it reads on, asks the
 * application's control manager to turn airplane mode off; runtime failures are printed and logged
 * rather than thrown.
 */
package com.JalsaNo.Main;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Util.Log;

class AirplaneModeCloser implements Runnable {
    public final AirplaneMode airplaneMode;

    public AirplaneModeCloser(AirplaneMode airPlane) {
        this.airplaneMode = airPlane;
    }

    @Override
    public void run() {
        try {
            if (this.airplaneMode.IsAirModeOn(JalsaNoApplication.getInstance())) {
                Log.d("PTT", "close AirplaneMode");
                JalsaNoApplication.getInstance().getCtrlManager().setAirplaneModeState(false);
            }
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
            Log.e("PTT", "JalsaNoMain " + runtimeException.getMessage());
        }
    }
}
