/*
 * Wraps a platform AudioManager, stored in a static field by Init, behind a lazily created
 * singleton. Until Init succeeds, most methods only log and return fixed defaults (100 for
 * volumes, false for flags, 0 for focus). Volume calls pick their stream through GetStreamType on
 * every call, so the target stream follows headset and speaker changes. On API 26 and later, one
 * focus request is built, cached and reused until abandonAudioFocus clears it. Mode, speakerphone,
 * microphone mute, SCO and a vendor mic parameter are passed straight to the platform manager.
 */
package com.JalsaNo.Audio;

import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class theAudioManager {

	/**
	 * Created on the first getAudioManager call and returned on every later call.
	 */
	private static theAudioManager manager=null;

	/**
	 * Static, so the static volume helpers and the instance see the same manager; it stays null
	 * until Init gets a non-null argument and is never cleared afterwards.
	 */
	private static AudioManager m_Am;
	/**
	 * Records the last mode applied by SetMode, or -1 before that; GetMode reads it only when m_Am
	 * is null.
	 */
	private int m_Mode = -1;

	/**
	 * While cached, later RequestAudioFocus calls reuse it, so their listener, stream and duration
	 * arguments have no effect until abandonAudioFocus resets it.
	 */
	private AudioFocusRequest mFocusRequest = null;

	private theAudioManager() {
	}

	/**
	 * Rules are checked in order and the first match wins: flip keypad devices, then the listed
	 * Samsung device or model strings, then a Bluetooth headset (SCO), then the isSpeakerOn
	 * preference. The preference defaults to true when the preferences are null or the key is
	 * missing. Example: a non-Samsung phone with no headset and isSpeakerOn false gives
	 * STREAM_VOICE_CALL.
	 */
	public static int GetStreamType() {
		int type;
		if (JalsaNoMain.IsFlipNonTouchKeypadDevice()) {
			type = AudioManager.STREAM_VOICE_CALL;
			return type;
		}
		if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
			if (Build.DEVICE.contains("5690")) {
				type = AudioManager.STREAM_MUSIC;
				return type;
			} else {
				String model = Build.MODEL;
				if ((model.contains("7710")) || (model.contains("I747"))) {
					type = AudioManager.STREAM_MUSIC;
					return type;
				}
			}
		}
		if (Bluetooth.getBT().isBluetoothHeadsetConnected()) {
			type = AudioManager.STREAM_BLUETOOTH_SCO;
		} else {
			SharedPreferences sharedPreferences = JalsaNoMain.sharedPreferences;
			if (sharedPreferences == null || sharedPreferences.getBoolean("isSpeakerOn", true)) {
				type = AudioManager.STREAM_MUSIC;
			} else {
				type = AudioManager.STREAM_VOICE_CALL;
			}
		}

		return type;
	}

	/**
	 * Returns 100 as a placeholder when uninitialised; otherwise the result is read from the
	 * stream chosen at this moment, so it can change after a headset connects.
	 */
	public static int GetVolume() {
		int ret = 100;

		if (m_Am != null) {
			ret = m_Am.getStreamVolume(theAudioManager.GetStreamType());
		} else {
			Log.v("PTT", "m_Am ! init");
		}
		return ret;
	}

	public static void SetVolume(int paramNewVol, int paramFlags) {
		if (m_Am != null) {
			m_Am.setStreamVolume(theAudioManager.GetStreamType(), paramNewVol, paramFlags);
		} else {
			Log.v("PTT", "m_Am ! init");
		}
	}

	public static theAudioManager getAudioManager() {
		if(manager == null) {
			manager = new theAudioManager() ;
		}
		return manager;
	}

	/**
	 * The platform can refuse some volume changes with a SecurityException, which is logged here
	 * and not rethrown.
	 */
	public void AdjustVolume(int direction, int flags) {
		if (m_Am != null) {
			try {
				m_Am.adjustStreamVolume(theAudioManager.GetStreamType(), direction, flags);
			} catch (SecurityException e) {
				Log.e("PTT", e.getMessage());
			}
		} else {
			Log.v("PTT", "m_Am ! init");
		}
	}

	public int GetMode() {
		return m_Am != null ? m_Am.getMode() : m_Mode;
	}

	/**
	 * Both the platform SCO flag and Bluetooth.ACTUAL_SCO_CONNECTED must be true.
	 */
	public boolean GetSCO() {
		if (m_Am != null) {
			if (isSupported()) {
				return m_Am.isBluetoothScoOn() && Bluetooth.ACTUAL_SCO_CONNECTED;
			}
		} else {
			Log.v("PTT", "m_Am ! init");
		}
		return false;
	}

	public int GetStreamMaxVolume() {
		if (m_Am != null) {
			return m_Am.getStreamMaxVolume(theAudioManager.GetStreamType());
		} else {
			return 100;
		}
	}

	/**
	 * A null argument returns false and keeps any manager set earlier.
	 */
	public boolean Init(AudioManager am) {
		if (am != null) {
			m_Am = am;
			return true;
		}

		return false;
	}

	  /**
	   * Returns 0, which is the platform's request-failed value, when no manager is set. Only
	   * voice-call and notification streams get their own usage; every other stream maps to media,
	   * and the content type is always music.
	   */
	  public int RequestAudioFocus(AudioManager.OnAudioFocusChangeListener focusChangeListener, int audioStream, int durationHint) {
		    int res = 0;
		    if (m_Am != null) {
		      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		        int usage = AudioAttributes.USAGE_MEDIA;
		        switch (audioStream) {
		          case AudioManager.STREAM_VOICE_CALL:
		            usage = AudioAttributes.USAGE_VOICE_COMMUNICATION;
		            break;
		          case AudioManager.STREAM_NOTIFICATION:
		            usage = AudioAttributes.USAGE_NOTIFICATION;
		            break;
		        }
		        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder().setUsage(usage)
		            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);

		        if (mFocusRequest == null) {
		          mFocusRequest = new AudioFocusRequest.Builder(durationHint).setAudioAttributes(attrBuilder.build())
		              .setOnAudioFocusChangeListener(focusChangeListener)
		              .build();
		        }
		        res = m_Am.requestAudioFocus(mFocusRequest);
		      } else {
		        // Below API 26, the older listener-based request is used and nothing is cached.
		        res = m_Am.requestAudioFocus(focusChangeListener, audioStream, durationHint);
		      }
		    }
		    return res;
		  }

	public void SetMicMute(boolean newmute) {
		if (m_Am != null) {
			m_Am.setMicrophoneMute(newmute);
		} else {
			Log.v("PTT", "m_Am ! init");
		}
	}

	public void SetMode(int newMode) {
		if (m_Am != null) {
			m_Am.setMode(newMode);
			// The mode is recorded only after the platform call succeeds.
			m_Mode = newMode;
		} else {
			Log.v("PTT", "m_Am ! init");
		}
	}

	public void SetSCO(boolean on) {
		if (m_Am != null) {
			if (isSupported()) {
				m_Am.setBluetoothScoOn(on);
			} else {
				// Any reflection failure is printed and swallowed, so the caller is not told.
				try {
					Method method1 = AudioManager.class.getMethod("startBluetoothSco");
					method1.invoke(m_Am);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.v("PTT", "m_Am ! init");
		}
	}

	public void SetSpeaker(boolean on) {
		if (m_Am != null) {
			m_Am.setSpeakerphoneOn(on);
		} else {
			Log.v("PTT", "m_Am ! init");
		}
	}

	/**
	 * Starts or stops the Bluetooth SCO audio connection, as opposed to SetSCO, which toggles SCO
	 * routing.
	 */
	public void StartSCO(boolean start) {
		Log.i("PTT", " bluetooth startsco : " + start);

		if (m_Am != null) {
			if (!isSupported()) {
				if (start) {
					try {
						Method method1 = AudioManager.class.getMethod("startBluetoothSco");
						method1.invoke(m_Am);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					}
				} else {
					try {
						Method method1 = AudioManager.class.getMethod("stopBluetoothSco");
						method1.invoke(m_Am);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					}
				}
			} else {
				if (start) {
					m_Am.startBluetoothSco();
				} else {
					m_Am.stopBluetoothSco();
				}
			}
		} else {
			Log.v("PTT", "m_Am ! init");
		}
	}

	/**
	 * On API 26 and later the listener argument is unused, and the call does nothing when no
	 * request is cached. Clearing the request lets the next RequestAudioFocus build a new one from
	 * its own arguments.
	 */
	public void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener focusChangeListener) {
		if (m_Am != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (mFocusRequest != null) {
					m_Am.abandonAudioFocusRequest(mFocusRequest);
					mFocusRequest = null;
				}
			} else {
				m_Am.abandonAudioFocus(focusChangeListener);
			}
		}
	}

	/**
	 * Checks only the platform flag, unlike GetSCO, which also needs
	 * Bluetooth.ACTUAL_SCO_CONNECTED.
	 */
	public boolean getSCOConnected() {
		if (m_Am != null) {
			return m_Am.isBluetoothScoOn();
		} else {
			return false;
		}
	}

	/**
	 * The availability is only logged; every path returns false.
	 */
	public boolean isBTAvailableOffCall() {
		if (m_Am != null) {
			if (isSupported()) {
				Log.v("PTT", "m_Am ! isBluetoothScoAvailableOffCall()" + m_Am.isBluetoothScoAvailableOffCall());
			}
		} else {
			Log.v("PTT", "m_Am ! init");
		}
		return false;
	}

	/**
	 * Only the first output device is inspected, and it must be A2DP or SCO. An empty device list
	 * or a null manager gives false; below API 23 the answer comes from the Bluetooth headset
	 * check.
	 */
	public boolean isBluetoothDeviceHasConnected() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (m_Am != null) {
				AudioDeviceInfo[] deviceInfos = m_Am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
				if (deviceInfos.length > 0) {
					AudioDeviceInfo device = deviceInfos[0];
					android.util.Log.d("PTT", "isBluetoothDeviceHasConnected: device output " + device.getProductName());
					if ((device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) || (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO)) {
						return true;
					}
				}
			}
		} else {
			return Bluetooth.getBT().isBluetoothHeadsetConnected();
		}
		return false;
	}

	public boolean isSpeakerOn() {
		if (m_Am != null) {
			return m_Am.isSpeakerphoneOn();
		} else {
			Log.v("PTT", "m_Am ! init");
			return false;
		}
	}

	/**
	 * On API 23 and later with at least one output, the first device type alone decides the
	 * result. With no outputs or on older APIs, it falls back to isWiredHeadsetOn.
	 */
	public boolean isWiredHeadSetOn() {
		if (m_Am != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				AudioDeviceInfo[] deviceInfos = m_Am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
				Log.d("PTT", "isWiredHeadSetOn: " + m_Am.isWiredHeadsetOn() + " " + Arrays.toString(m_Am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)));
				if (deviceInfos.length > 0) {
					AudioDeviceInfo device = deviceInfos[0];
					Log.d("PTT", "isWiredHeadSetOn: device output " + device.getProductName());
					return (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) || (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
				}
			}
			return m_Am.isWiredHeadsetOn();
		} else {
			Log.v("PTT", "m_Am ! init");
		}
		return false;
	}

	/**
	 * Only state 1 turns the parameter on; any other value, including 0 and negatives, turns it
	 * off.
	 */
	public void setTopMicrophone(int state) {
		Log.v("PTT", "m_Am ! setTopMicrophone state " + state);
		if (m_Am != null) {
			if (state != 1) {
				m_Am.setParameters("sub_ptt_mic_sel=off");
			} else {
				m_Am.setParameters("sub_ptt_mic_sel=on");
			}
		} else {
			Log.v("PTT", "m_Am ! setTopMicrophone isn't init");
		}
	}

	private boolean isSupported() {
		return true;
	}
}
