package com.JalsaNo.Main;

import android.view.View;

/**
 * Cancel for dialog 105. It closes the dialog and leaves the session to repeat untouched.
 */
class SessionToRepeatCancelClickListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public SessionToRepeatCancelClickListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(105);
    localJalsaNoMain.activeDialogID = -1;
  }
}
