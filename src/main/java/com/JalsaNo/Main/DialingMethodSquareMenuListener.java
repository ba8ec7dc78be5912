package com.JalsaNo.Main;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Non-quick-dial method chosen. The flags are saved together and the tabs are rebuilt around the
 * square menu before the dialog closes.
 */
class DialingMethodSquareMenuListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public DialingMethodSquareMenuListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    SharedPreferences.Editor localEditor = JalsaNoMain.sharedPreferences.edit();
    localEditor.putBoolean("askedForDialingMethod", true);
    localEditor.putBoolean("isQuickDialDefaultDialing", false);
    localEditor.apply();
    activity.refreshTabs(activity.getString(R.string.square_menu));
    activity.removeDialog(40);
    activity.activeDialogID = -1;
    JalsaNoMain.finishDialingMethodSelection(activity);
  }
}
