package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Dismissing dialog 123 with back or an outside touch matches the cancel button, timestamp
 * included.
 */
class RemovePersonalGroupCancelListener
  implements DialogInterface.OnCancelListener
{
  public final JalsaNoMain activity;
  
  public RemovePersonalGroupCancelListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(123);
    JalsaNoMain.setLastDialogTime(localJalsaNoMain, System.currentTimeMillis());
    localJalsaNoMain.activeDialogID = -1;
  }
}
