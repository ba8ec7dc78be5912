package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Button handler for dialog 100. Every button only dismisses, so paramInt is ignored.
 */
class CancellationStatusOkListener
  implements DialogInterface.OnClickListener
{
  public final JalsaNoMain activity;
  
  public CancellationStatusOkListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(100);
    localJalsaNoMain.activeDialogID = -1;
  }
}
