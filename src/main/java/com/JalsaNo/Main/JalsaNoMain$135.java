package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Cancelling dialog 28 does not set askedForSosCreation. Unlike both buttons, this leaves the
 * prompt unanswered.
 */
class JalsaNoMain$135
  implements DialogInterface.OnCancelListener
{
  public final JalsaNoMain activity;
  
  public JalsaNoMain$135(JalsaNoMain paramJalsaNoMain)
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
