/*
 * Receives Message objects on this handler's thread and dispatches each by its what code, either
 * to the MTController given at construction or to a shared iprs_ui built from that same
 * controller. Each case reads its arguments from arg1, arg2 and obj with casts chosen per code, so
 * a sender must put the matching type in obj or the cast throws. Several cases also write static
 * flags on JalsaNoMain and MTService before or after they delegate. Incoming call and alert
 * queries are held back until MTService reports the service bind complete, rechecking every 100
 * ms.
 */
package com.JalsaNo.UI;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.CurrentTalkerRowData;
import com.JalsaNo.Main.MTConstants;
import com.JalsaNo.Main.MTController;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaContact;
import com.JalsaNo.Util.MTJavaGroup;
import com.JalsaNo.Util.MTJavaMessage;
import com.JalsaNo.Util.MTUtil;

/**
 * Routes incoming UI messages to iprs_ui and MTController for further actions
 *
 */
public class MTUIHandler extends Handler {
  
  private final MTController controller;
  /**
   * Static, so each new MTUIHandler replaces the instance that getIprsUi returns to every caller;
   * it stays null until the first handler is constructed.
   */
  private static iprs_ui iprsUi;
  
  public MTUIHandler(final MTController controller){
    this.controller = controller;
    // The iprs_ui is built from the same controller, so both dispatch targets act on one
    // controller.
    iprsUi = new iprs_ui(controller);
  }
  
  public static iprs_ui getIprsUi(){
    return iprsUi;
  }
  
