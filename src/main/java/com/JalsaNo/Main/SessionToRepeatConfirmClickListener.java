package com.JalsaNo.Main;

import android.os.Build;
import android.view.View;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Util.DeviceModel;

/**
 * Confirm handler for dialog 105. It applies, runs and stores the session to repeat, then restarts
 * it only when repeating is enabled.
 */
class SessionToRepeatConfirmClickListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public SessionToRepeatConfirmClickListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(105);
    JalsaNoMain.applySessionToRepeat(localJalsaNoMain);
    localJalsaNoMain.runOnUiThread(JalsaNoMain.sessionToRepeatRunnable);
    JalsaNoMain.storeSessionToRepeat(localJalsaNoMain);
    // 3 is also the fallback when the preference is unset, so a missing value skips the restart
    // below.
    int i = JalsaNoMain.sharedPreferences.getInt("sessionToRepeat", 3);
    if ((UserAccessRightsProvider.getSessionToRepeat().getSessionToRepeatType() != 0) && (i != 3))
    {
      // Devices with a hardware PTT key or a disabled on-screen button have no PTT button to refresh
      if ((!Build.MODEL.toLowerCase().contains("rg310")) && (!DeviceModel.isHyteraCamera()) && (!DeviceModel.isSonimXp5Device()) && (!DeviceModel.isMobileCar()) && (!DeviceModel.isRuggedDevice()) && (!JalsaNoMain.getWidthBiggerThanHeight()) && (!JalsaNoMain.sharedPreferences.getBoolean("DisablePTTButton", false))) {
        localJalsaNoMain.pttButton.refreshDrawableState();
      }
      JalsaNoMain.updateSessionState(localJalsaNoMain);
      JalsaNoMain.startSessionToRepeat(localJalsaNoMain);
    }
    // Dialogs here are tracked by activeDialogID. Every close path resets it to -1.
    localJalsaNoMain.activeDialogID = -1;
  }
}
