package com.galmerio.sublcd.proxy.client;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

/** Class for accessing the ProxySubLcdManager.
 * 
 * <p>All calls are forwarded by reflection to
 * com.galmerio.sublcd.proxy.ProxySubLcdManager.</p>
 */
public class ProxySubLcdManager {
	private static final String TAG = "ProxySubLcdManager";
    private final static boolean DBG = true;

    public static final int STATE_SCREEN_OFF = 0;
    public static final int STATE_SCREEN_ON = 1;
    
    /**
     * Priority values are passed to the target unchanged by the notify overloads that take an int
     * priority; nothing here checks the range.
     */
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_EPTT = 1;
    public static final int PRIORITY_PHONE = 2;
    public static final int PRIORITY_SYSTEM_ALERT = 3;
    public static final int PRIORITY_KEYGUARD = 4;
    
    /**
    * <BR>SubLCD notification flag: If this flag is set, the information display by the
    * application using SubLCD is displayed fullscreen.
    */
    public static final int FLAG_FULLSCREEN = 0x00000010;
    
    /**
     * These names must match the target's method names exactly. A renamed target method does not
     * fail at build time: each call just logs an error and has no effect.
     */
    private static final String PROXYSUBLCDMANAGER_REGISTER_CALLBACK 	= "registerCallback";
    private static final String PROXYSUBLCDMANAGER_WAKEUP_SUBLCD 		= "wakeUpSecDisplay";
    private static final String PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME 	= "notify";
    private static final String PROXYSUBLCDMANAGER_NOTIFY_ICON_METHOD_NAME 	= "notifyIconToAnnunciatorTray";
    private static final String PROXYSUBLCDMANAGER_CANCEL_METHOD_NAME 	= "cancel";
    private static final String PROXYSUBLCDMANAGER_CANCELALL_METHOD_NAME 	= "cancelAll";
    private static final String PROXYSUBLCDMANAGER_GET_PTT_CALL_STATE 	= "getPTTCallState";
    private static final String PROXYSUBLCDMANAGER_CANCEL_ICON_METHOD_NAME 		= "cancelAnnunciatorIconFromTray";
    private static final String PROXYSUBLCDMANAGER_SUB_DISPLAY_IS_SCREEN_ON 	= "subdisplayIsScreenOn";
    private static final String PROXYSUBLCDMANAGER_UNREGISTER_CALLBACK 			= "unregisterCallback";
        
    private static final String PROXYSUBLCDMANAGER_CLASS_NAME 			= "ProxySubLcdManager";
    private static final String PROXYSUBLCDMANAGER_PACKAGE_NAME 		= "com.galmerio.sublcd.proxy"; 

	private final Context mContext;
	private Class mClassProxySubLcdManager = null;
	private Object mObjectProxySubLcdManager = null;

	private String getProxySubLcdManagerClassFullName() {
		return (PROXYSUBLCDMANAGER_PACKAGE_NAME + "." + PROXYSUBLCDMANAGER_CLASS_NAME);
	}
	
	public ProxySubLcdManager(Context context) {
    	mContext = context;
    	try {
        	// The class is looked up once, through the system class loader. If it is missing, the
        	// field stays null, and every later call then fails inside its try block, is logged
        	// and does nothing.
        	mClassProxySubLcdManager = ClassLoader.getSystemClassLoader().loadClass(getProxySubLcdManagerClassFullName());	
		} catch (ClassNotFoundException e) {
			Log.e(TAG, TAG + " is not found.", e);
		}
		if (mClassProxySubLcdManager != null) {
			// Create ProxySubLcdManager object.
			try {
				// getConstructor only finds a public constructor whose single parameter is exactly
				// Context. If it fails, the object stays null, and each later invoke of an
				// instance method throws and is logged.
				Constructor constructor = mClassProxySubLcdManager.getConstructor(Context.class);
				mObjectProxySubLcdManager = constructor.newInstance(mContext);
			} catch (Exception e) {
				Log.e(TAG, TAG + " object creation error.", e);
			}
		}
	}
	
