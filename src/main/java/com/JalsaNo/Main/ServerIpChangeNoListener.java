package com.JalsaNo.Main;

import android.view.View;

/**
 * Decline for dialog 121. It keeps the stored ip, resets the retry counter and closes the dialog.
 */
class ServerIpChangeNoListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public ServerIpChangeNoListener(JalsaNoMain paramJalsaNoMain)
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
