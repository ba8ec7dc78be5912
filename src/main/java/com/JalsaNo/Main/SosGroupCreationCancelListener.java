package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Cancelling dialog 28 does not set askedForSosCreation. Unlike both buttons, this leaves the
 * prompt unanswered.
 */
class SosGroupCreationCancelListener
  implements DialogInterface.OnCancelListener
{
  public final JalsaNoMain activity;
  
  public SosGroupCreationCancelListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    activity.removeDialog(28);
    activity.activeDialogID = -1;
    activity.showSyncOperation();
  }
}
