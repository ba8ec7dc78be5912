/*
 * Relays call-state changes from the remote service to app code. The service calls the callBack
 * stub, which posts the state number as a Message to handler. The handler then calls the
 * overridable onPreciseCallStateChanged on the thread whose Looper it was built on. A subclass
 * must be created on a thread that has a Looper, because the no-argument Handler constructor needs
 * one.
 */
package com.britetia.spcclib.protect;

import android.os.Handler;
import android.os.Message;

import com.britetia.spccservice.aidl.IPreciseCallStateListener;

public class PreciseCallStateListener {

	public static final int LISTEN_NONE = 0;
	public static final int LISTEN_PRECISE_CALL_STATE = 1;

	public static final int PRECISE_CALL_STATE_DISCONNECTED = 7;
	public static final int PRECISE_CALL_STATE_ACTIVE = 1;
	public static final int PRECISE_CALL_STATE_DIALING = 3;
	public static final int PRECISE_CALL_STATE_ALERTING = 4;

	public IPreciseCallStateListener callBack = new IPreciseCallStateListener.Stub() {
		@Override
		public void onPreciseCallStateChanged(int state) {
			Message.obtain(handler, state, 0, 0, null).sendToTarget();
		}
	};

	public final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only the four listed states reach the app; any other state number the service sends
			// is dropped here.
			switch (msg.what) {
			case PRECISE_CALL_STATE_ACTIVE:
			case PRECISE_CALL_STATE_DISCONNECTED:
			case PRECISE_CALL_STATE_DIALING:
			case PRECISE_CALL_STATE_ALERTING:
				onPreciseCallStateChanged(msg.what);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Does nothing by default; subclasses override it and receive 1, 3, 4 or 7.
	 */
	public void onPreciseCallStateChanged(int state) {

	}
}
