package com.JalsaNo.Main;

import android.view.View;

/**
 * Accept for dialog 28. It marks the SOS prompt as answered, creates the SOS group, then resumes
 * the sync display.
 */
class SosGroupCreationYesListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public SosGroupCreationYesListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain.sharedPreferences.edit().putBoolean("askedForSosCreation", true).apply();
    JalsaNoMain.createSosGroup(activity);
    activity.removeDialog(28);
    activity.activeDialogID = -1;
    activity.showSyncOperation();
  }
}
