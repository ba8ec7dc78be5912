package com.JalsaNo.Main;

import android.view.View;

/**
 * Decline for dialog 28. It marks the SOS prompt as answered without creating a group, then
 * resumes syncing.
 */
class SosGroupCreationNoListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public SosGroupCreationNoListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain.sharedPreferences.edit().putBoolean("askedForSosCreation", true).apply();
    activity.removeDialog(28);
    activity.activeDialogID = -1;
    activity.showSyncOperation();
  }
}