  @Override
  public void handleMessage(final Message msg) {
	    // There is no default branch: a what code without a case matches nothing and the message
	    // is dropped silently.
	    switch (msg.what) {
	        case 22:
	          // The flag is set before addGroup runs, so code that reads it during the add already
	          // sees true.
	          JalsaNoMain.isGroupAddedMessageShown = true;
	          controller.addGroup(msg.arg1);
	          break;
	        case 23:
	          if(controller != null)
	            controller.removeGroup(msg.arg1, (Long) msg.obj);
	          break;
	        case 21:
	          controller.removeContact(msg.arg1, msg.arg2);
	          break;
	        case 20:
	          controller.addContact(msg.arg1, msg.arg2);
	          break;
	        case 28:
	          // obj must hold an Integer here; any other type makes the cast throw
	          // ClassCastException.
	          controller.contactStateChanged((Integer) msg.obj, msg.arg1,
	              msg.arg2);
	          break;
	        case 53:
	          iprsUi.iprs_ui_contact_system_name((String) msg.obj);
	          break;
	        case 2:
	          iprsUi.iprs_ui_set_my_name((String) msg.obj);
	          break;
	        case 54:
	          controller.contactNameChanged(msg.arg1, msg.arg2);
	          break;
	        case 29:
	         controller.groupStateChanged(msg.arg1);
	          break;
	        case 24:
	          final int type = msg.arg1;
	          controller.reorderContacts(type);
	          break;
	        case 25:
	          controller.reorderGroups();
	          break;
	        case 8:
	          // A null or empty array shows the contact-not-found toast instead of dialog 7; an
	          // obj that is not an Object[] throws on the cast. The dialog is removed, the array
	          // stored, then the dialog shown, in that order.
	          if(msg.obj != null && ((Object[])msg.obj).length != 0)
		      {
		        controller.removeDialog(7);
		        controller.setTempObjectArr((Object[])msg.obj);
		        controller.showDialog(7);
		      } else {
		        controller.makeText(R.string.contact_not_found,
		            Toast.LENGTH_LONG);
		      }
	          break;
	        case 30:
	          // Follows the same pattern as the search result case, using dialog 9 and the
	          // no-private-groups toast.
	          if(msg.obj != null && ((Object[])msg.obj).length != 0)
	          {
	            controller.removeDialog(9);
	            controller.setTempObjectArr((Object[])msg.obj);
	            controller.showDialog(9);
	          } else {
	            controller.makeText(R.string.no_private_groups,
	                Toast.LENGTH_LONG);
	          }
	          break;
	        case 26:
	          final int target = msg.arg1;
	          final int selectState = msg.arg2;
	          controller.contactSelectChanged(target, selectState);
	          break;
	        case 27:
	          final int targetType = msg.arg1;
	          controller.groupSelectChanged(targetType);
	          break;
	        case 19:
	        	// Records the denial and, when the "sign_in_with_imsi" preference is true or
	        	// absent (it defaults to true), resets the login stage to IMSI before the denial
	        	// reason is shown.
	        	JalsaNoMain.is_user_denied = true;
	        	if (JalsaNoMain.sharedPreferences.getBoolean("sign_in_with_imsi", true)) 
	          		JalsaNoMain.LOGIN_STAGE = MTConstants.LoginStage.LOGIN_IMSI;
	          iprsUi.iprs_ui_show_denial_reason(msg.arg1);
	          // Only reasons 2, 5, 7 and 13 lead to a follow-up action; any other reason just
	          // shows the denial text.
	          switch (msg.arg1)
	          {
	            case 2:
	            case 5:
	            case 7:
	            	// On the device models matched here, login is retried through
	            	// Login_JSON_UP(false) rather than by showing the sign-in dialog.
	            	if(DeviceModel.isAllScreenLessDevices() || DeviceModel.isPNC360sHyteraDevice() || DeviceModel.isPNC380sHyteraDevice() || DeviceModel.isE880Device() || DeviceModel.is780EteraDevice())
	            		controller.Login_JSON_UP(false);
	            	else
	            		controller.showSignInDialog();
	            	break;
	            case 13:
	            	// Exceptions from HandleLoginDenial are printed and swallowed, so this handler
	            	// keeps processing later messages.
	            	try{
	            		controller.HandleLoginDenial();
	            	}
	            	catch (Exception e) {
	            		e.printStackTrace();
					}
	            	
	              break;

	          }
	          break;
	        case 17:
	          iprsUi.iprs_ui_set_originate_call(msg.arg1,
	              (String) msg.obj);
	          break;
	        case 9:
	          iprsUi.iprs_ui_set_incoming_call(msg.arg1,
	              (String) msg.obj);
	          break;
	        case 18:
	          iprsUi.iprs_ui_set_originate_call_failed(msg.arg1);
	          break;
	        case 10:
	          controller.setPTTStatusBar(R.string.call_disconnected);
	          break;
	        case 11:
	          // iprs_ui is told first and the controller second; obj must be an Integer carrying
	          // the end reason, which is also tested below.
	          iprsUi.onCallEnded();
	          controller.onCallEnded((Integer)msg.obj);
	          // Reasons 7 and 8 mark no session active and show the contact-unavailable toast; on
	          // the listed device models the text may also be spoken.
	          if((Integer)msg.obj==7||(Integer)msg.obj==8){
	        	  	JalsaNoMain.isNoSessionActive=true;
	        	  	controller.makeText(R.string.UIM_CONTACT_UNAVAILABLE, Toast.LENGTH_LONG);
	        	  	
	        	  	 if(DeviceModel.isAllScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.isTelox320Device() || DeviceModel.is780EteraDevice() || DeviceModel.is780EteraDevice()){
	        		 String textMsg=controller.getString(R.string.UIM_CONTACT_UNAVAILABLE);
	        		 // The LCD is drawn only when speakBooleanPreference returns true (its
	        		 // preference default is false) and both checks on the string pass; the LCD
	        		 // then shows the integer from obj, not the toast text.
	        		 if(AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences,"text_to_speech_enable", false,textMsg)){
	        			 if(MTUtil.isValidNummbers(controller.getString(R.string.UIM_CONTACT_UNAVAILABLE)) && MTUtil.isValid(controller.getString(R.string.UIM_CONTACT_UNAVAILABLE))){
	        		 JalsaNoMain.getInstance().drawTextForLcdScreenWithDelay(JalsaNoMain.getInstance().getBaseContext(), 0, 20,128, 20, 20,  Integer.toString((int)msg.obj), 16777215, 1, 0, 5000);
	        		 	}
	        		 }
	        		 }
	          }
	          break;
	        case 56:
	          iprsUi.iprs_ui_call_modified(msg.arg1, (String) msg.obj);
	          break;
	        case 57:
	          controller.largeGroupCallModified((Integer) msg.obj, msg.arg1, msg.arg2);
	          break;
	        case 51:
	          iprsUi.iprs_ui_query_incoming_contact_request((String) msg.obj);
	          break;
	        case 52:
	          final int itemType = msg.arg1;
	          final int itemId = msg.arg2;
	          controller.groupCallChanged(itemType,itemId);
	          break;
	        case 33:
	          // When the flip is closed and iprs_ui.state is 7, the call goes to
	          // avoidIncomingCallForPageMeUser and is never queried; the break skips the block
	          // below.
	          if(JalsaNoMain.getInstance() != null && JalsaNoMain.IsFlipClosed() && iprs_ui.state == 7) {
	            JalsaNoMain.getInstance().avoidIncomingCallForPageMeUser();
	            break;
	          }
	          {
	            // data falls back to an empty string when obj is null, so the delayed path passes
	            // "" while the immediate path passes obj itself, which may be null.
	            String data = "";
	            if(msg.obj!=null)
	              data=msg.obj.toString();
	            final int callType = msg.arg1 ;
	            final String uriString = data ;
	            
	            if(MTService.isServiceBindComplete)
	            {
	              // Service already bound: the query runs at once with the message's call type and
	              // obj.
	              iprsUi.iprs_ui_query_incoming_call(callType, (String) msg.obj);
	            } else {
	              // Not yet bound: a Runnable posted after 100 ms rechecks the flag and reposts
	              // itself on this handler every 100 ms until the bind completes, with no retry
	              // limit. The first post goes through a new Handler tied to the current thread's
	              // looper.
	              new Handler().postDelayed(new Runnable() {
	                public void run() {
	                  if(MTService.isServiceBindComplete)
	                  {
	                    iprsUi.iprs_ui_query_incoming_call(callType, uriString);
	                  } else{
	                    // retry on this handler until the service is bound
	                    MTUIHandler.this.postDelayed(this, 100);
	                  }
	                }
	              }, 100);
	            }
	          }
	          break;
	        case 35:
	          // On screenless, E880 and screenless-with-LCD devices no alert query is made: the
	          // text may be spoken and drawn, then avoidAlertMEFromScreenlessUI is called.
	          if(DeviceModel.isScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.isScreenLessWithLCDDevices()) {
	            Log.d("PTT","HANDLER_ID_QUERY_INCOMING_ALERT For Screenless device");
	            if(JalsaNoMain.getInstance() != null) {
	              String obj = (String) msg.obj;
	              if(AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences,"text_to_speech_enable", false,obj)){
	                // The text is drawn if either check passes, unlike the call-ended case, which
	                // needs both.
	                if(MTUtil.isValidNummbers((String) msg.obj) || MTUtil.isValid((String) msg.obj)){
	                  JalsaNoMain.getInstance().drawTextForLcdScreenWithDelay(JalsaNoMain.getInstance().getBaseContext(), 0, 20,128, 20, 20, (String) msg.obj, 16777215, 1, 0, 5000);
	                }}
	              JalsaNoMain.getInstance().avoidAlertMEFromScreenlessUI();
	            }
	          } else {
	            // Other devices use the same bind wait as the incoming call case, with the
	            // single-argument query.
	            String data = "";
	            if(msg.obj!=null)
	              data=msg.obj.toString();
	            final String uriString = data ;
	            if(MTService.isServiceBindComplete)
	            {
	              iprsUi.iprs_ui_query_incoming_call((String) msg.obj);
	            } else {
	              new Handler().postDelayed(new Runnable() {
	                public void run() {
	                  if(MTService.isServiceBindComplete)
	                  {
	                    iprsUi.iprs_ui_query_incoming_call(uriString);
	                  } else{
	                    // retry on this handler until the service is bound
	                    MTUIHandler.this.postDelayed(this, 100);
	                  }
	                }
	              }, 100);
	            }
	          }
	          break;
	        case 34:
	          iprsUi.iprs_ui_abort_query_incoming_call();
	          break;
	        case 36:
	            iprsUi.iprs_ui_abort_query_incoming_alert();
	          break;
	        case 31:
	          iprsUi
	              .iprs_ui_message_added((int)msg.arg1, (MTJavaMessage) msg.obj);
	          break;
	        case 61:
	          iprsUi.iprs_ui_message_delivered((Long) msg.obj);
	          break;
	        case 62:
	          iprsUi.iprs_ui_message_read((Long) msg.obj);
	          break;
	        case 63:
	          // obj must be an int[]; arg1 is passed along with it.
	          iprsUi.iprs_ui_message_bulk_read((int[]) msg.obj,
	              (int) msg.arg1);
	          break;
	        case 60:
	          iprsUi.iprs_ui_message_failed((Long) msg.obj);
	          break;
	        case 59:
	          iprsUi.iprs_ui_message_sent((Long) msg.obj);
	          break;
	        case 14:
	          iprsUi.iprs_ui_show_message(msg.arg1);
	          break;
	        case 15:
	          iprsUi.iprs_ui_show_brief_message(msg.arg1);
	          break;
	        case 12:
	          // The static flag is written before the button is updated, so readers see the new
	          // value; obj must be a Boolean.
	          JalsaNoMain.isPTTEnabled=(Boolean)msg.obj;
	          controller.setPTTButton((Boolean) msg.obj);
	          
