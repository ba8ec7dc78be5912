package com.JalsaNo.Main;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Quick dial chosen. Both flags go through one editor so they apply together. The view then moves
 * to tab index 8.
 */
class DialingMethodQuickDialListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public DialingMethodQuickDialListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    SharedPreferences.Editor localEditor = JalsaNoMain.sharedPreferences.edit();
    localEditor.putBoolean("askedForDialingMethod", true);
    localEditor.putBoolean("isQuickDialDefaultDialing", true);
    localEditor.apply();
    activity.removeDialog(40);
    activity.activeDialogID = -1;
    JalsaNoMain.getMainTabHost().setCurrentTab(8);
    JalsaNoMain.finishDialingMethodSelection(activity);
  }
}
