/*
 * Declares the callbacks that MTContactsQuickDialAdapter and MTEditText reach by casting their
 * Context to this type, so the implementer must be that Context. MTEditText reports every edit,
 * key press and touch through onUIEvent(0, 0). It also asks isContactTabOpen and isGroupTabOpen
 * how to handle Back, then calls filterCancelClick or filterCancelGroupClick. Several methods
 * here, such as getString, getCacheDir and moveTaskToBack, have the same signatures as Context or
 * Activity methods, so an Activity implementing this interface satisfies them through inheritance.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.JalsaNo.Util.MTJavaContact;
import com.JalsaNo.Util.MTJavaGroup;
import com.JalsaNo.Util.MTJavaMessage;
import com.JalsaNo.branding.Brand;
import com.JalsaNo.permission.MTAction;

import java.io.File;

public interface MTController {
    boolean getIsGroupSelectionBlocked();
    void showSyncOperation();
    void EndSynchronization();
    void gotoBackground();
    void gotoFirstTab();
    void adjustSpeakerVolume(int stream_type, int direction);
    void dismissDialog(int id);
    void setwfmcompability(int isCompatible);
    void lockScreen();
    void stopAudioPlay();
    void startAudioPlay();
    void sendFlag(boolean emergency);
    void LoginSucessfullyCompleted();
    void notificationBar(int iCallNoticeType, int id, String sNoticeText, int popup);
    void clearCache();
    void notificationBarCancel(int id);
    void startAutomaticUpdate();
    void clearCurrentGroupContact();
    /**
     * sendIm is overloaded: this version takes a contact id, and the other takes a group id plus a
     * call type.
     */
    void sendIm(int nContactId);
    void refreshCallLog(boolean clearAll);
    void setUsersGPSData(Bundle arg);
    void showGpsDialog();
    void Login_JSON_UP(boolean success);
    void showMenu();
    void bringToForeground();
    void message_added(final int sessionId, final MTJavaMessage mtJavaMessage);
    /**
     * MTEditText calls this when Back is released while the contact tab is open.
     */
    void filterCancelClick();
    void closeTabs();
    void getGroupsFromCoreLatest(MTJavaGroup[] result);
    void saveSingleGroupInScanList(long groupID, boolean selected);
    void OnSosStatusUpdate(int sosState);
    void ShowReceivedSosScreen(long groupID, long userID);
    void initTabs();
    void onTabChanged(String tabId);
    void changeLogin();
    void drawTextForLcdScreenWithDelay(Context context, int x, int y, int width, int height, int text_color, String text, int text_size, int gravity, int padding, long millis);
    void onPTTRelease();
    void onPTT();
    void favoriteListModified();
    void addGroup(int groupId);
    void removeContact(int groupID, int contactID);
    void removeGroup(int groupID, long sessionId);
    void addContactRequest(String msg);
    void addContact(int groupID, int contactID);
    void toggleAirplaneMode();
    void sendSos(boolean send, int icallnoticetype);
    void cancelDialogForPending();
    void cancelAlertCall();
    boolean onKeyReleased(int keyCode, KeyEvent event);
    String getNameFromId(long contactId);
    String getContactNameFromId(Long contactId);
    /**
     * There are three UpdateCurrentCallName overloads: one takes a name string, one takes a call
     * type plus a name, and one takes a group id.
     */
    void UpdateCurrentCallName(String arg);
    void startRestart();
    void startLoginProcess();
    void getUserDeviceInformation();
    void remoteCameraRequest(Bundle args, int cameraRequestFlag);
    void reorderContacts(int nContcts);
    void reorderGroups();
    void showTabs();
    void UnkownHostError();
    Brand getBrand();
    void onCallStarted(int nCallId, boolean anonymousCall);
    void showGroupMemberActionMenu(int adapterPosition);
    void showPrivateGroupActionMenu(int adapterPosition);
    void showGroupActionMenu(int adapterPosition);
    void setBurstOperations(File imageFileCapture, int index);
    void setActiveGroup(int nGroupId);
    /**
     * Counterpart of filterCancelClick. MTEditText calls it when Back is released while the group
     * tab is open.
     */
    void filterCancelGroupClick();
    void reflectSignOut();
    void removeDialog(int id);
    void getContactsFromCoreLatest(MTJavaContact[] contacts);
    void UpdateCurrentCallName(int callType, String nname);
    void reorderViewGroupMembers(int nGroupId);
    /**
     * MTEditText checks this before isGroupTabOpen, so if both return true, Back cancels the
     * contact filter.
     */
    boolean isContactTabOpen();
    boolean isGroupTabOpen();
    boolean onKeyPressed(int keyCode, KeyEvent event);
    /**
     * Same signature as Activity.moveTaskToBack(boolean), so an Activity implementer inherits it.
     */
    boolean moveTaskToBack(boolean nonRoot);
    /**
     * Same signature as Context.getString(int), so a Context implementer needs no body for it.
     */
    String getString(int resourceId);
    void on_contact_select_changed(int contact_id, int old_contact_id, int CheckflagPstn);
    void on_group_select_changed(int group_id);
    boolean updateMsgStatus(int  iStatus, long lMsgId);
    int getSosState();
    void showPriorityButton(boolean visible);
    void updateDialog();
    void onCallConnected();
    void groupCallChanged(int groupID, int callState);
    void pauseFile();
    void showContactActionMenu(int adapterPosition);
    void startLoginWithIMSIAfterDelay();
    void groupSelectChanged(int contact_id);
    void contactNameChanged(int groupID, int adapterPosition);
    void contactSelectChanged(int groupID, int adapterPosition);
    void contactStateChanged(int groupID, int callState, int lastCallInfo);
    void groupStateChanged(int callState);
    boolean coreRequestCallBack(long contactID, int callType);
    void displayLowVolumeText(int iPrcnt);
    void ShowTalker(String str, boolean isinitialGroup, boolean force);
    boolean updateMsgBulkStatus(int sessionId, int[] msgId, int iStatus);
    void on_group_selected(int groupId);
    void UpdateCurrentCallName(int groupId);
    boolean endCall(boolean isDefaultContact);
    void showCRNotification(int contactId, String name, int missedCount, int isMissedCall);
    void playFile(int filename);
    void setSyncCompleted(int arg);
    void onCallEnded(int nCallId);
    void sendIm(int groupID, int callType);
    void setTempObjectArr(Object[] arr);
    void cancelVibrate();
    void isSessionToRepeat(int nSessionId);
    /**
     * setPTTStatusBar is overloaded to take either an int status or a String.
     */
    void setPTTStatusBar(int ptt_status);
    void onRadioGroupMembersReceived();
    void resetScanListToDRC();
    /**
     * Both lookups return a plain Object, so callers must cast the result to the type they expect.
     */
    Object coreGetDialogInfo(int contactId, boolean canCreate);
    Object coreGetGroup(int groupId, boolean canCreate);
    void setTempObject(Object tempObject);
    void restartOnOffline();
    void restoreUIState();
    void showDialog(int id);
    void showOfflineContactActionMenu(int adapterPosition);
    void setIsGroupSelectionBlocked(int nTabId);
    void cancelRepeatAlertTone();
    void setNameOnActionBar();
    void removeGroupsFromScanList(long[] groupsSelectedArray, boolean b);
    boolean joinRadioBasedOnKnob();
    boolean isNetworkAvailable();
    /**
     * Four makeText overloads accept either a resource id or a string, each with a duration and
     * optionally a long_duration flag.
     */
    void makeText(int id, int duration);
    void makeText(String str, int duration);
    void makeText(int id, int duration, boolean long_duration);
    void makeText(String str, int duration, boolean long_duration);
    void setPTTButton(boolean ptt_btn);
    void setPTTStatusBar(String string);
    /**
     * Same signature as Context.getCacheDir(), so a Context implementer inherits it.
     */
    File getCacheDir();
    boolean coreOnContactUIEvent(int adapterPosition, int ui_event, int ui_flag);
    boolean cancelActiveDialog();
    void forceUIOffline();
    boolean isEditTextEmpty();
    void showSignInDialog();
    void onScanGridItemClick(int view, RowData rowData);
    void groupSizeChanged();
    /**
     * MTEditText calls this with (0, 0) on every text change, key down and touch down, and ignores
     * the returned boolean.
     */
    boolean onUIEvent(int ui_event, int ui_flag);
    void largeGroupCallModified(int groupID, int operation, int adapterPosition);
    boolean coreOriginateCall(long nContactId, int callType, boolean allowCallType, boolean isEmergencyCall, int defaultIpzone);
    void setCurrentSelectedRadioInScanList(long scanningRadioId);
    void establishPTTFromCallLog(long contactId, int callType);
    void showCallLogActionMenu(int position);
    void UpdateCurrentTalkerListenerAnimation(boolean start);
    void setENDButton(boolean enable);
    void clearSelectionForAccessRight(boolean clearAll);
    void onUIKeepOnEvent();
    void on_contact_long_click(int position, int id);
    int getPreferedPTTKey();
    int needToShowGroupInBold(long groupId);
    void setUserProfile(boolean reg_flag);
    void showSignInProgress(boolean b, boolean show);
    void connectToArchiver(int id, int type);
    void HandleLoginDenial();
    void forceEmergencyExit();
    void showCallLogAudioPlayer(CallLogRowData rowData);
    void askPermission(String permissionToAsk);
    /**
     * This overload takes an MTAction together with any number of permission strings through
     * varargs.
     */
    void askPermission(MTAction mtAction, String... permissionToAsk);
}
