package com.britetia.spcclib.spcccommon;

import android.os.Handler;
import android.os.Message;

import com.britetia.spccservice.aidl.ISystemEventListener;

/** Get the different System Reset Control(SRC) events to act on **/
public class SystemEventListener {
	
	/**
	 * Codes are airplane mode 1, shutdown 2 and factory reset 4. They must match the cases in
	 * handleMessage.
	 */
	public final ISystemEventListener systemEventCallback = new ISystemEventListener.Stub() {

		@Override
		public void onFactoryReset() {
			Message.obtain(handler, 4, 0, 0, null).sendToTarget();
		}

		@Override
		public void onDeviceShutdown() {
			Message.obtain(handler, 2, 0, 0, null).sendToTarget();
		}

		@Override
		public void onAirplaneModeEnabled() {
			Message.obtain(handler, 1, 0, 0, null).sendToTarget();
		}
	};
	
	/**
	 * Runs the overridable methods on the Handler's thread rather than the Binder thread.
	 */
	public final Handler handler = new Handler() {
		// get the message from the SPCC service and call methods accordingly
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				onFactoryReset();
				break;
			case 2:
				onDeviceShutdown();
				break;
			case 1:
				onAirplaneModeEnabled();
				break;
			// Unknown codes are dropped.
			default:
				break;
			}
		}
	};
	
	/** When the factory reset is performed, this method will be called */
	public void onFactoryReset() {
		
	}
	
	/** When the shutdown is initiated, this method will be called */
	public void onDeviceShutdown() {
		
	}
	
	/** When the Airplane mode is enabled , this method will be 
	 *  called post Airplane mode is enabled*/
	public void onAirplaneModeEnabled() {
		
	}
}
