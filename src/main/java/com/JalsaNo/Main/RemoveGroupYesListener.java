package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaGroup;

/**
 * Confirm for dialog 103. It removes the group at actionGroupIndex and cleans up its call log,
 * default PTT target and list row.
 */
class RemoveGroupYesListener
  implements View.OnClickListener
{
  public final JalsaNoMain activity;
  
  public RemoveGroupYesListener(JalsaNoMain paramJalsaNoMain)
  {
    activity = paramJalsaNoMain;
  }
  
  @Override
  public void onClick(View paramView)
  {
    JalsaNoMain localJalsaNoMain = activity;
    // Group event 25. Its result picks the toast text and decides whether the list row is dropped
    // below.
    boolean bool = localJalsaNoMain.coreOnGroupUIEvent(25, localJalsaNoMain.actionGroupIndex);
    // Read before the removal so the comparison below sees the stored default.
    long l = JalsaNoMain.sharedPreferences.getLong("defaultPTTContact", 0L);
    Log.d("PTT", "removeg" + bool + ", " + localJalsaNoMain.activeDialogID + ", " + JalsaNoMain.rowDataList.size());
    localJalsaNoMain.makeText(bool ? R.string.group_removed_success : R.string.group_removed_failed, 1);
    if (localJalsaNoMain.selectedGroupIndex > 0)
    {
      // actionGroupIndex is 1-based, so index 1 reads rowDataList element 0.
      long l1 = ((RowData)JalsaNoMain.rowDataList.get(localJalsaNoMain.actionGroupIndex - 1)).id;
      JalsaNoMain.clearGroupSelection(localJalsaNoMain);
      MTService.callLogDbAdapter.clearAllCallLogOfId(l1);
      MTJavaGroup localMTJavaGroup = (MTJavaGroup)localJalsaNoMain.coreGetGroup(localJalsaNoMain.actionGroupIndex, JalsaNoMain.isArtSupported);
      if (localMTJavaGroup != null) {
        localJalsaNoMain.selectedGroupType = localMTJavaGroup.Type;
      }
      // The removed group was the default PTT target
      if (l1 == JalsaNoMain.getDefaultPTTContactId())
      {
        JalsaNoMain.sharedPreferences.edit().putLong("defaultPTTContact_new", -1L).apply();
        if (JalsaNoMain.mCurrentSessionType == 0) {
          localJalsaNoMain.setPTTButton(false);
        }
      }
      // When the removed group was the stored default, the default is reset instead of refreshing
      // the list.
      if (l1 == l)
      {
        localJalsaNoMain.setOrResetDefaultContact(0L, 1);
        localJalsaNoMain.makeText(R.string.ptt_default_reset_success, 1);
      }
      else
      {
        localJalsaNoMain.runOnUiThread(JalsaNoMain.refreshListRunnable);
      }
    }
    // This runs even when no group is selected. Only type-3 rows are dropped, and only after the
    // core reports success.
    if ((((RowData)JalsaNoMain.rowDataList.get(localJalsaNoMain.actionGroupIndex - 1)).type == 3) && (bool))
    {
      RowData localRowData = (RowData)JalsaNoMain.rowDataList.get(localJalsaNoMain.actionGroupIndex - 1);
      JalsaNoMain.rowDataList.remove(localRowData);
      Log.d("PTT", " g" + localRowData.getName() + ", " + JalsaNoMain.rowDataList.size());
    }
    localJalsaNoMain.removeDialog(103);
    // The last dialog time is recorded on every close path of dialog 103.
    JalsaNoMain.setLastDialogTime(localJalsaNoMain, System.currentTimeMillis());
    localJalsaNoMain.activeDialogID = -1;
  }
}
