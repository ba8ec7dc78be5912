package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Cancelling dialog 40 still counts as an answer. It saves the same choice as the non-quick-dial
 * button, so askedForDialingMethod is set.
 */
class DialingMethodCancelListener
  implements DialogInterface.OnCancelListener
{
  public final JalsaNoMain activity;
  
  public DialingMethodCancelListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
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
