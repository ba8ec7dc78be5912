package com.JalsaNo.Main;

import android.view.View;

/**
 * Cancel for dialog 106. It closes the dialog and keeps the contact in the group.
 */
class RemoveGroupMemberNoListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public RemoveGroupMemberNoListener(JalsaNoMain paramJalsaNoMain)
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
