package com.JalsaNo.Main;

import android.view.View;

/**
 * Cancel for dialog 106. It closes the dialog and keeps the contact in the group.
 */
class JalsaNoMain$148
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public JalsaNoMain$148(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(106);
    localJalsaNoMain.activeDialogID = -1;
  }
}
