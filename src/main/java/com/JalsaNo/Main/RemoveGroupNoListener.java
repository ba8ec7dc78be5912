package com.JalsaNo.Main;

import android.view.View;

/**
 * Cancel for dialog 103. It closes the dialog and records the time without removing anything.
 */
class RemoveGroupNoListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public RemoveGroupNoListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(103);
    JalsaNoMain.setLastDialogTime(localJalsaNoMain, System.currentTimeMillis());
    localJalsaNoMain.activeDialogID = -1;
  }
}