	          break;
	        case 13:
	          controller.setENDButton((Boolean) msg.obj);
	          break;
	        case 39:
             iprsUi.iprs_ui_call_history_changed(msg.arg1);
					// On flip non-touch keypad devices, a history change of type 2 also posts a
					// missed-call notification with id 97; any exception is printed and ignored.
					if (JalsaNoMain.IsFlipNonTouchKeypadDevice()) {
						try 
						{
							int objectType = msg.arg1;
							if (objectType == 2) {
								controller.notificationBar(
										97, R.drawable.missed_notification, controller
												.getString(R.string.missed_call), 17);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
	          break;
	        case 76:
	          controller.LoginSucessfullyCompleted();
	          break;
	        case 16:
	        	// arg1 of 0 is handled as sign-out: the login timer is cancelled, core sign-in is
	        	// cleared on both MTService and the application, and sign-out is reflected. If the
	        	// user chose to exit, notification 98 is cancelled and the flag reset.
	        	if(msg.arg1 == 0 ) {
	        		if(JalsaNoMain.getInstance() != null) {
	        			JalsaNoMain.getInstance().cancelTimerForLogin();
	        		}
	        		MTService.isCoreSigninSuccess = false;
	        		JalsaNoApplication.getInstance().setIsCoreSignInSuccess(false);
	        		controller.reflectSignOut();
					if (JalsaNoMain.hasUserExit) {
						controller.notificationBarCancel(98);
						JalsaNoMain.hasUserExit = false;
					}
				} else {
					// Any nonzero state shows the tabs instead.
					controller.showTabs();
				}
	        	// Runs after either branch, so iprs_ui always receives the new state.
	        	iprsUi.iprs_ui_set_state(msg.arg1);
	          break;
	        case 44:
	          iprsUi.iprs_ui_suspend(msg.arg1);
	          break;
	        case 42:
	          iprsUi.iprs_ui_resume(msg.arg1);
	          break;
	        case 50:
	          controller.onCallConnected();
	          break;
	        case 77:
		       controller.UnkownHostError();
		       break;
	        case 49:
	          controller.OnSosStatusUpdate(msg.arg1);
	          break;
	        case 48:
	          controller.ShowReceivedSosScreen(msg.arg1,(Long) msg.obj);
	          break;
	        case 66:
	          iprsUi.iprs_ui_close_service_discovery_alert();
	          break;
	        case 67:
	          controller.clearCurrentGroupContact();
	          break;
	        case 65:
	          controller.setIsGroupSelectionBlocked(msg.arg1);
	          break;
	        case 64:
	          controller.isSessionToRepeat(msg.arg1);
	          break;
	        // All three codes share one action: refreshing the favorites.
	        case 73:
	        case 74:
	        case 75:
	        	controller.favoriteListModified();
	          break;
	        case 68:
	          // Only arg1 equal to 1 selects the private-call profile; any other value passes
	          // false.
	          final boolean isPrivateCall = (msg.arg1 == 1) ? true : false;
	          controller.setUserProfile(isPrivateCall);
	          break;
	        case 69:
	          controller.joinRadioBasedOnKnob();
	          break;
	        case 71:
	          controller.showDialog(114);
	          break;
	        case 72:
	          final int flag = msg.arg1;
	          // When obj is false, the key-press stop flag is set before sendSos runs, so sendSos
	          // can read it.
	          if(!(Boolean)msg.obj) {
	            MTService.issosstopbykeyPress = true;
	          }
	          controller.sendSos((Boolean) msg.obj,flag);
	          break;
	        case 58:
				controller.groupSizeChanged();
				break;
	        // Both codes are handled the same way; exceptions are logged rather than thrown, so
	        // the handler continues.
	        case 70:
	        case 86:
	          try{
	            /** Small-screen keypad devices show a toast instead of the incoming emergency popup */
	            if(DeviceModel.isKeypadDeviceWithSmallScreen()) {
	              Context context=JalsaNoApplication.getAppContext();
	              // The toast text is the emergency user name, a colon string and the
	              // emergency-start string joined together.
	              controller.makeText(MTService.emergancyUserName+context.getString(R.string.colon)+context.getString(R.string.emergency_start),1,true);
	            } else {
	              controller.showDialog(113);
	            }
	          }catch (Exception e) {
	            Log.e("EXC HANDLER_RECEIVED_EMERGENCY_CALL_NEW",e.toString());
	          }
	          break;
	        case 82:
	        	// arg1 above 0 becomes true; obj must be a Long.
	        	controller.saveSingleGroupInScanList((Long)msg.obj, msg.arg1>0?true:false);
	        	break;
	        case 81:
	        	// Unlike the single-group case, the boolean here comes from arg2, and obj must be
	        	// a long[].
	        	controller.removeGroupsFromScanList((long[]) msg.obj, msg.arg2>0?true:false);
	        	break;
	        case 83:
				controller.resetScanListToDRC();
				break;
	        case 84:
	        	controller.connectToArchiver(msg.arg1, msg.arg2);
	        	break;
	        case 85:
	        	controller.onRadioGroupMembersReceived();
	        	break;
	        case 87:
	        	controller.getUserDeviceInformation();
	        	break;
	        case 663:
	        	controller.setwfmcompability(msg.arg1);
	        	break;
	        case 80:
	        	controller.toggleAirplaneMode();
	        	break;
	        case 999:
	        	controller.startRestart();
	        	break;
	        case 118:
	        	controller.displayLowVolumeText(msg.arg1);
	          break;
	        case 119:
	        	controller.updateDialog();
	          break;
	        case 888:
	        	controller.setSyncCompleted(msg.arg1);
	          break;
	        case 897 :
	             controller.gotoBackground();
	          break;
	        case 1:
	        	// arg1 equal to 1 is passed as true, any other value as false.
	        	iprsUi.iprs_ui_set_current_talker((CurrentTalkerRowData)msg.obj, msg.arg1 == 1);
              break;
	        case 89:
	        	controller.setUsersGPSData((Bundle) msg.obj);
	          break;
	        case 90:
	          // A non-empty array is cast to MTJavaContact[] and handed over; a null or empty one
	          // shows the contact-not-found toast.
	          if (msg.obj != null && ((Object[]) msg.obj).length != 0) {
	            controller.getContactsFromCoreLatest((MTJavaContact[]) msg.obj);
	          } else {
	            controller.makeText(R.string.contact_not_found,
	                Toast.LENGTH_LONG);
	          }
	          break;
	        case 91:
	          // Groups use the same check and the same contact-not-found toast as the contact case
	          // above.
	          if (msg.obj != null && ((Object[]) msg.obj).length != 0) {
	            controller.getGroupsFromCoreLatest((MTJavaGroup[]) msg.obj);
	          } else {
	            controller.makeText(R.string.contact_not_found,
	                Toast.LENGTH_LONG);
	          }
	          break;
	        case 92:
	          if (msg.obj != null && ((Object[]) msg.obj).length != 0) {
	            // For a non-empty array this branch only logs the data Bundle attached to the
	            // message.
	            Log.d("System  out", "msg.getData().getLong" + msg.getData().toString());
	          } else {
	            controller.makeText(R.string.contact_not_found,
	                Toast.LENGTH_LONG);
	          }
	          break;
	        case 93:
	        	controller.setNameOnActionBar();
	          break;
	        case 94:
	        	controller.remoteCameraRequest((Bundle) msg.obj, msg.arg1);
	          break;
	        case 78:
	        	controller.startLoginProcess();
	        	break;
	    }
	}
}
