package com.JalsaNo.Main;

import android.view.View;

/**
 * Decline for dialog 121. It keeps the stored ip, resets the retry counter and closes the dialog.
 */
class JalsaNoMain$154
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public JalsaNoMain$154(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    MTService.SigninRetrive = 0;
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(121);
    localJalsaNoMain.activeDialogID = -1;
  }
}
