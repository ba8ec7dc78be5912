package com.JalsaNo.Main;

import android.view.View;

/**
 * Cancel for dialog 120. It closes the dialog without opening the exact alarm settings.
 */
class ExactAlarmPermissionCancelListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public ExactAlarmPermissionCancelListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(120);
    localJalsaNoMain.activeDialogID = -1;
  }
}
