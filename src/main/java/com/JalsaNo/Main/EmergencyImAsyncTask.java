/*
 * In the background, makes the given group active and fetches its members. For each member whose
 * State is 1 or 2, it prepares a text dialog and sends a location through it. The active group is
 * reset to 0 at the end.
 */
package com.JalsaNo.Main;

import android.os.AsyncTask;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaContact;

 class EmergencyImAsyncTask extends AsyncTask<Void, Void, Void> {
 public final JalsaNoMain mainActivity;
private final int _activegrp;

EmergencyImAsyncTask(int activegrp, JalsaNoMain mainActivity1) {
this.mainActivity = mainActivity1;
_activegrp = activegrp;
}

@Override
protected Void doInBackground(Void... unused) {
mainActivity.setActiveGroup(_activegrp);
MTJavaContact[] mTJavaContact = mainActivity.coreGetGroupMembers(_activegrp);
if(mTJavaContact != null && mTJavaContact.length > 0)
{
for (MTJavaContact value : mTJavaContact) {
 long _memberid = value.ContactId;

 // The check runs once per member. If the network drops or the SOS state becomes 6 or 12 partway
 // through, the loop stops, and members before that point have already been sent to.
 if(mainActivity.isNetworkAvailable() && !(mainActivity.getSosState() == 6 || mainActivity.getSosState() == 12))
  {
  if ( value.State == 1 || value.State == 2)
{
  // The second argument is the digit count of the member ID; for example, 12345 gives 5.
  int contactSize = Long.toString(_memberid).length();

  long dialogkey = mainActivity.corePrepareTextDialog(_memberid, contactSize, 1,false);
  mainActivity.onLocationButtonPressed(dialogkey, true);
  }
  }
  else
  {
  Log.v("PTT", "asyncTaskEmergencyIM Break the loop in no network... ");
  break;
  }
 }
}
// The reset also runs when the member list is null or empty.
mainActivity.setActiveGroup(0);
return (null);
}
}
