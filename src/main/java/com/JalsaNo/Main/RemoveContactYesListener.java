package com.JalsaNo.Main;

import android.view.View;

/**
 * Confirm for dialog 102. It flags a user removal before sending contact event 18 for the selected
 * group and contact.
 */
class RemoveContactYesListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public RemoveContactYesListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    MTService.isUserRemoveContact = true;
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.coreOnContactUIEvent(18, localJalsaNoMain.selectedGroupIndex, localJalsaNoMain.selectedContactIndex);
    localJalsaNoMain.removeDialog(102);
    localJalsaNoMain.activeDialogID = -1;
  }
}
