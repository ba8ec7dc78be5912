package com.JalsaNo.Main;

import android.widget.CompoundButton;

import com.JalsaNo.Position.PositionProvider;

/**
 * Saves the tracking preference on every toggle. It needs no activity reference.
 */
class JalsaNoMain$157
  implements CompoundButton.OnCheckedChangeListener
{
  public JalsaNoMain$157()
  {
  }
  
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    PositionProvider.setAllowGpsTrackingPrefs(paramBoolean);
  }
}
