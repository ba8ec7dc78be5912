package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Util.MTJavaContact;
import com.JalsaNo.Util.MTJavaGroup;

/**
 * Confirm for dialog 106. It removes the captured contact from the selected group. A null contact
 * only closes the dialog.
 */
class RemoveGroupMemberYesListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  public final MTJavaContact contact;
  
  public RemoveGroupMemberYesListener(JalsaNoMain paramJalsaNoMain, MTJavaContact paramMTJavaContact)
  {
    activity = paramJalsaNoMain;
    contact = paramMTJavaContact;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    MTJavaContact localMTJavaContact = contact;
    if (localMTJavaContact == null)
    {
      localJalsaNoMain.removeDialog(106);
      localJalsaNoMain.activeDialogID = -1;
      return;
    }
    MTJavaGroup localMTJavaGroup = (MTJavaGroup)localJalsaNoMain.coreGetGroup(JalsaNoMain.getSelectedGroupPosition(localJalsaNoMain), JalsaNoMain.isArtSupported);
    if (localMTJavaGroup == null)
    {
      localJalsaNoMain.removeDialog(106);
      localJalsaNoMain.activeDialogID = -1;
      return;
    }
    // Single-element array holding the contact id for the group membership call.
    long[] arrayOfLong = new long[1];
    arrayOfLong[0] = localMTJavaContact.ContactId;
    int i = localMTJavaGroup.Type;
    // Group types 1 and 2 are edited through the group membership call
    if ((i != 2) && (i != 1)) {
      localJalsaNoMain.coreOnContactUIEvent(20, localJalsaNoMain.selectedGroupIndex, localJalsaNoMain.selectedContactIndex);
    } else {
      activity.coreAddOrRemoveUsersToGroupByUser(localMTJavaGroup.GroupId, i, arrayOfLong, 1, false, JalsaNoMain.isArtSupported);
    }
    // Set on both removal paths, after the request is made.
    MTService.isUserRemoveContact = true;
    localJalsaNoMain.removeDialog(106);
    localJalsaNoMain.activeDialogID = -1;
  }
}
