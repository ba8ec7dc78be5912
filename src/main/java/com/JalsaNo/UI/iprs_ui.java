/*
 * Turns callbacks from the PTT core into Android UI work: each iprs_ui_* method takes a session
 * type, state code, reason or message id and converts it into MTController calls for
 * notifications, dialogs, toasts, the talker display, and LCD text or speech on screenless models.
 * Static fields carry talker and call-log state between iprs_ui_set_current_talker,
 * iprs_ui_set_incoming_call and onCallEnded, so every instance and other classes see the same
 * values. The call log adapter stored on MTService is opened lazily when a talker is set and
 * closed when the state drops to 0. Notification id 99 holds the active-call or talker text, and
 * id 98 holds the connection state.
 */
package com.JalsaNo.UI;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.DB.CallLogDbAdapter;
import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.AirplaneMode;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.CurrentTalkerRowData;
import com.JalsaNo.Main.MTConstants;
import com.JalsaNo.Main.MTController;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Main.RowData;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaDialogInfo;
import com.JalsaNo.Util.MTJavaMessage;
import com.JalsaNo.Util.MTUtil;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each instance drives the controller it was built with. Most talker and call-log tracking lives
 * in static fields rather than in the instance.
 */
public class iprs_ui implements Iiprs_ui {
	// Member variables
	private String myName;
	/**
	 * Set by iprs_ui_set_originate_call and reset to null by iprs_ui_set_originate_call_failed and
	 * onCallEnded.
	 */
	private String callName;
	/**
	 * Reset to "" at the start of iprs_ui_call_modified and iprs_ui_set_incoming_call, then built
	 * into the text for notification 99.
	 */
	private String sessionTitle;
	/**
	 * Last state code stored by iprs_ui_set_state, after that method's 7-to-6 remap on one device
	 * model.
	 */
	public static int state;
	/**
	 * Set when a remote talker starts and cleared when the talker ends. While it is true, later
	 * remote talkers do not overwrite notification 99.
	 */
	public static boolean isSomeoneTalking;
	/**
	 * Set to "" while this user talks, to the remote name when a named remote talker starts, and
	 * to null by onCallEnded. It is read to rebuild the display when talking stops.
	 */
	public static String LastTalker;
	/**
	 * Remote name with the session name or a broadcast label added. When a type 2 session's talker
	 * ends, this text replaces the plain name.
	 */
	public static String LastCallTalkerName;
	/**
	 * Null while this user talks, otherwise the last remote talker ID. When the name is empty, the
	 * end-of-talk display looks up a contact name from this ID.
	 */
	public static Long LastTalkerId;
	/**
	 * Session type of the last named remote talker. The end-of-talk path checks it for type 2.
	 */
	public static Long LastCallSessionType;
	/**
	 * Together with LastSessionTalkerID and isLastLogInserted, this is the de-duplication key for
	 * call-log rows. A talker event whose session ID and talker ID match these values while the
	 * flag is set inserts no new row. The Long values are compared with equals, so they match by
	 * value.
	 */
	public static  AtomicReference<Long> LastSessionID = new AtomicReference<Long>(0L);
	public static  AtomicReference<Long> LastSessionTalkerID = new AtomicReference<Long>(0L);
	/**
	 * Cleared by iprs_ui_set_incoming_call for session types 10 and 11, so the next talker event
	 * logs again even for the same session and talker.
	 */
	public static  AtomicBoolean isLastLogInserted = new AtomicBoolean(false);
	/**
	 * Starts true and is set true on every remote insert. Only the remote-talker de-duplication
	 * check reads it.
	 */
	public static AtomicBoolean hasLastDisablePTT = new AtomicBoolean(true);
	/**
	 * Copied from each talker row and passed to ShowTalker. The talker end path reuses the last
	 * copied value.
	 */
	public static boolean isAudioPacketEncrypted = false;
	public final MTController controller;

	public iprs_ui(MTController controller) {
		this.controller = controller;
	}

	/**
	 * Closes the shared adapter. iprs_ui_set_state calls this on state 0, so the next talker event
	 * reopens the adapter with the connection ID current at that time.
	 */
	private void NullifyCallLogDbAdapter() {
		closeCallLogDbAdapter();
	}

	/**
	 * Closes the adapter if one exists, and always resets the MTService field so that
	 * openCallLogDbAdapter builds a fresh one.
	 */
	private void closeCallLogDbAdapter() {
		CallLogDbAdapter callLogDbAdapter = MTService.callLogDbAdapter;
		if (callLogDbAdapter != null) {
			callLogDbAdapter.close();
		}
		MTService.callLogDbAdapter = null;
	}

	/**
	 * Creates and opens the shared adapter only when none is stored. It passes the current TCP
	 * connection ID as a string, so TCPKeekAliveService.theTCPConnectionInfo must be set before
	 * the first talker event.
	 */
	private void openCallLogDbAdapter() {
		if (MTService.callLogDbAdapter == null) {
			// Prefer the activity as context, fall back to the service
			Context context = JalsaNoMain.getInstance() == null
					? MTService.theInst : JalsaNoMain.getInstance();
			MTService.callLogDbAdapter = new CallLogDbAdapter(context,
					String.valueOf(TCPKeekAliveService.theTCPConnectionInfo.getID()));
			MTService.callLogDbAdapter.open();
		}
	}

