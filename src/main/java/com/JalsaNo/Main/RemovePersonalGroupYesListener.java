package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.DB.DbAdapter;
import com.JalsaNo.Util.MTJavaGroup;

/**
 * Confirm for dialog 123. It clears the selected group's call log and chat history, asks the core
 * to remove it, and resets any default PTT target pointing at it.
 */
class RemovePersonalGroupYesListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public RemovePersonalGroupYesListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Read before any cleanup so the comparison below uses the stored default.
    long l = JalsaNoMain.sharedPreferences.getLong("defaultPTTContact", 0L);
    JalsaNoMain localJalsaNoMain = activity;
    int j = localJalsaNoMain.selectedGroupIndex;
    if (j > 0)
    {
      // selectedGroupIndex is 1-based, so index 1 reads rowDataList element 0.
      long l1 = ((RowData)JalsaNoMain.rowDataList.get(j - 1)).id;
      JalsaNoMain.clearGroupSelection(localJalsaNoMain);
      MTService.callLogDbAdapter.clearAllCallLogOfId(l1);
      // Open the chat database lazily before erasing the group's history
      if (JalsaNoMain.getDbAdapter(localJalsaNoMain) == null)
      {
        JalsaNoMain.setDbAdapter(localJalsaNoMain, new DbAdapter(JalsaNoMain.getAppContext(localJalsaNoMain), JalsaNoMain.getDbName()));
        JalsaNoMain.getDbAdapter(localJalsaNoMain).open();
      }
      else if (JalsaNoMain.getDbAdapter(localJalsaNoMain).isClosed())
      {
        JalsaNoMain.getDbAdapter(localJalsaNoMain).open();
      }
      // Rows with id -1 skip chat erasure but still go through core removal.
      if (l1 != -1L) {
        JalsaNoMain.getDbAdapter(localJalsaNoMain).eraseChatHistory(l1);
      }
      MTJavaGroup localMTJavaGroup = (MTJavaGroup)localJalsaNoMain.coreGetGroup(localJalsaNoMain.selectedGroupIndex, JalsaNoMain.isArtSupported);
      if (localMTJavaGroup != null) {
        localJalsaNoMain.selectedGroupType = localMTJavaGroup.Type;
      }
      boolean bool = false;
      // With no core group, bool stays false and no removal is requested.
      if (localMTJavaGroup != null)
      {
        long l2 = localMTJavaGroup.GroupId;
        int i = localMTJavaGroup.Type;
        String str = localMTJavaGroup.DisplayName;
        bool = activity.coreRemoveGroupByUser(l2, i, str, JalsaNoMain.isArtSupported);
      }
      if (l1 == JalsaNoMain.getDefaultPTTContactId())
      {
        JalsaNoMain.sharedPreferences.edit().putLong("defaultPTTContact_new", -1L).apply();
        if (JalsaNoMain.mCurrentSessionType == 0) {
          localJalsaNoMain.setPTTButton(false);
        }
      }
      if (l1 == l)
      {
        localJalsaNoMain.setOrResetDefaultContact(0L, 1);
        localJalsaNoMain.makeText(R.string.ptt_default_reset_success, 1);
      }
      // Both outcomes close the dialog the same way, so the result does not change the flow.
      if (bool)
      {
        localJalsaNoMain.removeDialog(123);
        JalsaNoMain.setLastDialogTime(localJalsaNoMain, System.currentTimeMillis());
        localJalsaNoMain.activeDialogID = -1;
      }
      else
      {
        localJalsaNoMain.removeDialog(123);
        JalsaNoMain.setLastDialogTime(localJalsaNoMain, System.currentTimeMillis());
        localJalsaNoMain.activeDialogID = -1;
      }
    }
    else
    {
      // With no group selected, the dialog is only closed.
      localJalsaNoMain.removeDialog(123);
      JalsaNoMain.setLastDialogTime(localJalsaNoMain, System.currentTimeMillis());
      localJalsaNoMain.activeDialogID = -1;
    }
  }
}