	/**
	 * Cancel a previously shown notification.	
	 * @param id the ID of the notification to cancel.  
	 */
    public void cancel(int id) {
    	try {
			// int.class is needed here, not Integer.class, because getMethod matches declared
			// primitive types exactly. The boxed id in the argument array is unboxed by invoke.
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_CANCEL_METHOD_NAME, new Class[] { int.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { id });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_CANCEL_METHOD_NAME + " method execution error.", e);
		}
    }
    
    /**
     * Cancel all previously shown notifications.
	 */
    public void cancelAll() {
    	try {
			// A null parameter-type array is treated as an empty one, so this selects the
			// no-argument cancelAll.
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_CANCELALL_METHOD_NAME, null);
			method.invoke(mObjectProxySubLcdManager, null);
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_CANCELALL_METHOD_NAME + " method execution error.", e);
		}
    }
    
    public void cancelAnnunciatorIconFromTray(int id) {
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_CANCEL_ICON_METHOD_NAME, new Class[] { int.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { id });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_CANCEL_ICON_METHOD_NAME + " method execution error.", e);
		}
    }
    
    /**
     * Get PTT call state
     * If this flag is true, then PTT voice call.
	 */
    public boolean getPTTCallState(){
    	// False is also the answer when the call fails or the target returns null, since unboxing
    	// a null Boolean throws and is caught.
    	boolean pttState = false;
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_GET_PTT_CALL_STATE, null);
			Boolean ret = (Boolean)method.invoke(mObjectProxySubLcdManager, null);
    		pttState = ret.booleanValue();
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_GET_PTT_CALL_STATE + " method execution error.", e);
		}
    	return pttState;
    }
    
    /**
     * Register a SubLCD callback.
     * @param callback SubLcdcallback Setting
     */
    public void registerCallback(ISubLcdCallback callback) {
    	try {
			// The lookup uses Object.class, so the target must declare registerCallback(Object). A
			// parameter declared as ISubLcdCallback would not be found.
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_REGISTER_CALLBACK, new Class[] { Object.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { callback });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_REGISTER_CALLBACK + " method execution error.", e);
		}
    }

    /* Return sub display on/off state 
    * @return true when Subdisplay On, false when Subdisplay Off
    */
    public boolean subdisplayIsScreenOn() {
    	// Any failure reports the sub display as off.
    	boolean isOn = false;
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_SUB_DISPLAY_IS_SCREEN_ON, null);
			Boolean ret = (Boolean)method.invoke(mObjectProxySubLcdManager, null);
			isOn=ret.booleanValue();
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_SUB_DISPLAY_IS_SCREEN_ON + " method execution error.", e);
		}	
		return isOn;
    }
    
    public void unregisterCallback(){
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_UNREGISTER_CALLBACK, null);
			method.invoke(mObjectProxySubLcdManager, null);
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_UNREGISTER_CALLBACK + " method execution error.", e);
		}
	 }
    
    /**
     * Send a wake up signal to the SubLCD.
     * @param mode Wake lock mode 
	 */
    public void wakeUpSecDisplay(boolean mode){
    	try {
			// The primitive boolean.class is required to match the target's signature; the boxed
			// Boolean is unwrapped by invoke.
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_WAKEUP_SUBLCD, new Class[] { boolean.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { mode });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_WAKEUP_SUBLCD + " method execution error.", e);
		}
	 }
    
	/**
	 * Cancel a previously shown notification.	
	 * @param tag the string identifier of the notification to cancel.
	 * @param id the ID of the notification to cancel.  
	 */
    public void cancel(String tag, int id) {
    	try {
			// This overload is told apart from cancel(int) only by the String parameter in the
			// lookup.
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_CANCEL_METHOD_NAME, new Class[] { String.class, int.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { tag, id });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_CANCEL_METHOD_NAME + " method execution error.", e);
		}
    }
    
    /**
     * Display the Textdata set in the Notification object.
     * @param id Unique identifier code for a notification.
     * @param notification Notification information
     */
    public void notify(int id, Notification notification) {
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME, new Class[] { int.class, Notification.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { id, notification });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME + " method execution error.", e);
		}
    }

    /**
     * Display the Textdata set in the Notification object.
     * @param tag String identifier for the notification.
     * @param id Unique identifier code for a notification.
     * @param notification Notification information
     */
    public void notify(String tag, int id, Notification notification) {
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME, new Class[] { String.class, int.class, Notification.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { tag, id, notification });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME + " method execution error.", e);
		}
    }
    
    /**
     * Display the Textdata set in the Notification object.
     * @param id Unique identifier code for a notification.
     * @param notification Notification information
     * @param priority the notification priority.
     */
    public void notify(int id, Notification notification, int priority) {
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME, new Class[] { int.class, Notification.class, int.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { id, notification, priority });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME + " method execution error.", e);
		}
    }


    /**
     * Display the Textdata set in the Notification object.
     * @param tag String identifier for the notification.
     * @param id Unique identifier code for a notification.
     * @param notification Notification information
     * @param priority the notification priority.
     */
    public void notify(String tag, int id, Notification notification, int priority) {
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME,
					new Class[] { String.class, int.class, Notification.class, int.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { tag, id, notification, priority });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME + " method execution error.", e);
		}
    }
    
    /**
     * Display the Textdata set in the Notification object.
     * @param id Unique identifier code for a notification.
     * @param notification Notification information
     * @param flags notification flags.
     */
    public void notify(int id, Notification notification, long flags) {
    	try {
			// long.class keeps this lookup distinct from the int priority overload at 227. The two
			// differ only in the primitive type of the third parameter.
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME, new Class[] { int.class, Notification.class, long.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { id, notification, flags });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME + " method execution error.", e);
		}
    }


    /**
     * Display the Textdata set in the Notification object.
     * @param tag String identifier for the notification.
     * @param id Unique identifier code for a notification.
     * @param notification Notification information
     * @param flags notification flags.
     */
    public void notify(String tag, int id, Notification notification, long flags) {
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME,
					new Class[] { String.class, int.class, Notification.class, long.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { tag, id, notification, flags });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME + " method execution error.", e);
		}
    }


    /**
     * Display the Textdata set in the Notification object.
     * @param id Unique identifier code for a notification.
     * @param notification Notification information
     * @param flags notification flags.
     * @param priority the notification priority.
     */
    public void notify(int id, Notification notification, long flags, int priority) {
    	try {
			// The order of flags then priority must match the target's declaration. Swapping them
			// selects a different signature, or none.
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME, new Class[] { int.class, Notification.class, long.class, int.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { id, notification, flags, priority });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME + " method execution error.", e);
		}
    }


    /**
     * Display the Textdata set in the Notification object.
     * @param tag String identifier for the notification.
     * @param id Unique identifier code for a notification.
     * @param notification Notification information
     * @param flags notification flags.
     * @param priority the notification priority.
     */
    public void notify(String tag, int id, Notification notification, long flags, int priority) {
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME,
					new Class[] { String.class, int.class, Notification.class, long.class, int.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { tag, id, notification, flags, priority });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME + " method execution error.", e);
		}
    }
    
    /**
     * iconlist is a raw List and is passed through as-is. The lookup uses List.class, so the
     * target parameter must be declared as List.
     */
    public void notify(int id, List iconlist, String packageName, String text,
			int priority) {
    	try {
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME, new Class[] { int.class, List.class, String.class, String.class, int.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { id, iconlist, packageName, text, priority });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_NOTIFY_METHOD_NAME + " method execution error.", e);
		}
	}
    
    public void notifyIconToAnnunciatorTray(int id, Notification notification) {
    	try {
			// This uses the same parameter types as notify(int, Notification), so only the method
			// name chooses the tray icon path.
			Method method = mClassProxySubLcdManager.getMethod(PROXYSUBLCDMANAGER_NOTIFY_ICON_METHOD_NAME, new Class[] { int.class, Notification.class });
			method.invoke(mObjectProxySubLcdManager, new Object[] { id, notification });
		} catch (Exception e) {
            Log.e(TAG, PROXYSUBLCDMANAGER_NOTIFY_ICON_METHOD_NAME + " method execution error.", e);
		}
    }
}
