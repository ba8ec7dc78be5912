package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Dismissing dialog 103 with back or an outside touch behaves like the cancel button, timestamp
 * included.
 */
class RemoveGroupCancelListener
  implements DialogInterface.OnCancelListener
{
  public final JalsaNoMain activity;
  
  public RemoveGroupCancelListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(103);
    JalsaNoMain.setLastDialogTime(localJalsaNoMain, System.currentTimeMillis());
    localJalsaNoMain.activeDialogID = -1;
  }
}
