package com.JalsaNo.Main;

import android.view.View;

/**
 * Cancel for dialog 102. It closes the dialog without sending the event or setting the removal
 * flag.
 */
class RemoveContactNoListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public RemoveContactNoListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(102);
    localJalsaNoMain.activeDialogID = -1;
  }
}
