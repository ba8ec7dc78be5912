/*
 * Listens for incoming SMS until core sign-in succeeds and passes messages whose body starts with
 * a fixed prefix to a Listener. A single instance is kept in a static field: start replaces it,
 * and stop unregisters and clears it. The Listener is the context given to start, if that context
 * implements Listener.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.JalsaNo.KeepAlive.ComponentHelper;
import com.JalsaNo.Util.Log;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "PTT SmsBroadcastReceiver :";

    /**
     * Prefix that the joined message body must start with; it is set by start.
     */
    private final String serviceProviderSmsCondition;
    private Listener listener;
    private static SmsBroadcastReceiver receiver;

    private SmsBroadcastReceiver(String smsCond) {
        this.serviceProviderSmsCondition = smsCond;
    }

    public static SmsBroadcastReceiver getReceiver() {
        return receiver;
    }

    /**
     * Always returns true, even when registration throws; the exception is only printed.
     */
    public static boolean start(Context context) {
        Log.e("PTT", "SmsBroadcastReceiver try to start");
        // Stops any earlier instance first, so the static field refers only to the newest
        // receiver.
        stop(context);

        String userNamePortion = "getwml.aspx?uname=";

        receiver = new SmsBroadcastReceiver(userNamePortion);

        if (context instanceof Listener) {
            receiver.listener = (Listener) context;
        }
        try {
            // On Android 14 (UPSIDE_DOWN_CAKE) and later, registration goes through
            // ComponentHelper; older versions call registerReceiver directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ComponentHelper.registerSmsReceiver(context, receiver,
                        new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
            } else {
                context.registerReceiver(receiver,
                        new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
            }
            Log.e("PTT", "SmsBroadcastReceiver registerReceiver start");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns true in every case. If unregisterReceiver throws, the static reference and the
     * listener are left in place.
     */
    public static boolean stop(Context context) {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
                receiver.listener = null;
                receiver = null;
                Log.e("PTT", "SmsBroadcastReceiver stop");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public interface Listener {
        public void onSMSReceived(String number, String smsStr);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            // Once core sign-in has succeeded, every SMS is ignored.
            if (MTService.isCoreSigninSuccess) {
                Log.e(TAG, " sss SmsBroadcastReceiver onReceive user signin done return ");
                return;
            }
            // A message may arrive in several parts. The bodies are joined in order, and the
            // number kept is the sender of the last part.
            String smsNumber = "";
            String smsBody = "";
            for (SmsMessage smsMessage : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                smsNumber = smsMessage.getDisplayOriginatingAddress();
                smsBody += smsMessage.getMessageBody();
            }
            Log.i(TAG, "sms : " + smsNumber + " : " + smsBody);

            // A body that begins with the prefix reaches the listener in full. A body that
            // contains the prefix only further in is dropped.
            if (smsBody.startsWith(serviceProviderSmsCondition)) // Filter String for reading required SMS
            {
                if (listener != null) listener.onSMSReceived(smsNumber, smsBody);
            }
        }
    }
}
