package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Position.PositionProvider;
import com.JalsaNo.Util.Log;

/**
 * Button for dialog 24. If tracking is on (the config default when unset), it sends the setting
 * message with false, then resets the preference to the config default.
 */
class GpsOnlySettingNoListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public GpsOnlySettingNoListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (JalsaNoMain.sharedPreferences.getBoolean("allowGpsTracking", JalsaNoMain.getGpsConfig(activity).defaultAllowGpsTrackingValue()))
    {
      Log.w("GPS Concent", "Message Sending setting dialog");
      JalsaNoMain.sendGpsSettingMessage(false);
    }
    PositionProvider.setAllowGpsTrackingPrefs(JalsaNoMain.getGpsConfig(activity).defaultAllowGpsTrackingValue());
    activity.removeDialog(24);
    activity.activeDialogID = -1;
  }
}
