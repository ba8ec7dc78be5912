package com.britetia.spcclib.protect;

import android.os.Handler;
import android.os.Message;

import com.britetia.spccservice.aidl.ISensorEventListener;

/** Get the different Sensor events to act on **/
public class SensorEventListener {
	
	/**
	 * Stays 0 until setFallHeight succeeds, and that value is sent as is at registration.
	 */
	private int mFallHeight  = 0;
	
	private int mImpactThreshold = 0;
	
	/**
	 * Bounds are inclusive: 10 and 128 are accepted, while 9 and 129 throw.
	 */
	private final int MIN_FALL_HEIGHT = 10;
	
	private final int MAX_FALL_HEIGHT = 128;
	
	/**
	 * Inclusive 0 to 100, so 0 passes the check.
	 */
	private final int MIN_IMPACT_THRESHOLD = 0;
	
	private final int MAX_IMPACT_THRESHOLD = 100;
	
	/**
	 * Each service callback becomes a message code: fall 1, impact 2, idle 4, tilt 8, double tap
	 * 16. These codes must match the cases in handleMessage.
	 */
	public ISensorEventListener callBack = new ISensorEventListener.Stub() {

		@Override
		public void onTiltDetected() {
			Message.obtain(handler, 8, 0, 0, null).sendToTarget();
		}

		@Override
		public void onIdleDetected() {
			Message.obtain(handler, 4, 0, 0, null).sendToTarget();
		}

		@Override
		public void onImpactDetected() {
			Message.obtain(handler, 2, 0, 0, null).sendToTarget();
		}

		@Override
		public void onFallDetected() {
			Message.obtain(handler, 1, 0, 0, null).sendToTarget();
		}

		@Override
		public void onDoubleTapDetected() {
			Message.obtain(handler, 16, 0, 0, null).sendToTarget();
		}
	};

	/**
	 * Runs the overridable methods on the thread whose Looper was current when this object was
	 * built, not on the Binder thread.
	 */
	public final Handler handler = new Handler() {
		// get the message from the SPCC service and call methods accordingly
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				onFallDetected();
				break;
			case 4:
				onIdleDetected();
				break;
			case 2:
				onImpactDetected();
				break;
			case 8:
				onTiltDetected();
				break;
			case 16:
				onDoubleTapDetected();
				break;
			// Unknown codes are ignored.
			default:
				break;
			}
		}
	};

	public SensorEventListener() {

	}

	/** When there is tilting, this method will be called **/
	public void onTiltDetected() {

	}
	/** When the fall is detected, this method will be called **/
	public void onFallDetected() {

	}
	/** When the idle is detected, this method will be called **/
	public void onIdleDetected() {

	}
	/** When the impact is detected, this method will be called **/
	public void onImpactDetected() {

	}
	/** When the double tap is detected, this method will be called **/
	public void onDoubleTapDetected() {

	}

	/** Returns the current fall height. The fall height is for fall detection and it is in centi meter**/
	public int getFallHeight() {
		return mFallHeight;
	}

	/** Returns the current impact threshold. The impact threshold is for impact detection and it is in percentage**/
	public int getImpactThreshold() {
		return mImpactThreshold;
	}

	/** Set the fall height for fall detection, the height will be in centi meter and the range is 10-128 centi meter**/
	public void setFallHeight(int fallHeight) throws OutOfRangeException {
		// A rejected value throws and leaves the previous height unchanged.
		if (fallHeight < MIN_FALL_HEIGHT || fallHeight > MAX_FALL_HEIGHT) {
			throw new OutOfRangeException(
					"The requested height is not in range (10-120cm)");
		}
		this.mFallHeight = fallHeight;
	}

	/** The impact threshold for impact detection it is in percentage range is 0-100%**/
	public void setImpactThreshold(int impactThreshold)
			throws OutOfRangeException {
		// A rejected value throws and leaves the previous threshold unchanged.
		if (impactThreshold < MIN_IMPACT_THRESHOLD
				|| impactThreshold > MAX_IMPACT_THRESHOLD) {
			throw new OutOfRangeException(
					"The requested threshold is not in range (30%-100%)");
		}
		this.mImpactThreshold = impactThreshold;
	}
	
	/** Throw when the user set the value that is not in range **/
	public static class OutOfRangeException extends Exception {

		public OutOfRangeException(String message) {
			super(message);
		}
	}

}
