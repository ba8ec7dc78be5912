package com.JalsaNo.Main;

import android.view.View;

/**
 * Cancel for dialog 104. It closes the dialog without sending any group event.
 */
class SelectGroupNoListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public SelectGroupNoListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(104);
    localJalsaNoMain.activeDialogID = -1;
  }
}
