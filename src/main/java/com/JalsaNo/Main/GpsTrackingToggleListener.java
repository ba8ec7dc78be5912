package com.JalsaNo.Main;

import android.widget.CompoundButton;

import com.JalsaNo.Position.PositionProvider;

/**
 * Saves the tracking preference on every toggle. It needs no activity reference.
 */
class GpsTrackingToggleListener
  implements CompoundButton.OnCheckedChangeListener
{
  public GpsTrackingToggleListener()
  {
  }
  
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    PositionProvider.setAllowGpsTrackingPrefs(paramBoolean);
  }
}