	/**
	 * Stops alert feedback for an incoming alert that went unanswered. The repeat tone is
	 * cancelled when the call log tab is open or on one screenless model family, and that family
	 * also gets sendFlag(false). Vibration and the incoming notification are cancelled, a
	 * missed-alert notification is posted, dialog 11 is removed and the screen is locked. An
	 * IllegalArgumentException anywhere in this sequence is logged and stops the remaining steps.
	 */
	public void iprs_ui_abort_query_incoming_alert() {
		try {
			JalsaNoMain theMain = JalsaNoMain.getInstance();
			MTController controller = this.controller;
			if (theMain != null) {
				JalsaNoMain main_instance = JalsaNoMain.getInstance();
				if (main_instance.isCalllogTabOpen()) {
					controller.cancelRepeatAlertTone();
				}
			}
			if (DeviceModel.isInricoScreenLessDevices()) {
				controller.cancelRepeatAlertTone();
				controller.sendFlag(false);
			}
			controller.cancelVibrate();
			// The incoming notification id depends on the API level: 108 from Android O on, 93
			// before. 108 is also the LED id that iprs_ui_query_incoming_call(String) sets.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				controller.notificationBarCancel(108);
			} else {
				controller.notificationBarCancel(93);
			}
			controller.notificationBar(97, R.drawable.missed_alert_notification, controller.getString(R.string.missed_alert), 17);
			// Dialog 11 is the one shown by iprs_ui_query_incoming_call(String).
			controller.removeDialog(11);
			controller.lockScreen();
		} catch (IllegalArgumentException e) {
			Log.e("PTT", "iprs_ui " +e.getMessage());
		}
	}

	/**
	 * Call counterpart of iprs_ui_abort_query_incoming_alert. It always cancels the tone, removes
	 * dialog 10 (shown by iprs_ui_query_incoming_call(int, String)) and uses 107 as the
	 * O-and-later notification id. An IllegalArgumentException is swallowed without logging.
	 */
	public void iprs_ui_abort_query_incoming_call() {
		MTController controller = this.controller;
		try {
			controller.cancelRepeatAlertTone();
			controller.cancelVibrate();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				controller.notificationBarCancel(107);
			} else {
				controller.notificationBarCancel(93);
			}
			controller.notificationBar(97, R.drawable.missed_notification, controller.getString(R.string.missed_call), 17);
			controller.removeDialog(10);
			controller.lockScreen();
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * missedCalls is ignored. Any history change only triggers a call log refresh.
	 */
	public void iprs_ui_call_history_changed(int missedCalls) {
		this.controller.refreshCallLog(false);
	}

	/**
	 * Builds the active-call title from the session type. Types 1, 2, 4, 6 and 7 use elementName,
	 * type 3 uses the ad hoc label and stores "adhoc" as the current call text, and any other type
	 * shows the generic incoming-call text without touching strCurrentCallText. Every branch sets
	 * sessionActive, so the result is always true. Example: type 2 with "Ops" gives
	 * "<in_call_with> Ops".
	 */
	public boolean iprs_ui_call_modified(int sessionType, String elementName) {
		boolean sessionActive = false;
		sessionTitle = "";
		MTController controller = this.controller;
		if (sessionType == 1 || sessionType == 2) {
			JalsaNoMain.strCurrentCallText = elementName;
			sessionTitle = controller.getString(R.string.in_call_with) + " " + elementName;
			controller.UpdateCurrentCallName(sessionType, elementName);
			controller.notificationBar(99, R.drawable.active_call, sessionTitle, 0);
			sessionActive = true;
		}
		else if (sessionType == 3) {
			JalsaNoMain.strCurrentCallText = "adhoc";
			sessionTitle = controller.getString(R.string.in_call_with) + " " + controller.getString(R.string.ESessionType_EST_ADHOC);
			controller.UpdateCurrentCallName(sessionType, elementName);
			controller.notificationBar(99, R.drawable.active_call, sessionTitle, 0);
			sessionActive = true;
		} else if (sessionType == 4 || sessionType == 6 || sessionType == 7) {
			JalsaNoMain.strCurrentCallText = elementName;
			sessionTitle = controller.getString(R.string.in_call_with) + " " + elementName;
			controller.UpdateCurrentCallName(sessionType, elementName);
			controller.notificationBar(99, R.drawable.active_call, sessionTitle, 0);
			sessionActive = true;
		} else {
			sessionTitle = controller.getString(R.string.incoming_call);
			controller.UpdateCurrentCallName(sessionType, elementName);
			controller.notificationBar(99, R.drawable.active_call, sessionTitle, 0);
			sessionActive = true;
		}
		return sessionActive;
	}

	/**
	 * Clearing the flag comes before the null check, so the pending alert is suppressed even when
	 * no activity exists yet. Dialog 110 is the one iprs_ui_show_message(5) shows, or defers
	 * through the same flag.
	 */
	public void iprs_ui_close_service_discovery_alert() {
		// Prevent the dialog from showing in the future...
		MTService.needToShowServiceAlert = false;
		// The activity may not exist when the core calls this function.
		if (JalsaNoMain.getInstance() == null) {
			return;
		}
		if (JalsaNoMain.getInstance().activeDialogID == 110) {
			JalsaNoMain.getInstance().removeDialog(JalsaNoMain.getInstance().activeDialogID);
		}
	}

	/**
	 * The name must be stored as the temp object before dialog 38 is shown, because the dialog is
	 * built from that object.
	 */
	public void iprs_ui_contact_system_name(String name) {
		MTController controller = this.controller;
		controller.setTempObject(name);
		controller.showDialog(38);
	}

	/**
	 * The dialog info is cast to MTJavaDialogInfo and dereferenced, so the core lookup must return
	 * a non-null instance of that type. Its id and name are written into the request before the
	 * controller receives it.
	 */
	public void iprs_ui_message_added(int cmd, MTJavaMessage request) {
		MTJavaDialogInfo dialoginfo;
		MTController controller = this.controller;
		dialoginfo = (MTJavaDialogInfo) controller
				.coreGetDialogInfo(cmd, JalsaNoMain.isArtSupported);
		request.dialogId = dialoginfo.mId;
		request.dialogName = dialoginfo.mDialogName;
		controller.message_added(cmd, request);
	}

	/**
	 * Bulk reads use status 5. The single-message callbacks below use 1 for failed, 2 for sent, 3
	 * for delivered and 4 for read, as their log text shows.
	 */
	public void iprs_ui_message_bulk_read(int[] messageIds, int length) {
		Log.v("PTT", "iprs_ui_message_bulk_read " + length + " : Read");
		this.controller.updateMsgBulkStatus(5, messageIds, length);
	}

	public void iprs_ui_message_delivered(long messageID) {
		Log.v("PTT", messageID + " : Delivered");
		this.controller.updateMsgStatus(3,
				messageID);
	}

	public void iprs_ui_message_failed(long messageID) {
		Log.v("PTT", messageID + " : Failed");
		this.controller.updateMsgStatus(1,
				messageID);
	}

	public void iprs_ui_message_read(long messageID) {
		Log.v("PTT", messageID + " : Read");
		this.controller.updateMsgStatus(4,
				messageID);
	}

	public void iprs_ui_message_sent(long messageID) {
		Log.v("PTT", messageID + " : Sent");
		this.controller.updateMsgStatus(2,
				messageID);
	}

	/**
	 * Builds the "accept call from X?" prompt. Type 3 always shows the ad hoc label, and a null or
	 * empty caller ID for any other type shows the group label. The prompt is stored before either
	 * display path runs. When cancelActiveDialog reports that a dialog was dismissed, dialog 10 is
	 * posted 50 ms later instead of shown at once, so the dismissal can finish first.
	 */
	public void iprs_ui_query_incoming_call(int sessionType, String callingID) {
		String msg;
		MTController controller = this.controller;
		if (sessionType == 3) {
			callingID = controller.getString(R.string.adhoc_group);
		}
		else if (callingID == null || callingID.equalsIgnoreCase("")) {
			callingID = controller.getString(R.string.EGroupType_EGT_GROUP);
		}
		msg = controller.getString(R.string.query_incoming_call) + " " + callingID + "?";
		boolean shouldShowPostedRequest = controller.cancelActiveDialog();
		controller.setTempObject(msg);
		if (shouldShowPostedRequest) {
			// new Handler() binds to the calling thread's Looper, so this path requires a caller
			// thread that has one.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					iprs_ui.this.controller.showDialog(10);
				}
			}, 50L);
		} else {
			controller.showDialog(10);
		}
	}

	/**
	 * The raw request text is recorded before the contactRequest label is appended, so only the
	 * notification shows the longer text.
	 */
	public void iprs_ui_query_incoming_contact_request(String msg) {
		MTController controller = this.controller;
		controller.addContactRequest(msg);
		msg = msg + " " + controller.getString(R.string.contactRequest);
		controller.showCRNotification(R.drawable.active_call, msg, 97, 10);
	}

	/**
	 * Every resume clears the PTT status bar and rebuilds the tabs. Only reason 0 also ends
	 * synchronization.
	 */
	public void iprs_ui_resume(int why) {
		MTController controller = this.controller;
		controller.setPTTStatusBar("");
		controller.initTabs();
		if (why == 0) {
			controller.EndSynchronization();
		}
	}

	/**
	 * Handles four cases: talker true means this user is talking; a non-empty name means a named
	 * remote talker; an empty name with a positive ID means an unnamed remote talker; anything
	 * else means talking ended. The adapter is opened first because both call-log insert paths use
	 * MTService.callLogDbAdapter directly. rowData.getName() must not be null on the non-talker
	 * path, since its length is read.
	 */
	public void iprs_ui_set_current_talker(CurrentTalkerRowData rowData, boolean talker) {
		String currentTalker = null;
		Long talkerID = rowData.getID();
		String talkerName = rowData.getName();
		isAudioPacketEncrypted = rowData.isAudioPacketEncrypted;
		openCallLogDbAdapter();
		boolean emergency = false;
		// Emergency state only triggers the talker/listener animation update. The rest of the flow
		// is the same.
		if (MTService.isUserInEmergencyAndSpeaking()) {
			emergency = true;
		}
		MTController controller = this.controller;
		if (emergency){
			controller.UpdateCurrentTalkerListenerAnimation(talker);
		}
		if (talker) {
			String youAreTalking = controller.getString(R.string.you_are_talking);
			// Only session type 2 with a non-empty session name gets the bracketed suffix.
			// Example: session "Ops" gives "<you_are_talking>[Ops]".
			if (rowData.currentSessionType != 0L) {
				if (rowData.currentSessionType == 2L) {
					if (!TextUtils.isEmpty(rowData.currentSessionName)) {
						youAreTalking = youAreTalking + "[" + rowData.currentSessionName + "]";
					}
				}
			}
			controller.notificationBar(99, R.drawable.active_call, youAreTalking, 0);
			// Clearing LastTalkerId here and LastTalker below makes a later end-of-talk event fall
			// through to the final branch, which cancels notification 99 instead of restoring an
			// old remote name.
			LastTalkerId = null;
			controller.ShowTalker(youAreTalking, isAudioPacketEncrypted, true);
			// Alarm 28 is the scan-list reselect timer that the talker-ended branch starts. Any
			// new talker cancels it.
			if(UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed()) {
				MTService.iprs_ui_cancel_ui_alarm_call_back(28);
			}
			LastTalker = "";
			// Logs this user's own burst. The logged ID depends on the session type: type 3 logs
			// 0; types 4, 6 and 7 log mCurrentCallId when the talker is this device and keep
			// talkerID otherwise; all other types log the session ID.
			if(rowData.isPttDisable)
			{
				int st = (int)rowData.currentSessionType;
				Log.e("PTT","call sessiontype isME:-"+st);
				Long deviceID = TCPKeekAliveService.theTCPConnectionInfo.getID();
				long deviceIDValue = deviceID;
				long callLogID = talkerID;
				String currentSessionType = JalsaNoMain.getInstance().getString(R.string.you_are_talking);
				switch (st) {
					case 3:
						callLogID = 0L;
						break;
					case 4:
					case 6:
					case 7:
						if(deviceIDValue == talkerID.longValue()){
							callLogID = MTService.mCurrentCallId;
						}
						break;
					default:
						callLogID = rowData.currentSessionId;
						break;
				}
				// The unlocked check skips the common repeat case. The check is repeated inside
				// the lock so that two events racing for the same session and device ID insert
				// only one row.
				if(LastSessionID.get().equals(rowData.currentSessionId) && LastSessionTalkerID.get().equals(deviceID) && isLastLogInserted.get()){
					//nothing
				}else {
					synchronized (this) {
						if(LastSessionID.get().equals(rowData.currentSessionId) && LastSessionTalkerID.get().equals(deviceID) && isLastLogInserted.get()){
							// Returning here skips nothing else, because ShowTalker already ran on
							// this path.
							return;
						}
						LastSessionID.set(rowData.currentSessionId);
						LastSessionTalkerID.set(deviceID);
						isLastLogInserted.set(true);
						// The key is updated before the insert. The row then goes to the database
						// before the list refresh and the burst call-log file update. This path
						// passes 3 as the second argument; the remote path passes 1.
						MTService.callLogDbAdapter.insertCallLog(callLogID, 3, (int)rowData.currentSessionType, rowData.currentSessionName, currentSessionType, deviceIDValue, -1L, 2);
						controller.refreshCallLog(false);
						MTService.burstOperations.changeCallLogFile();
					}
				}
			}
		} else {
			// Named remote talker. The displayed text and the saved last-talker fields are built
			// here.
			if (talkerName.length() > 0) {
				if(UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed()) {
					MTService.iprs_ui_cancel_ui_alarm_call_back(28);
				}
				// Session types 1, 2 and 4 with a session name show "name[session]" and select
				// that session in the scan list. Example: talker "user1" in "Ops" gives
				// "user1[Ops]".
				if (rowData.currentSessionType != 0L
						&& (rowData.currentSessionType == 2L || rowData.currentSessionType == 1L || rowData.currentSessionType == 4L)
						&& !TextUtils.isEmpty(rowData.currentSessionName)) {
					currentTalker = talkerName + "[" + rowData.currentSessionName + "]";
					controller.setCurrentSelectedRadioInScanList(rowData.currentSessionId);
					LastCallTalkerName = currentTalker;
				} else {
					// Broadcast types 10 and 11 put a labelled name only into LastCallTalkerName.
					// The on-screen talker text stays the plain name.
					if (rowData.currentSessionType == 10L) {
						LastCallTalkerName = talkerName + "[ " + JalsaNoMain.getInstance().getResources().getString(R.string.group_broadcast) + "]";
					}else if(rowData.currentSessionType == 11L){
						LastCallTalkerName = talkerName + "[ " + JalsaNoMain.getInstance().getResources().getString(R.string.organization_broadcast) + "]";
					}else {
						LastCallTalkerName = talkerName;
					}
					currentTalker = talkerName;
				}
				// Only the first remote talker posts the notification. While isSomeoneTalking
				// stays true, later talkers leave it unchanged.
				if (!isSomeoneTalking){
					controller.notificationBar(99, R.drawable.active_call, LastCallTalkerName, 0);
				}
				// These values are read back when the talker ends, to rebuild the display.
				LastCallSessionType = rowData.currentSessionType;
				LastTalkerId = talkerID;
				LastTalker = talkerName;
				isSomeoneTalking = true;
				this.controller.startAudioPlay();
				if(!DeviceModel.isSonimXp5Device()
						&& DeviceModel.isPNC360sHyteraDevice()
						&& !DeviceModel.isPNC380sHyteraDevice()){
					controller.showPriorityButton(true);
				}
				// The LCD shows LastTalker only when one of the MTUtil text checks accepts it.
				if (DeviceModel.isScreenLessWithLCDDevices()) {
					if (MTUtil.isValidNummbers((LastTalker)) || MTUtil.isValid((LastTalker)) || !MTUtil.isContainHebrew(LastTalker)) {
						String Talker = LastTalker;
						controller.drawTextForLcdScreenWithDelay(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, Talker, 16777215, 1, 0, 5000L);
					}
				}
				// Logs the remote burst. Type 3 re-adds talkerID to JalsaNoMain.callprio after
				// dropping any existing entry, and logs 0. Types 6 and 7 log the talker ID, type 4
				// logs mCurrentCallId, and other types log the session ID.
				if(rowData.isPttDisable)
				{
					int st = (int) rowData.currentSessionType;
					Log.e("sss", "call sessiontype :-" +st);
					long talkerIDNew = 0;
					switch (st) {
						case 3:
							if (JalsaNoMain.callprio.contains(talkerID)) {
								JalsaNoMain.callprio.remove(talkerID);
							}
							JalsaNoMain.callprio.add(talkerID);
							talkerIDNew = 0;
							break;
						case 6:
						case 7:
							talkerIDNew = talkerID.longValue();
							break;
						case 4:
							talkerIDNew = MTService.mCurrentCallId;
							break;
						default:
							talkerIDNew = rowData.currentSessionId;
							break;
					}
					Log.v("PTT","Insert calls..");
					// Same locked re-check as the own-burst path, except the key uses the remote
					// talker ID and also requires hasLastDisablePTT.
					if(LastSessionID.get().equals(rowData.currentSessionId) && LastSessionTalkerID.get().equals(talkerID) && isLastLogInserted.get() && hasLastDisablePTT.get()){
						//nothing
					}else {
						synchronized (this) {
							Log.v("PTT","Insert calls..1");
							if(!(LastSessionID.get().equals(rowData.currentSessionId) && LastSessionTalkerID.get().equals(talkerID) && isLastLogInserted.get() && hasLastDisablePTT.get())){
								LastSessionID.set(rowData.currentSessionId);
								LastSessionTalkerID.set(talkerID);
								isLastLogInserted.set(true);
								hasLastDisablePTT.set(true);
								MTService.callLogDbAdapter.insertCallLog(talkerIDNew, 1, (int) rowData.currentSessionType, rowData.currentSessionName, talkerName, talkerID, -1L, 2);
								controller.refreshCallLog(false);
								MTService.burstOperations.changeCallLogFile();
							}
						}
					}
				}
			}else if (!(talkerID == null || talkerID <= 0)) {
				if(UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed()) {
					MTService.iprs_ui_cancel_ui_alarm_call_back(28);
				}
				if (!isSomeoneTalking){
					controller.notificationBar(99, R.drawable.active_call, null, 0);
				}
				LastTalkerId = talkerID;
				isSomeoneTalking = true;
				this.controller.startAudioPlay();
				if (DeviceModel.isScreenLessWithLCDDevices()) {
					if (MTUtil.isValidNummbers((LastTalker)) || MTUtil.isValid((LastTalker)) || !MTUtil.isContainHebrew(LastTalker)) {
						String Talker = LastTalker;
						controller.drawTextForLcdScreenWithDelay(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, Talker, 16777215, 1, 0, 5000L);
					}
				}
			} else {
				// Talking ended: the talker notification is removed and the flag cleared, so the
				// next remote talker posts notification 99 again.
				controller.notificationBarCancel(99);
				isSomeoneTalking = false;
				if (JalsaNoMain.getInstance()!=null && JalsaNoMain.sharedPreferences!=null) {
					// With multi-channel allowed and server approval, alarm 28 is started. The
					// preference holds seconds, with privateCallTimeOutMax as the default, and is
					// multiplied by 1000; for example, 30 becomes 30000.
					if (UserAccessRightsProvider.getMultiChannel()
							.isMultiChannelAllowed() && MTService.isApprovedByServer) {
						int reselectDrcInScanlistInterval = JalsaNoMain.sharedPreferences.getInt("privateIdleTOWithinInterval", MTService.privateCallTimeOutMax);
						Log.v("PTT", "reselectDrcInScanlistInterval : " + reselectDrcInScanlistInterval);
						reselectDrcInScanlistInterval *= 1000;
						MTService.iprs_ui_start_ui_alarm_call_back(28,
								reselectDrcInScanlistInterval, 0, false);
					}
				}
				// Picks the text to leave on screen. A non-empty LastTalker wins; type 2 sessions
				// prefer LastCallTalkerName when it is non-empty. Without a name, a positive
				// LastTalkerId maps to a contact name, or to the ID as text. Without either,
				// notification 99 is cancelled.
				if (LastTalker != null && LastTalker.length() > 0 ){
					if (LastCallSessionType != null && LastCallSessionType == 2L) {
						if (LastCallTalkerName != null && LastCallTalkerName.length() > 0) {
							currentTalker = LastCallTalkerName;
						} else currentTalker = LastTalker;
					} else {
						currentTalker = LastTalker;
					}
				} else if (!(LastTalkerId == null || LastTalkerId <= 0)){
					if(!(LastTalkerId == null || LastTalkerId <= 0) && (controller.getContactNameFromId(LastTalkerId) != null)) {
						currentTalker = controller.getContactNameFromId(LastTalkerId);
					} else {
						currentTalker = String.valueOf(LastTalkerId);
					}
				} else {
					controller.notificationBarCancel(99);
				}
				this.controller.stopAudioPlay();
			}
			// Null becomes "", so ShowTalker never receives null. When there is no last talker,
			// the display is cleared.
			if (currentTalker == null) {
				currentTalker = "";
			}
			controller.ShowTalker(currentTalker, isAudioPacketEncrypted, false);
		}
	}

	/**
	 * Sets up an incoming session. Types 10 and 11 reset isLastLogInserted so the next talker row
	 * is logged. Types 1, 2 and 4 show "element group", type 3 the ad hoc text, types 6 and 7
	 * "in_call_with:element", and others the generic incoming text. The method always returns
	 * true.
	 */
	public boolean iprs_ui_set_incoming_call(int sessionType, String elementName) {
		boolean valueToReturn = false;
		sessionTitle = "";
		if(sessionType == 11 || sessionType == 10){
			isLastLogInserted.set(false);
		}
		MTController controller = this.controller;
		if (sessionType == 1 || sessionType == 2) {
			sessionTitle = elementName + " " +  controller.getString(R.string.EGroupType_EGT_GROUP);
		} else if (sessionType == 3) {
			sessionTitle = controller.getString(R.string.in_call_with) + " " + controller.getString(R.string.ESessionType_EST_ADHOC);
			JalsaNoMain.strCurrentCallText = "adhoc";
		} else if (sessionType == 4) {
			sessionTitle = elementName + " " + controller.getString(R.string.EGroupType_EGT_GROUP);
		}else if (sessionType == 6 || sessionType == 7) {
			sessionTitle = controller.getString(R.string.in_call_with) + ":" + elementName;
		} else {
			sessionTitle = controller.getString(R.string.incoming_call);
		}
		// The app is brought forward only when the activity exists and no phone call is active or
		// ringing. Then any type except 2 comes forward if the preference allows it (default
		// true), and types 6 and 7 come forward even when it is off.
		if (JalsaNoMain.getInstance() != null
				&& !MTUtil.isGSmCallInProgress(JalsaNoMain.getInstance())
				&& !MTUtil.isGSmCallRinging(JalsaNoMain.getInstance())) {
			SharedPreferences sharedPreferences = JalsaNoMain.sharedPreferences;
			if (sharedPreferences != null
					&& sharedPreferences.getBoolean("bringAppToFGButton", true)
					&& sessionType != 2) {
				Log.v("PTT", "IPRS_UI->Set Incoming Call bring to FG when session type" + sessionType);
				controller.bringToForeground();
			} else if (sessionType == 7 || sessionType == 6) {
				Log.v("PTT", "IPRS_UI->Set Incoming Call bring to FG when session type" + sessionType);
				controller.bringToForeground();
			}
		}
			// These steps run whether or not the app was brought forward. Type 2 never updates
			// notification 99 here.
			controller.UpdateCurrentCallName(sessionType, elementName);
			if (sessionType != 2) {
				controller.notificationBar(99, R.drawable.active_call, sessionTitle, 0);
			}
			controller.onCallStarted(sessionType, false);
			valueToReturn = true;
		return valueToReturn;
	}

	@Override
	public boolean iprs_ui_set_my_name(String name) {
		boolean valueToReturn = false;
		if (name != null) {
			if (name.length() > 0) {
				this.myName = name;
				// Kept where the screens read the user's name (the WFM greeting, call log, file names).
				JalsaNoMain.sharedPreferences.edit().putString("nick_name", name).apply();
				valueToReturn = true;
			}
		}
		return valueToReturn;
	}

	/**
	 * elementName must be non-null, since it is compared directly. Whether it equals "<default>",
	 * ignoring case, is passed to onCallStarted as a flag. The method always returns true.
	 */
	public boolean iprs_ui_set_originate_call(int sessionType,
			String elementName) {
		this.callName = elementName;
		boolean isDefaultName = elementName.equalsIgnoreCase("<default>");
		MTController controller = this.controller;
		controller.UpdateCurrentCallName(sessionType, elementName);
		controller.onCallStarted(sessionType, isDefaultName);
		return true;
	}

	/**
	 * Maps the failure reason to a toast. Reasons 4, 12 and anything above 13 map to no string, so
	 * no toast or onUIEvent appears, but the cleanup at the end still runs.
	 */
	public boolean iprs_ui_set_originate_call_failed(int reason) {
		Log.v("PTT","iprs_ui_set_originate_call_failed with"+reason);
		MTController controller = this.controller;
		int stringID = -1;

		switch (reason) {
		case 0:
			stringID = R.string.ECallFailReason_CALL_FAILED_UNKNOWN_REASON;
			// Reason 0 speaks the error on screenless models, but only when a radio group list
			// exists. It also draws the text on the LCD when that list is empty, which can only
			// happen for the model checks that do not require a non-empty list.
			if(JalsaNoMain.getRadioGroupsVector() != null) {
				if (DeviceModel.isScreenLessDevices() || DeviceModel.isE880Device() ||
						DeviceModel.is780EteraDevice() || (DeviceModel.isScreenLessWithLCDDevices() && JalsaNoMain.getInstance().isNetworkAvailable() && !JalsaNoMain.getRadioGroupsVector().isEmpty())) {
					String errorMessage = controller.getString(R.string.ECallFailReason_CALL_FAILED_UNKNOWN_REASON);
					if (AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences, "text_to_speech_enable", false, errorMessage)) {
						if (JalsaNoMain.getRadioGroupsVector().isEmpty()) {
							JalsaNoMain.getInstance();
							JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance(), 0, 20, 128, 20, 20, controller.getString(R.string.ECallFailReason_CALL_FAILED_UNKNOWN_REASON), 16777215, 1, 0);
						}
					}
				}
			}
			break;
		case 7:
			stringID = R.string.ECallFailReason_CALL_FAILED_USER_UNAVAILABLE;
			// Reason 7 speaks the message on screenless models and shows it on the LCD for the
			// delayed period when speech is enabled.
			if (DeviceModel.isScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.is780EteraDevice() || DeviceModel.isScreenLessWithLCDDevices()) {
				String Message = controller.getString(R.string.ECallFailReason_CALL_FAILED_USER_UNAVAILABLE);
				if (AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences, "text_to_speech_enable", false, Message)) {
					Context context = JalsaNoMain.getInstance().getBaseContext();
					Message = controller.getString(R.string.ECallFailReason_CALL_FAILED_USER_UNAVAILABLE);
					controller.drawTextForLcdScreenWithDelay(context, 0, 20, 128, 20, 20, Message, 16777215, 1, 0, 5000L);
				}
			}
			break;
		case 8:
			stringID = R.string.ECallFailReason_CALL_FAILED_GROUP_UNAVAILABLE;
			break;
		case 2:
			stringID = R.string.ECallFailReason_CALL_FAILED_INVALID_NUMBER;
			break;
		case 3:
			stringID = R.string.ECallFailReason_CALL_FAILED_OWN_NUMBER;
			break;
		case 1:
			stringID = R.string.ECallFailReason_CALL_FAILED_ORIGINATION_ABORTED;
			break;
		case 5:
			stringID = R.string.ECallFailReason_CALL_FAILED_NO_PERMISSION;
			break;
		case 6:
			stringID = R.string.ECallFailReason_CALL_FAILED_NO_CREDIT;
			break;
		case 9:
			stringID = R.string.ECallFailReason_CALL_FAILED_SERVER_CONFIG;
			break;
		case 10:
			stringID = R.string.ECallFailReason_CALL_FAILED_NO_VOCODER;
			break;
		case 11:
			stringID = R.string.UIM_CONTACT_IN_ANOTHER_CALL;
			break;
		case 13:
			stringID = R.string.ECallFailReason_CALL_FAILED_NOT_A_MEMBER;
			break;
		}
		if (stringID != -1) {
			controller.makeText(stringID, 1);
			controller.onUIEvent(9, 0);
		}
		// Cleanup runs for every reason: the call name and session label are reset, the status bar
		// is cleared and notification 99 is removed.
		this.callName = null;
		controller.onCallEnded(reason);
		controller.UpdateCurrentCallName(controller.getString(R.string.UIM_NO_SESSION));
		controller.setPTTStatusBar("");
		controller.notificationBarCancel(99);
		return true;
	}

	@Override
	public boolean iprs_ui_set_state(int state) {
		Log.v("PTT", getClass().getSimpleName() + " iprs_ui_set_state state=" + state);

		// On the 780 Etera device the page-me state is shown as online
		if (state == 7 && DeviceModel.is780EteraDevice()) {
			state = 6;
		}
		iprs_ui.state = state;
		JalsaNoMain.isConnectionInProgress = false;
		if(JalsaNoMain.getInstance() != null){
			JalsaNoMain.getInstance().handelSpeakerButtonState();
		}
		// Posts the 100 ms delayed progress updates for models where isDeviceRequireDelay is true.
		// It binds to the caller thread's Looper.
		final Handler handler = new Handler();

		JalsaNoMain.isPresenceChangeinProgress = false;
		int id = R.drawable.connecting;
		int status = R.string.UI_STATE_CONNECTED_SYNC;

		final MTController controller = this.controller;
		switch (state) {
			case 0:
				// Offline: the controller restarts and the call log adapter is closed, so it
				// reopens with the connection current at the next talker event.
				controller.restartOnOffline();
				NullifyCallLogDbAdapter();
				id = R.drawable.offline_notification;
				status = R.string.UI_STATE_OFFLINE;
				break;
			case 1:
				try {
					// Tone and vibration cancelling is wrapped so a failure there cannot stop the
					// state update.
					controller.cancelRepeatAlertTone();
					controller.cancelVibrate();
				} catch (Exception e) {
					Log.e("PTT", "iprs_ui " +e.getMessage());
				}
				status = R.string.UI_STATE_DISCONNECTING;
				if(DeviceModel.isScreenLessDevices() || DeviceModel.isE880Device()
						|| DeviceModel.is780EteraDevice() || DeviceModel.isScreenLessWithLCDDevices()) {
					// Disconnecting is spoken only before login starts or after it completes, not
					// during intermediate login stages.
					if(JalsaNoMain.LOGIN_STAGE == MTConstants.LoginStage.NO_LOGIN || JalsaNoMain.LOGIN_STAGE == MTConstants.LoginStage.LOGIN_COMPLETED) {
						JalsaNoMain.speakOut(controller.getString(R.string.UI_STATE_DISCONNECTING), JalsaNoMain.sharedPreferences.getBoolean("text_to_speech_enable", false));
					}
					if (DeviceModel.isScreenLessWithLCDDevices()) {
						JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, controller.getString(R.string.UI_STATE_DISCONNECTING), 16777215, 1, 0);
					}
				}
				id = R.drawable.disconnecting;
				break;
			case 2:
				controller.showSignInProgress(false, false);
				controller.notificationBarCancel(98);
				return true;
			case 3:
				if(!DeviceModel.isDeviceRequireDelay()) {
					controller.showSignInProgress(true, false);
				} else {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							controller.showSignInProgress(true, false);
						}
					}, 100);
				}
				status = R.string.UI_STATE_ACQUIRING_NETWORK;
				break;
			case 4:
				Log.d("PTT", this.getClass().getSimpleName() + " iprs_ui_set_state: ");
				if(!DeviceModel.isDeviceRequireDelay()) {
					controller.showSignInProgress(true, false);
				} else {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							controller.showSignInProgress(true, false);
						}
					}, 100);
				}
				if(DeviceModel.isScreenLessWithLCDDevices()) {
					Log.d("PTT", "UI State, conection to server");
					JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance()
							.getBaseContext(), 0, 20, 128, 20, 20, controller.getString(R.string.UI_STATE_CONNECTED_SYNC),
							16777215, 1, 0);
				}
				status = R.string.UI_STATE_CONNECTING;
				break;
			case 5:
				// Sync state: core sign-in is marked successful in both MTService and the
				// application, and any pending sign-in after connect is dropped.
				JalsaNoMain.isConnectionInProgress = true;
				MTService.isCoreSigninSuccess = true;
				JalsaNoApplication.getInstance().setIsCoreSignInSuccess(true);
				Log.d("PTT", "iprs_ui_set_state: is set to true");
				MTService.setNeedToSignInAfterConnected(false);
				if(!DeviceModel.isDeviceRequireDelay()) {
					controller.showSignInProgress(false, false);
				} else {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							controller.showSignInProgress(false, false);
						}
					}, 100);
				}
				id = R.drawable.sync;
				break;
			case 6:
				// Online. On LCD models the selected radio group is shown as a 1-based slot number
				// and its name; slot -1 is treated as 0, so the first group shows as "1 <name>".
				// Without groups the no_groups text is shown. Exceptions are logged.
				controller.showSignInProgress(false, true);
				controller.restoreUIState();
				if(DeviceModel.isScreenLessWithLCDDevices()){
					try {
						if(JalsaNoMain.getRadioGroupsVector() != null
								&& !JalsaNoMain.getRadioGroupsVector().isEmpty()) {
							int slot = JalsaNoMain.getSelectedSlot(JalsaNoMain.getInstance()
									.getBaseContext());
							if (slot == -1) {
								slot = 0;
							}

							JalsaNoMain.getInstance();
							JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance()
									.getBaseContext(), 0, 20, 128, 20, 20,
									String.valueOf(slot + 1) + " " +
											((RowData) JalsaNoMain.getRadioGroupsVector().get(slot)).getName(),
									16777215, 1, 0);
						} else {
							Log.d("PTT", "UI state Online, group is null");
							JalsaNoMain.getInstance();
							JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance()
									.getBaseContext(), 0, 20, 128, 20, 20, controller.getString(R.string.no_groups),
									16777215, 1, 0);
						}
					} catch (Exception e){
						Log.e("PTT", e.getMessage());
					}
				}
				id = R.drawable.online_notification;
				status = R.string.UI_STATE_CONNECTED_ONLINE;
				break;
			case 7:
				// Page-me state. On LCD models the state text is spoken and also drawn with the
				// delayed LCD call.
				controller.showSignInProgress(false, true);
				controller.restoreUIState();
				status = R.string.UI_STATE_CONNECTED_PAGE_ME;
				if (DeviceModel.isScreenLessWithLCDDevices()) {
					JalsaNoMain.speakOut(controller.getString(R.string.UI_STATE_CONNECTED_PAGE_ME),
							JalsaNoMain.sharedPreferences.getBoolean("text_to_speech_enable", false));
					Context context = JalsaNoMain.getInstance().getBaseContext();
					String Message = controller.getString(R.string.UI_STATE_CONNECTED_PAGE_ME);
					controller.drawTextForLcdScreenWithDelay(context, 0, 20, 128, 20, 20, Message, 16777215, 1, 0, 5000L);
				}
				id = R.drawable.pageme_notification;
				break;
			case 8:
				controller.showSignInProgress(false, true);
				controller.restoreUIState();
				id = R.drawable.busy_notification;
				status = R.string.UI_STATE_CONNECTED_DND;
				break;
			case 9:
				// No network. On models with airplane-mode support, airplane mode is toggled if it
				// is on. Otherwise data mode is toggled and emergency and the online UI are forced
				// off. Models without that support force emergency exit and offline directly.
				controller.showSignInProgress(false, false);
				Log.d("PTT", "iprs_ui_set_state: No network");
				status = R.string.UI_STATE_ERROR_NO_NETWORK;
				if(DeviceModel.isScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.is780EteraDevice() || DeviceModel.isScreenLessWithLCDDevices()) {
					String Message = controller.getString(R.string.UI_STATE_ERROR_NO_NETWORK);
					if (AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences, "text_to_speech_enable", true, Message)) {
						JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, controller.getString(R.string.UI_STATE_ERROR_NO_NETWORK), 16777215, 1, 0);
					}
				}
				if(AirplaneMode.isWithAirplaneAndInstaller() || AirplaneMode.isWithAirplaneForSonimDevices() || DeviceModel.isInricoIRC380andS380() || AirplaneMode.isCyrusHasFW(JalsaNoMain.getInstance().getBaseContext())) {
					AirplaneMode airplaneMode = new AirplaneMode();
					Log.d("PTT", "No NetWork is Airplane mode status? ");
					if(airplaneMode.IsAirModeOn(JalsaNoMain.getInstance().getBaseContext())){
						JalsaNoMain.getInstance().toggleAirplaneMode();
					} else{
						JalsaNoMain.getInstance().toggleDataMode(JalsaNoMain.getInstance().getBaseContext());
						Log.d("PTT", "No NetWork, change Data");
						controller.forceEmergencyExit();
						controller.forceUIOffline();
					}
				} else {
					controller.forceEmergencyExit();
					controller.forceUIOffline();
				}
				id = R.drawable.no_network;
				break;
			case 10:
				// No service forces the UI offline but, unlike no network, does not force an
				// emergency exit.
				controller.showSignInProgress(false, false);
				status = R.string.UI_STATE_ERROR_NO_SERVICE;
				if(DeviceModel.isScreenLessDevices() || DeviceModel.isE880Device() ||
						DeviceModel.is780EteraDevice() || DeviceModel.isScreenLessWithLCDDevices()) {
					String errorMessage = controller.getString(R.string.UI_STATE_ERROR_NO_SERVICE);
					if (AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences, "text_to_speech_enable", false, errorMessage)) {
						JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, controller.getString(R.string.UI_STATE_ERROR_NO_SERVICE), 16777215, 1, 0);
					}
				}
				controller.forceUIOffline();
				id = R.drawable.no_service;
				break;
			default:
				controller.showSignInProgress(false, false);
				return false;
		}
		// Only reached from states that break out of the switch; states 2 and unknown returned
		// earlier.
		controller.notificationBar(98, id, controller.getString(status), 2);
		return true;
	}

	@Override
	public boolean iprs_ui_show_brief_message(int details) {

		int stringID = -1;
		final MTController controller = this.controller;
		switch (details) {
			case 0:
				stringID = R.string.UIM_GENERAL_ERROR;
				break;
			case 1:
				stringID = R.string.UIM_BAD_DEFAULT_GROUP;
				break;
			case 2:
				stringID = R.string.UIM_CONTACT_OFFLINE;
				break;
			case 3:
				stringID = R.string.UIM_BAD_PTT;
				break;
			case 4:
				stringID = R.string.UIM_NO_ADD_CONTACT;
				break;
			case 5:
				stringID = R.string.UIM_NO_EDIT_CONTACT;
				break;
			case 6:
				stringID = R.string.UIM_NO_REMOVE_CONTACT;
				break;
			case 7:
				stringID = R.string.UIM_CONTACT_NOT_FOUND;
				break;
			case 8:
				stringID = R.string.UIM_ADD_OWN_ID;
				break;
			case 9:
				stringID = R.string.UIM_CONTACT_ALREADY_EXISTS;
				break;
			case 10:
				stringID = R.string.UIM_NO_ADD_GROUP;
				break;
			case 11:
				stringID = R.string.UIM_NO_EDIT_GROUP;
				break;
			case 12:
				stringID = R.string.UIM_NO_REMOVE_GROUP;
				break;
			case 13:
				JalsaNoMain.isGroupAddedMessageShown = false;
				stringID = R.string.UIM_GROUP_ALREADY_EXISTS;
				break;
			case 14:
				stringID = R.string.UIM_INVALID_ID_ENTERED;
				break;
			case 15:
				stringID = R.string.UIM_NO_CREDIT;
				break;
			case 16:
				stringID = R.string.UIM_INVALID_CHARACTERS;
				break;
			case 17:
				stringID = R.string.UIM_NO_SESSION;
				JalsaNoMain.isNoSessionActive = true;
				break;
			case 18:
				stringID = R.string.UIM_NO_PERMISSION;
				break;
			case 19:
				stringID = R.string.UIM_NOT_SUPPORTED;
				break;
			case 21:
			case 41:
				stringID = R.string.UIM_NO_SEND_TEXT_MESSAGE;
				break;
			case 20:
				// Code 20 draws the LCD text only when speech is enabled and the message passes an
				// MTUtil text check. The toast below is shown in every case.
				if (DeviceModel.isScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.is780EteraDevice() || DeviceModel.isScreenLessWithLCDDevices()) {
					String Message = controller.getString(R.string.UIM_CONTACT_UNAVAILABLE);
					if (AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences, "text_to_speech_enable", false, Message)
							&& (MTUtil.isValidNummbers(controller.getString(R.string.UIM_CONTACT_UNAVAILABLE))
							|| MTUtil.isValid(controller.getString(R.string.UIM_CONTACT_UNAVAILABLE)))) {
						Context context = JalsaNoMain.getInstance().getBaseContext();
						Message = controller.getString(R.string.UIM_CONTACT_UNAVAILABLE);
						controller.drawTextForLcdScreenWithDelay(context, 0, 20, 128, 20, 20, Message, 16777215, 1, 0, 5000L);
					}
				}
				stringID = R.string.UIM_CONTACT_UNAVAILABLE;
				break;
			case 22:
				stringID = R.string.cant_start_im_because_of_accessright;
				break;
			case 24:
				stringID = R.string.UIM_NO_ADD_GROUP_MAX_LIMIT;
				break;
			case 25:
				stringID = R.string.UIM_NO_ADD_MEMBER_MAX_LIMIT;
				break;
			case 26:
				stringID = R.string.UIM_SELECT_CONTACT_MAX_LIMIT;
				break;
			case 27:
				stringID = R.string.UIM_NO_PERMISSION_OCL_CONTACT;
				break;
			case 28:
				if (JalsaNoMain.getInstance() != null) {
					JalsaNoMain.getInstance().updateContactVector();
				}
				stringID = R.string.add_new_contact_success_msg;
				break;
			case 29:
				stringID = R.string.UIM_NO_CALL_TO_REPEAT;
				break;
			case 30:
				// Code 30 retries sign-in after a web service error and returns before the toast
				// switch. The counter stops retrying on the third failure. Example: 0 becomes 1
				// and retries, 1 becomes 2 and retries, 2 becomes 3 and stops. After a stop,
				// dialog 121 appears if the user logged in before; otherwise the counter resets
				// and the login screen changes.
				controller.showSignInProgress(false, false);
				controller.makeText(controller.getString(R.string.web_service_error), 10000);
				++MTService.SigninRetrive;
				if (MTService.SigninRetrive > 2) {
					if (JalsaNoMain.isPreviouslyLogedIn()) {
						controller.showDialog(121);
					} else {
						MTService.SigninRetrive = 0;
						controller.changeLogin();
					}
					return true;
				}
				MTService.theInst.doSignIn();
				controller.changeLogin();
				return true;
			case 31:
				controller.clearSelectionForAccessRight(true);
				stringID = R.string.group_permission_denied;
				break;
			case 32:
				controller.clearSelectionForAccessRight(true);
				stringID = R.string.access_denied_adhoc;
				break;
			case 33:
				controller.clearSelectionForAccessRight(true);
				stringID = R.string.access_denied_radio;
				break;
			case 34:
				controller.clearSelectionForAccessRight(true);
				stringID = R.string.access_denied_private;
				break;
			case 35:
				controller.clearSelectionForAccessRight(true);
				stringID = R.string.access_denied_pgroup;
				break;
			case 37:
				stringID = R.string.sos_not_supported;
				break;
			case 38:
				stringID = R.string.UIM_GROUP_EDITED_SUCCESSFULLY;
				break;
			case 39:
				stringID = R.string.UIM_TOO_MANY_GROUPS_FOR_USER;
				break;
			case 40:
				stringID = R.string.UIM_TOO_MANY_USERS_IN_GROUP;
				break;
			case 42:
				stringID = R.string.group_muted;
				break;
			default:
				return false;
		}

		// Codes 32 to 35 append the not_allowed text. Code 2 cancels the pending dialog before its
		// toast. Code 31 uses the plain toast.
		switch (details) {
			case 32:
			case 33:
			case 34:
			case 35:
				controller.makeText((controller.getString(stringID) + " " + controller.getString(R.string.not_allowed)), 1);
				break;
			case 2:
				controller.cancelDialogForPending();
				controller.makeText(controller.getString(stringID), 1);
				break;
			default:
				controller.makeText(controller.getString(stringID), 1);
				break;
		}
		return true;
	}

	/**
	 * Unlisted reasons keep the edrNone text. Reason 13 is toasted only after a sign-in button
	 * press, while every other reason always shows its toast. Sign-in progress is always hidden
	 * and the result is always true.
	 */
	public boolean iprs_ui_show_denial_reason(int reason) {
		int stringID = R.string.EDenialReason_edrNone;

		switch (reason) {
		case 13: // edrWrongIMSI
			stringID = R.string.EDenialReason_edrWrongIMSI;
			break;
		case 1: // edrWrongVersion
			stringID = R.string.EDenialReason_edrWrongVersion;
			break;
		case 2: // edrUnrecognized
			stringID = R.string.EDenialReason_edrUnrecognized;
			break;
		case 3: // edrUnknownNetwork
			stringID = R.string.EDenialReason_edrUnknownNetwork;
			break;
		case 4: // edrOutOfSync
			stringID = R.string.EDenialReason_edrOutOfSync;
			break;
		case 5: // edrInvalidParams
			stringID = R.string.EDenialReason_edrInvalidParams;
			break;
		case 6: // edrTransientAuthError
			stringID = R.string.EDenialReason_edrTransientAuthError;
			break;
		case 7: // edrAuthError
			stringID = R.string.EDenialReason_edrAuthError;
			break;
		case 8: // edrCreditError
			stringID = R.string.EDenialReason_edrCreditError;
			break;
		case 9: // edrServerError
			stringID = R.string.EDenialReason_edrServerError;
			break;
		case 10: // edrNatAddress
			stringID = R.string.EDenialReason_edrNatAddress;
			break;
		default:
			break;
		}
		if (JalsaNoMain.isSignInButtonPress || (reason != 13)) {
			controller.makeText(controller.getString(stringID), 1);
		}
		controller.showSignInProgress(false, false);
		return true;
	}

	@Override
	public boolean iprs_ui_show_message(int details) {

		int stringID = -1;
		final MTController controller = this.controller;
		switch (details) {
		case 3:
			stringID = R.string.UIM_LOGGED_OUT_NO_CREDIT;
			break;
		case 4:
			stringID = R.string.UIM_ERROR_BINDING_SOCKET;
			break;
		case 1:
			if(DeviceModel.isScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.is780EteraDevice() || DeviceModel.isScreenLessWithLCDDevices()) {
				String Message = controller.getString(R.string.UIM_LOGGED_OUT_LOGGED_IN_ELSEWHERE);
				if (AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences, "text_to_speech_enable", false, Message)) {
					JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance(), 0, 20, 128, 20, 20, controller.getString(R.string.UIM_LOGGED_OUT_LOGGED_IN_ELSEWHERE), 16777215, 1, 0);
				}
			}
			MTService.isWakerShouldNotSigned = true;
			stringID = R.string.UIM_LOGGED_OUT_LOGGED_IN_ELSEWHERE;
			break;
		case 2:
			MTService.cancelTonesOnFroceSignout();
			stringID = R.string.UIM_LOGGED_OUT_SUSPENDED_OR_DELETED;
			break;
		case 5:
			if (JalsaNoMain.bHaveFocus) {
				controller.showDialog(110);
				MTService.needToShowServiceAlert = false;
			} else {
				MTService.needToShowServiceAlert = true;
			}
			return true;
		case 6:
			Log.v("PTT", "start login with imsi. reason: imsi filed is set by admin in ITO");
			controller.startLoginWithIMSIAfterDelay();
			return true;
		default:
			return false;
		}
		// The string ID is stored as the temp object for dialog 33. When the activity is
		// finishing, a toast prefixed with the general error text is shown instead and the
		// finishing flag is reset.
		if (!JalsaNoMain.isActivityFinishing()) {
			controller.setTempObject(stringID);
			JalsaNoMain.show_Sign_In_Progress(false, false);
			controller.showDialog(33);
		} else {
			JalsaNoMain.isActivityStateFinishing = false;
			controller.makeText(controller.getString(R.string.UIM_GENERAL_ERROR) + ": "
					+ controller.getString(stringID), 1);
		}
		return true;
	}

	/**
	 * Only reason 1 changes the UI, by showing please-wait in the status bar. Other reasons are
	 * only logged.
	 */
	public void iprs_ui_suspend(int why) {
		Log.v("PTT", getClass().getSimpleName() + " iprs_ui_suspend reason=" + why);
		switch (why) {
		case 1:
			this.controller.setPTTStatusBar(R.string.please_wait);
			break;
		default:
			Log.v("PTT", getClass().getSimpleName()
					+ " iprs_ui_suspend reason=" + why);
			break;
		}
	}

	/**
	 * Clears the call name and last-talker fields and blanks the talker display. isSomeoneTalking
	 * and notification 99 are left as they are.
	 */
	public void onCallEnded() {
		callName = null;
		MTController controller = this.controller;
		controller.UpdateCurrentCallName(controller.getString(R.string.UIM_NO_SESSION));
		LastTalkerId = null;
		LastTalker = null;
		controller.ShowTalker("", false, true);
	}

	/**
	 * Alert prompt for callerName. On screenless models the name is spoken, and drawn on the LCD
	 * when the speech preference (default true) allows it and an MTUtil text check accepts the
	 * name. After a dismissed dialog, the delayed step runs the screenless alert handler instead
	 * of dialog 11 on those models. Without a dismissal, two model families get the flag, repeat
	 * tone 9 and LED id 108, which iprs_ui_abort_query_incoming_alert undoes.
	 */
	public void iprs_ui_query_incoming_call(String callerName) {
		Log.v("PTT", "iprs_ui_query_incoming_call is not finishing");
		String msg;
		MTController controller = this.controller;
		msg = controller.getString(R.string.query_incoming_alert) + " "
				+ callerName + "?";
		if (DeviceModel.isScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.is780EteraDevice()
				|| DeviceModel.isScreenLessWithLCDDevices() || DeviceModel.isInricoScreenLessDevices()) {
			if(AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences, "text_to_speech_enable", true, callerName)){
				if (MTUtil.isValidNummbers((callerName)) || MTUtil.isValid((callerName)) || !MTUtil.isContainHebrew(callerName)) {
					Context context = JalsaNoMain.getInstance().getBaseContext();
					controller.drawTextForLcdScreenWithDelay(context, 0, 20, 128, 20, 20, callerName, 16777215, 1, 0, 5000L);
				}
			}
		}
		boolean shouldShowPostedRequest = controller.cancelActiveDialog();
		controller.setTempObject(msg);
		if (shouldShowPostedRequest) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(DeviceModel.isScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.is780EteraDevice() || DeviceModel.isScreenLessWithLCDDevices()) {
						if(JalsaNoMain.getInstance() != null){
							JalsaNoMain.getInstance().avoidAlertMEFromScreenlessUI();
						}
					} else {
						iprs_ui.this.controller.showDialog(11);
					}
				}
			}, 50L);
		} else {
			if(DeviceModel.isInricoScreenLessDevices() || DeviceModel.isScreenLessWithLCDDevices())
			{
				controller.sendFlag(true);
				JalsaNoMain.getInstance().repeatAlertTone(9);
				int id = R.drawable.incoming_alert_notification;
				JalsaNoMain.getInstance().notificationLed(108, id);
			}
			else
				controller.showDialog(11);
		}
	}

	@Override
	public boolean iprs_ui_contact_state_changed(int i, int i1, int i2, int i3) {
		return false;
	}
}
