package com.JalsaNo.Main;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system screen for granting exact alarm scheduling, then closes dialog 120.
 */
class ExactAlarmPermissionOkListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public ExactAlarmPermissionOkListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK
    Intent localIntent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM").addFlags(268435456);
    activity.startActivity(localIntent);
    activity.removeDialog(120);
    activity.activeDialogID = -1;
  }
}
