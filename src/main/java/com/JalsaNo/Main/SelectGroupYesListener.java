package com.JalsaNo.Main;

import android.view.View;

/**
 * Confirm for dialog 104. It sends group event 19 for the selected group, then closes the dialog.
 */
class SelectGroupYesListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public SelectGroupYesListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.coreOnGroupUIEvent(19, localJalsaNoMain.selectedGroupIndex);
    localJalsaNoMain.removeDialog(104);
    localJalsaNoMain.activeDialogID = -1;
  }
}
