package com.JalsaNo.Main;

import android.view.View;

/**
 * Forwards the click to handleActionButton along with the activity.
 */
class ActionButtonClickListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public ActionButtonClickListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain.handleActionButton(activity);
  }
}
