package com.JalsaNo.Main;

import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import com.JalsaNo.Util.Log;

/**
 * Accept for dialog 121. It saves the offered address as "ip" and asks the running service to log
 * in again.
 */
class ServerIpChangeYesListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  public final String ip;
  
  public ServerIpChangeYesListener(JalsaNoMain paramJalsaNoMain, String paramString)
  {
    activity = paramJalsaNoMain;
    ip = paramString;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain.sharedPreferences.edit().putString("ip", ip).apply();
    // The retry counter is reset by both answers to dialog 121.
    MTService.SigninRetrive = 0;
    JalsaNoMain localJalsaNoMain = activity;
    localJalsaNoMain.removeDialog(121);
    localJalsaNoMain.activeDialogID = -1;
    // With no service, only the preference changes.
    if (MTService.mService != null) {
      try
      {
        // Ask the service to log in again with the new address
        Message localMessage = Message.obtain(null, 36);
        localMessage.replyTo = localJalsaNoMain.replyMessenger;
        MTService.mService.send(localMessage);
      }
      catch (RemoteException localRemoteException)
      {
        // A send failure is only logged, because the dialog is already closed.
        Log.v("PTT", getClass().getSimpleName() + " Problem to login.");
      }
    }
  }
}
