package com.JalsaNo.Main;

import android.view.View;

/**
 * Cancel for dialog 123. It closes the dialog and records the time, and the group is left
 * untouched.
 */
class RemovePersonalGroupNoListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public RemovePersonalGroupNoListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(123);
    JalsaNoMain.setLastDialogTime(localJalsaNoMain, System.currentTimeMillis());
    localJalsaNoMain.activeDialogID = -1;
  }
}
