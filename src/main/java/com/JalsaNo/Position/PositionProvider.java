/*
 * Keeps one current Android Location for the whole app and answers numeric queries about it. Init
 * must run first: it stores the LocationManager, registers a satellite-status listener, reads the
 * SIM operator codes and loads the preferences that the static permission checks read.
 * RetrievePosition compares the last known network and GPS fixes, stores the chosen one through
 * applyNewLocation, which notifies MTService, and then posts RequestNewFix to the UI thread to ask
 * for fresh updates. TrackPosition drives a Timer that repeats RetrievePosition, while a Handler
 * requests new fixes ahead of each tick. Stop and close cancel that machinery.
 */
package com.JalsaNo.Position;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;


import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Net.ApiCompat;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.branding.Orange;
import com.JalsaNo.permission.MTPermissionManager;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Callers reach one shared instance through getPositionProvider. Its Handler fields are created
 * when the instance is built, so the first call must come from a thread that has a Looper.
 */
public class PositionProvider {
    
//=========================
// Public DATA
//=========================
	
    // Timers Constant
    public static final int TRACKING_TIMER = 21;
    
    // General GPS data
    public final 	int 	GPS_NONE                	= 0;

    // Dynamic  Data ( GPS Target + GPS Agent)
    public final 	int 	GPS_POSITIONING_METHOD      = 1;
    /**
     * These ids are the selectors accepted by GetPositionData; ids with no case there make it
     * return 0.
     */
    public final 	int 	GPS_LONGITUDE            	= 2;
    public final 	int 	GPS_LATITUDE            	= 3;
    public final 	int 	GPS_HORIZ_ACCURACY      	= 4;
    public final 	int 	GPS_ALTITUDE              	= 5;
    public final 	int 	GPS_ALTITUDE_ACCURACY 		= 6;
    public final 	int 	GPS_AGE              		= 7;
    public final 	int 	GPS_HEADING               	= 8;
    public final 	int 	GPS_HEADING_ACCURACY    	= 9;
    public final 	int 	GPS_COURSE                	= 10;

    /**
     * These satellite counters are rewritten by whichever status listener Init registered. avgSnr
     * is only filled in lazily by GetPositionData.
     */
    public  int numSatellite = 0;
    public  int numSatelliteInUSe = 0;
    public  float  snrSum = 0;
    public  float avgSnr = 0;

    public final 	int 	GPS_COURSE_ACCURACY     	= 11;
    public final 	int 	GPS_VELOCITY        		= 12;
    public final 	int 	GPS_HORIZONTAL_VELOCITY     = 13;
    public final 	int 	GPS_VERTICAL_VELOCITY   	= 14;
    public final 	int 	GPS_VELOCITY_ACCURACY       = 15;
    public final 	int 	GPS_TIMESTAMP             	= 16;
    public final 	int 	GPS_MCC                     = 17;
    public final 	int 	GPS_MNC               		= 18;
    public final 	int 	GPS_LAC                     = 19;
    public final 	int 	GPS_CELL_ID               	= 20;
    public final 	int 	GPS_LATITUDE_E6             = 21;
    public final 	int 	GPS_LONGITUDE_E6			= 22;
    public final 	int 	GPS_ENABLE_ON_DEVICE		= 23;
    public final 	int 	NET_ENABLE_ON_DEVICE		= 24;
    public final 	int 	NUM_OF_SATELLITE			= 25;
    public final 	int 	NUM_OF_SATELLITE_IN_USE		= 26;
    public final 	int 	SATELLITE_AVG_SNR			= 27;

    
    
    // Positioning Data Masks for IPRS (tagGpsDataPriority)
    public final int GPS_MASK_NONE                	= 0x0000;

    /**
     * Each mask is one bit, so AvailablePositionData can OR several of them into a single long.
     */
    public final int GPS_MASK_POSITIONING_METHOD   	= 0x0001;
    public final int GPS_MASK_LONGITUDE              = 0x0002;
    public final int GPS_MASK_LATITUDE             	= 0x0004;
    public final int GPS_MASK_HORIZ_ACCURACY     	= 0x0008;
    public final int GPS_MASK_ALTITUDE            	= 0x0010;
    public final int GPS_MASK_ALTITUDE_ACCURACY  	= 0x0020;
    public final int GPS_MASK_AGE            		= 0x0040;
    public final int GPS_MASK_HEADING              	= 0x0080;
    public final int GPS_MASK_HEADING_ACCURACY   	= 0x0100;
    public final int GPS_MASK_COURSE               	= 0x0200;
    public final int GPS_MASK_COURSE_ACCURACY    	= 0x0400;
    public final int GPS_MASK_VELOCITY        		= 0x0800;
    public final int GPS_MASK_HORIZONTAL_VELOCITY  	= 0x1000;
    public final int GPS_MASK_VERTICAL_VELOCITY 		= 0x2000;
    public final int GPS_MASK_VELOCITY_ACCURACY  	= 0x4000;
    public final int GPS_MASK_TIMESTAMP				= 0x8000;
    
    /**
     * 0x0016 is LONGITUDE 0x0002 | LATITUDE 0x0004 | ALTITUDE 0x0010.
     */
    public final int GPS_MASK_POSITION   			= 0x0016;

    
    // all positioning data
    public final int GPS_MASK_ALL                                    = 0xFFFFFFFF;
    
	// Special Age value to indicate invalid one
    public static final long MAX_AGE_VALUE_1 			= 2147483647L;
    
//=========================	

	private static volatile PositionProvider manager;
	
	/**
	 * Holds the most recently approved fix. Most reads and writes happen inside
	 * synchronized(this).
	 */
	private Location m_loc = null;
	private TelephonyManager m_telManager = null;
	
	/**
	 * Parsed from the SIM operator string in Init; they stay 0 if that string has 3 characters or
	 * fewer.
	 */
	private long m_MCC = 0;
	private long m_MNC = 0;
	private LocationManager		m_locationManager 				= null;
	/**
	 * Static but only assigned in Init, so the static preference helpers need Init to have run on
	 * some instance.
	 */
	private static SharedPreferences 	sharedPreferences;
	private final float  NET_ACCEPTABLE_LOC_ACCURACY 			= 100.0f;	// in meters
	private final float  GPS_ACCEPTABLE_LOC_ACCURACY 			= 200.0f;	// in meters
	
	/**
	 * Any fix at most 300 seconds old is accepted outright by RetrievePosition.
	 */
	private final long ACCEPTABLE_AGE 							= (5 * 60L);		//In seconds
	private final long TEN_MINUTE_AGE							= (10 * 60L);		//In seconds
	
	/**
	 * Milliseconds between periodic retrievals; 0 means no tracking is scheduled.
	 */
	public long m_trackingInterval = 0;

	private Timer mIntervalTimer = null;
	
	private int m_Period = 0;	
	private int m_LastLocTransmittedMs = 0;
	private boolean	m_aborted = false;
	/**
	 * Carries the delayed new-fix requests posted by StartUpdateTimer; Stop and close clear it.
	 */
	private Handler handler = new Handler();
	/**
	 * Carries only the delayed fallback RetrievePosition from RetrieveImmediatePosition, so the
	 * listener can cancel just that one.
	 */
	private Handler retPositionHandler = new Handler();
	
	private static final int MIN_LOC_UPD_PERIOD = 1000; // Min. location update period in ms
	/**
	 * StartUpdateTimer subtracts this from the interval so that fresh updates are requested 30 s
	 * before the next periodic retrieval.
	 */
	private static final int LOCATION_UPDATE_BEFORE = 30000; // location update before 30 sec
	private static final int MIN_UPDATE_PERIOD = 90000; // Min update period in ms
	private static final float MIN_LOC_UPD_DISTANCE = 10.0f; // Min location update distance in meters

    /**
     * Set by RetrieveImmediatePosition. Only the GPS flag is checked, in onLocationChanged.
     */
    private boolean bSendImmediateGPSPostion,bSendImmediateNetPostion;
    private GnssStatus.Callback mStatusCallback;
    public GpsStatus.Listener gpsStatusListener;
	/**
	 * One listener object is registered for both the GPS and network providers, so removeUpdates
	 * on it stops both.
	 */
	private LocationListener m_locationGPSListener = new LocationListener() {
		@Override
		public void onStatusChanged(final String provider, final int status, final Bundle extras) {
			AudioHelper.appendIntAndLog(new StringBuilder().append(this.getClass().getSimpleName()).append("onStatusChanged: Provider=").append(provider).append(" :status= "), "PTT", status);
		}

			// Called when the provider is enabled by the user.
		@Override
		public void onProviderEnabled(final String provider) {
			Log.v("PTT", this.getClass().getSimpleName() + "onProviderEnabled =" + provider);
		}

			// Called when the provider is disabled by the user.
		@Override
		public void onProviderDisabled(final String provider) {
			Log.v("PTT", this.getClass().getSimpleName() + "onProviderDisabled =" + provider);
		}

		@Override
		public void onLocationChanged(final Location loc) {
			// The fix delivered here is only logged. RetrievePosition below reads the last known
			// locations again to choose what to store.
			logLocation(PositionProvider.this, loc);
			
		    // first fix after an immediate position request: send it and clear the flags
            if( isSendImmediateGPSPosition(PositionProvider.this))
		    {
		        // Drops the delayed fallback RetrievePosition queued by RetrieveImmediatePosition,
		        // so the position is not sent twice.
		        getRetPositionHandler(PositionProvider.this).removeCallbacksAndMessages(null);
		        clearSendImmediateGPSPosition(PositionProvider.this);
		        clearSendImmediateNetPosition(PositionProvider.this);
		        // Uses the default forward mode, so another RequestNewFix is posted after the
		        // position is applied.
		        RetrievePosition();
		    }
		}
	};
	/**
     * Returns the singleton instance
     */
	public static PositionProvider getPositionProvider() {
		// Double-checked locking: the volatile field makes the second null check inside the lock
		// see a finished instance.
		if( manager == null ) {
			synchronized (PositionProvider.class) {
			if( manager == null )
				manager = new PositionProvider();
		}	
	}
	
    	return manager;
    }

    /**
     * Constructor to be used only in a singleton context
     */
	public PositionProvider()
	{
	}
	
	private boolean isOn() {
        // True when at least one of the GPS or network providers is enabled; both report false
        // before Init.
        return(isGPSOn() || isNetworkOn());
    }
	
	private void saveLocationInLog(Location loc) 
    {
	    // Age is in whole seconds on the elapsed-realtime clock; integer division truncates, so a
	    // fix 2.7 s old logs as 2.
	    long lLocAge = 0;
	    synchronized(this){
	        if(loc == null)
                lLocAge = MAX_AGE_VALUE_1;
            else lLocAge = (SystemClock.elapsedRealtimeNanos() - loc.getElapsedRealtimeNanos())/1000000000L;
	    }
        
	    String strLog = null;
	    strLog = this.getClass().getSimpleName()+"onLocationChanged() Lat:" + loc.getLatitude() + " Lon:" + loc.getLongitude() +
                 " Age : "+ lLocAge + " Provider : "+ loc.getProvider();
	   
	    Log.v("PTT", strLog);
    
        String message = "onLocationChanged " + strLog;
        // Sends the same text to the UI detail log that is also written to the PTT log.
        MTService.iprs_ui_detail_log_message_cb(message);
    }	
	
	private void RequestNewFix() {
	    try
        {
            // When no provider is enabled, nothing is requested and existing registrations are
            // left untouched.
            if(!isOn()) return;
            Log.v("PTT", "GPS RequestNewFix : ");
            // Removing first keeps the listener from being registered twice with stacked update
            // requests.
            m_locationManager.removeUpdates(m_locationGPSListener);

            // GPS updates are requested only on the device model checked here, or when the user
            // enabled the also-GPS preference; network updates are requested on every other model.
            // Both use a minimum of 1000 ms and 10 m between updates.
            if(DeviceModel.isSonimXp5Device() || isAlsoGPSSelectedByUser()) {
                m_locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_LOC_UPD_PERIOD, MIN_LOC_UPD_DISTANCE, m_locationGPSListener);
            }

            if(!DeviceModel.isSonimXp5Device()) {
                m_locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_LOC_UPD_PERIOD, MIN_LOC_UPD_DISTANCE, m_locationGPSListener);
            } else Log.v("PTT", "GPS : device is xp5, so not requesting network location update");
        } catch (SecurityException  e) {
		    Log.v("PTT", this.getClass().getSimpleName()+".RequestNewFix() Excep" + e.getMessage());
        } catch (Exception e){
            Log.v("PTT", this.getClass().getSimpleName()+".RequestNewFix() Excep" + e.getMessage());
        }
	}
	
	private void SchedulePeriodicTimer()
	{
        AudioHelper.appendLongAndLog(new StringBuilder("GPS SchedulePeriodicTimer with time interval :"), m_trackingInterval, "PTT");
        // A zero or negative interval schedules nothing and leaves any running timer as it is.
        if( m_trackingInterval > 0 )
		{
            // Cancelling the old Timer first makes sure only one periodic task exists at a time.
            if( mIntervalTimer != null )
			{
                mIntervalTimer.cancel();
                mIntervalTimer = null;
		}	
            StartUpdateTimer(); 	
            mIntervalTimer = new Timer();
            // The first tick runs at once (delay 0) and then every m_trackingInterval ms on the
            // Timer's own background thread. Each tick retrieves a position and posts the next
            // new-fix request.
            mIntervalTimer.schedule(new TimerTask(){
			@Override
			public void run() {	
                    Log.v("PTT", "GPS SchedulePeriodicTimer timeout : getting location" );
                    RetrievePosition();
                    StartUpdateTimer();
			}}, 0, (m_trackingInterval ));
		}	
	}

    public Runnable requestNewFixRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Exceptions are caught here so that a failure while posting to the UI thread only
                // prints a stack trace.
                RequestNewFix();
            }catch(Exception e){
              e.printStackTrace();
            }
        }
    };
	
	private void StartUpdateTimer(){

        // Example: a 60000 ms interval waits 30000 ms. A 20000 ms interval gives -10000, which
        // makes the Handler run the post as soon as possible.
        long waitingTime = m_trackingInterval - LOCATION_UPDATE_BEFORE ;
        // For debug
        String message = "GPS Location Update after : " + (waitingTime/1000) + " sec";
        Log.v("PTT", message);
        MTService.iprs_ui_detail_log_message_cb(message);

        // Each call adds another delayed post without removing earlier ones. Only Stop and close
        // empty this handler.
        handler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                if (JalsaNoMain.getInstance() != null) {
                    // RequestNewFix runs on the UI thread because requestLocationUpdates without
                    // an explicit Looper needs the calling thread to have one.
                    JalsaNoMain.getInstance().runOnUiThread(requestNewFixRunnable);
        }
            }
        	}, waitingTime);
	}
	
	public final void applyNewLocation(Location loc) {
        synchronized(this){
            // A null argument keeps the previous fix, and then the notification below is sent
            // again for that older fix.
            if(loc != null)
                m_loc = loc;
		}	
		
		if( m_loc != null )
		{
            long lLocAge = (SystemClock.elapsedRealtimeNanos() - m_loc.getElapsedRealtimeNanos())/1000000000L ;
            String message = "GPS onNewLocationApproved lat : " + m_loc.getLatitude() + " ; lon: " + m_loc.getLongitude() + " ; provider : " +  m_loc.getProvider() +  " ; Accuracy : " + m_loc.getAccuracy() + " ; Age : " +  lLocAge;
            MTService.iprs_ui_detail_log_message_cb(message);
		    Log.v("PTT", message);
			// Fires every time a non-null fix is held, even when the stored fix did not change.
			MTService.NotifiyPositionReady();
		}
	}
	
	public static void setAllowGpsTrackingPrefs(boolean iValue){
		// The default is the opposite of iValue, so a missing key always counts as a change. Both
		// branches store iValue.
		if(iValue != sharedPreferences.getBoolean("allowGpsTracking", !iValue))
		{
			sharedPreferences.edit().putBoolean("allowGpsTracking", iValue).apply();
            if(!iValue){
            	// Turning tracking off closes the shared provider and reports that GPS is no
            	// longer available.
            	getPositionProvider().close();
                MTService.updateGPSCapabilities(false);
            }
            else {
            	// This re-reads the preference written just above. GPS is reported only if runtime
            	// permission and the license flag also pass.
            	if(checkAllLocationPermissions())
            		{
                MTService.updateGPSCapabilities(true);
            }

			}
		}
		else{
			sharedPreferences.edit().putBoolean("allowGpsTracking", iValue).apply();
		}
	}
	
	// Checks the location permission, the user's tracking preference and the GPS license
	public static boolean checkAllLocationPermissions()
	{
		boolean isPermissionOkay = true;

        // Below Android M there are no runtime location permissions, so isPermissionOkay stays
        // true there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            isPermissionOkay = MTPermissionManager.INSTANCE.checkLocationPermissionQ();
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            isPermissionOkay = MTPermissionManager.INSTANCE.checkLocationPermission();

		// allowGpsTracking defaults to the branding value and gps_license defaults to true. Any
		// one of the three checks failing makes the result false.
		return isPermissionOkay && sharedPreferences.getBoolean("allowGpsTracking", 
				BrandingManager.getBranding().defaultAllowGpsTrackingValue()) && 
				sharedPreferences.getBoolean("gps_license", true);
	}
	
	private void initCallBack() {
        // GnssStatus exists only from Android N, so older versions leave mStatusCallback null and
        // use the GpsStatus listener instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mStatusCallback = new GnssStatus.Callback() {
                @Override
                public void onStarted() {
                }

                @Override
                public void onStopped() {
                }

                @Override
                public void onFirstFix(int ttffMills) {

                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    super.onSatelliteStatusChanged(status);
                    // The counters are reset on every status report, so they always describe the
                    // latest report only.
                    PositionProvider.this.numSatellite = 0;
                    PositionProvider.this.numSatelliteInUSe = 0;
                    PositionProvider.this.snrSum = 0;

                    PositionProvider.this.numSatellite = status.getSatelliteCount();
                    // Only satellites used in the fix add their carrier-to-noise density (dB-Hz)
                    // to snrSum; for example, three used satellites at 30, 35 and 40 give snrSum
                    // 105.
                    for (int index = 0; index < PositionProvider.this.numSatellite; index++) {
                        if (status.usedInFix(index)) {
                            PositionProvider.this.numSatelliteInUSe++;
                            PositionProvider.this.snrSum += status.getCn0DbHz(index);
                        }
                    }
                }
            };
        }
    }
	
    public boolean isAlsoGPSSelectedByUser() {
	    // Before Init the branding default is returned, because the preferences have not been
	    // loaded yet.
	    if(sharedPreferences == null) return BrandingManager.getBranding().defaultUseAlsoGPS();
        return(sharedPreferences.getBoolean("alsoGPS", BrandingManager.getBranding().defaultUseAlsoGPS()));
    }
    
	/**
	 * Same runtime permission check as checkAllLocationPermissions, but ignores the tracking and
	 * license preferences.
	 */
	public static boolean checkAllLocationPermissionsForWFM()
	{
		boolean isPermissionOkay = true;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            isPermissionOkay = MTPermissionManager.INSTANCE.checkLocationPermissionQ();
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            isPermissionOkay = MTPermissionManager.INSTANCE.checkLocationPermission();

		return isPermissionOkay;

	}


	private void turnGPSOn(){
        isOn();
    }
	
	public synchronized long AvailablePositionData() {
        long lRet = 0;
        if(m_loc != null) {
            // Any held fix reports method, longitude and latitude. For example, a fix with
            // altitude and speed but no bearing yields 0x0817.
            lRet |= GPS_MASK_POSITIONING_METHOD | GPS_MASK_LONGITUDE |  GPS_MASK_LATITUDE;
            if(m_loc.hasAltitude()) lRet |= GPS_MASK_ALTITUDE;
            if(m_loc.hasBearing()) lRet |= GPS_MASK_HEADING;
            if(m_loc.hasSpeed()) lRet |= GPS_MASK_VELOCITY;
        }
        return(lRet);
    }

	public long GetPositionData( int iDataToReturn )
	{
        // Every id returns 0 when permission, tracking preference or license fails; this check
        // runs before the switch.
        boolean checkAllLocationPermissions = checkAllLocationPermissions();
        long lLocAge = 0;

        if(!checkAllLocationPermissions)
        {
            Log.v("PTT","user block GPS sending or no capabilities");
            return 0;
        }

        // The age is measured only under the Orange branding, and in milliseconds there. Under any
        // other branding it stays 0, so every age test below behaves as if the fix were fresh.
        if(BrandingManager.getBranding() instanceof Orange) {
		    synchronized(this)	{
                if (m_loc != null) lLocAge = (SystemClock.elapsedRealtimeNanos() - m_loc.getElapsedRealtimeNanos())/1000000L ;
		    }	

            if(lLocAge < 0 ) lLocAge = 0;
        }
		// lGPSAge starts at Integer.MAX_VALUE, which is what the age query returns when no fix is
		// held.
		long lRet = 0, lGPSAge = MAX_AGE_VALUE_1;
			
		switch (iDataToReturn) {
		case GPS_POSITIONING_METHOD:
            synchronized(this){
                if(m_loc != null) {
                    // Method code 2 means network and 1 means GPS; any other provider, or no fix,
                    // leaves 0.
                    if(m_loc.getProvider().equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
                        lRet = 2;
                        Log.v("PTT",this.getClass().getSimpleName()+"GPS_POSITIONING_METHOD used NETWORK_PROVIDER ");
                    } else if(m_loc.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER)){
                        Log.v("PTT",this.getClass().getSimpleName()+"GPS_POSITIONING_METHOD used GPS_PROVIDER ");
                        lRet = 1;
                    } else Log.v("PTT",this.getClass().getSimpleName()+"GPS_POSITIONING_METHOD used either NETWORK_PROVIDER/GPS_PROVIDER.");
                } else Log.v("PTT",this.getClass().getSimpleName()+"GPS_POSITIONING_METHOD: m_loc is null.");
            }
		    break;
		case GPS_LONGITUDE:
		    // Example under Orange: a 60000 ms interval gives a 15000 ms limit, so a fix 20000 ms
		    // old returns 0 for coordinates, and the cell ids below are returned instead.
		    if (lLocAge <= (m_trackingInterval * 0.25))
            {
                synchronized(this)
                {
                    // Degrees scaled by 1e6 and truncated, so 12.5 becomes 12500000. Without a fix
                    // this id returns Integer.MAX_VALUE, while GPS_LONGITUDE_E6 returns 0.
                    lRet = m_loc == null ? MAX_AGE_VALUE_1 : (long) (m_loc.getLongitude() * 1e6);
                }
            }

            Log.v("PTT",this.getClass().getSimpleName()+"GPS_LONGITUDE : " + lRet);
            break;
		case GPS_LATITUDE:
		    if (lLocAge <= (m_trackingInterval * 0.25))
            {
                synchronized(this)
                {
                    lRet = m_loc == null ? MAX_AGE_VALUE_1 : (long) (m_loc.getLatitude() * 1e6);
                }
            }
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_LATITUDE : " + lRet);
            break;

        case GPS_HORIZ_ACCURACY:
            if (lLocAge <= (m_trackingInterval * 0.25))
            {
                synchronized(this)
                {
                    // Accuracy in meters, truncated toward zero.
                    if (m_loc != null) lRet = (long) (m_loc.getAccuracy());
                }
			}
			break;
        case GPS_ALTITUDE:
            if (lLocAge <= (m_trackingInterval * 0.25))
            {
                synchronized(this)
                {
                    if (m_loc != null) lRet = (long) (m_loc.getAltitude() * 1e6);
                }
            }
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_ALTITUDE : " + lRet);
            break;
        // A stale fix reports age 0. A fresh one reports whole seconds measured like the other
        // ages; a negative result leaves lRet at 0.
        case GPS_AGE:
            if (lLocAge > (m_trackingInterval * 0.25))
                lGPSAge = 0;
            else
            {
                synchronized(this) {
                    if (m_loc != null) lGPSAge = (SystemClock.elapsedRealtimeNanos() - m_loc.getElapsedRealtimeNanos())/1000000000L ;
                }
            }
            
            // negative ages are not reported
            if(lGPSAge >= 0)
                lRet = lGPSAge;
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_AGE : " + lRet);
            break;
        case GPS_HEADING:
            if (lLocAge <= (m_trackingInterval * 0.25))
            {
                synchronized(this)
                {
                    // Bearing in degrees scaled by 1e6 in float arithmetic before the cast.
                    if (m_loc != null) lRet = (long) (m_loc.getBearing() * 1e6f);
                }
            }
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_HEADING : " + lRet);
			break;
        case GPS_VELOCITY:
            if (lLocAge <= (m_trackingInterval * 0.25))
            {
                synchronized(this)
                {
                    // Speed in m/s times 100, so 3.2 m/s becomes 320.
                    if (m_loc != null) lRet = (long) (m_loc.getSpeed() * 100f);
                }
            }
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_VELOCITY : " + lRet);
            break;
        case GPS_MCC:
            // The operator codes are returned only when the fix is older than a quarter of the
            // interval; under other brandings that needs a negative interval.
            if(lLocAge > (m_trackingInterval * 0.25))
            {
                lRet = m_MCC;  
            }
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_MCC : " + lRet);
            break;
        case GPS_MNC:
            if(lLocAge > (m_trackingInterval * 0.25))
            {
                lRet = m_MNC;
            }
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_MNC : " + lRet);
            break;
        case GPS_LAC:
        {
            try
            {
                // The cast assumes a GSM cell location; any other failure lands in the Throwable
                // branch and leaves 0.
                GsmCellLocation celLoc = (GsmCellLocation) m_telManager.getCellLocation();
                
                if(lLocAge > (m_trackingInterval * 0.25))
                {
                    lRet = (long) celLoc.getLac();
                    // The LAC is cached with a synchronous commit so the SecurityException branch
                    // can return it later.
                    sharedPreferences.edit().putLong("last_location_gsm_lac", lRet).commit();
                }
            }
            catch(SecurityException se)
            {
                // Without permission the cached LAC is returned, or Integer.MAX_VALUE if none was
                // ever stored.
                lRet = sharedPreferences.getLong("last_location_gsm_lac", MAX_AGE_VALUE_1); 
            }
            catch(Throwable e) {
                e.printStackTrace();
            }
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_LAC : " + lRet);
            break;
        }
        case GPS_CELL_ID:
        {
            try
            {
                GsmCellLocation celLoc = (GsmCellLocation) m_telManager.getCellLocation();

                if(lLocAge > (m_trackingInterval * 0.25))
                {
                    lRet = (long) celLoc.getCid();
                    sharedPreferences.edit().putLong("last_location_gsm_id", lRet).commit();
                }
                // On success the break leaves before the log line below, so only the exception
                // paths reach it.
                break;
            }
            catch(SecurityException se)
            {
                lRet = sharedPreferences.getLong("last_location_gsm_id", MAX_AGE_VALUE_1); 
            }
            catch(Throwable e) {
                e.printStackTrace();
            }
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_CELL_ID : " + lRet);
            break;
        }
        case GPS_ENABLE_ON_DEVICE:
            // Reports 1 only when a fix is held and the GPS provider is enabled.
            if(m_loc != null && isGPSOn()) lRet = 1;

            Log.v("PTT",this.getClass().getSimpleName()+"GPS_ENABLE_ON_DEVICE : " + lRet);
            break;
        case NET_ENABLE_ON_DEVICE:
            // Same rule as the GPS case but for the network provider; it logs under the
            // GPS_ENABLE_ON_DEVICE label.
            if(m_loc != null && isNetworkOn()) lRet = 1;
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_ENABLE_ON_DEVICE : " + lRet);
            break;
        case GPS_LATITUDE_E6:
		    if (lLocAge <= (m_trackingInterval * 0.25))
            {
                synchronized(this)
                {
                    if (m_loc != null) lRet = (long) (m_loc.getLatitude() * 1e6);
                }
            }
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_LATITUDE_E6 : " + lRet);
            break;
        case GPS_LONGITUDE_E6:
            if (lLocAge <= (m_trackingInterval * 0.25))
            {
                synchronized(this)
                {
                    if (m_loc != null) lRet = (long) (m_loc.getLongitude() * 1e6);
                }
            }
            Log.v("PTT",this.getClass().getSimpleName()+"GPS_LONGITUDE_E6 : " + lRet);
            break;
        case NUM_OF_SATELLITE:
            if(m_loc != null) {
                // Side effect: refreshes avgSnr, and zero used satellites gives 0 instead of
                // dividing by zero.
                avgSnr = numSatelliteInUSe > 0 ? snrSum / numSatelliteInUSe : 0;
                lRet = numSatellite;
                Log.v("[PTT]", "xxxx Number used satelites: " + numSatelliteInUSe + " SNR: " + snrSum + "avg SNR: " + avgSnr);
            }
            break;
        case NUM_OF_SATELLITE_IN_USE:
            if(m_loc != null) {
                lRet = numSatelliteInUSe;
                Log.v("[PTT]", "xxxx Number used satelites: " + numSatelliteInUSe + " SNR: " + snrSum + "avg SNR: " + avgSnr);
            }
            break;
        case SATELLITE_AVG_SNR:
            if(m_loc != null) {
                avgSnr = numSatelliteInUSe > 0 ? snrSum / numSatelliteInUSe : 0;
                // The average is truncated to a whole number, so 35.7 dB-Hz returns 35.
                lRet = (long) avgSnr;
                Log.v("[PTT]", "xxxx Number used satelites: " + numSatelliteInUSe + " SNR: " + snrSum + "avg SNR: " + avgSnr);
            }
            break;
		default:
			// Unknown ids return before the summary log below.
			return 0;
		}
		
        Log.v("PTT","GPS GetPositionData long: "+ lRet + " Type: " + iDataToReturn);
		return lRet;
	}
	
	public synchronized boolean Init(LocationManager locationManager, Context context) {
		// When Init runs again, the listener on the old manager is removed first, so satellite
		// callbacks are not registered twice.
		if (m_locationManager != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mStatusCallback != null)
				m_locationManager.unregisterGnssStatusCallback(mStatusCallback);
			else if (gpsStatusListener != null)
				m_locationManager.removeGpsStatusListener(gpsStatusListener);
		}
		m_locationManager = locationManager;		
        try
        {
		    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
		    	initCallBack();
                // initCallBack must run before registration, since it creates the callback being
                // registered.
                ApiCompat.registerGnssCallback(m_locationManager, mStatusCallback);
            }
            else {
            	// The legacy listener has to be built before addGpsStatusListener, because the
            	// field is null until then.
            	getStelliteINfo();
                m_locationManager.addGpsStatusListener(gpsStatusListener);
            }

        }catch (SecurityException  e){
            e.printStackTrace();
        }

        m_telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		String networkOperator = m_telManager.getSimOperator();
		if ((networkOperator != null) && (networkOperator.length() > 3) ) 
		{
			// The first three digits are the MCC and the rest the MNC; for example, "12345" gives
			// MCC 123 and MNC 45.
			m_MCC = Long.parseLong( networkOperator.substring(0, 3));
			m_MNC = Long.parseLong( networkOperator.substring(3));
		}
		
		// This is the only place the static preferences are assigned.
		sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE); 
		// Returns false only when a null LocationManager was passed.
		return m_locationManager == null ? false :true;
	}
	

	
	public void RetrieveImmediatePosition() {
        // get net position for first immediate position read
        // get GPS position latter and send it also
        if(isOn()) {
            // A fallback: if no new GPS fix arrives within 2500 ms (1000 + 1500), the last known
            // locations are used anyway.
            retPositionHandler.postDelayed( new Runnable()
            {
                @Override
                public void run()
                {
                    RetrievePosition();
                }
            }, MIN_LOC_UPD_PERIOD + 1500);

            bSendImmediateNetPostion = true;

            if(DeviceModel.isSonimXp5Device() || isAlsoGPSSelectedByUser()) {
            	
                // Only this flag makes onLocationChanged cancel the fallback and send at once.
                // With only the network flag set, the fallback always fires.
                bSendImmediateGPSPostion = true;
            }

            if (JalsaNoMain.getInstance() != null) {
                JalsaNoMain.getInstance().runOnUiThread(requestNewFixRunnable);
            }
    }
        else RetrievePosition();
	}
	
	public boolean RetrievePosition() {
		// Forward mode: a new fix is requested after every successful retrieval.
		return RetrievePosition(true);
	}

	public boolean RetrievePosition(boolean isForward) {
		// If we are in emergency mode, always send location
        boolean isUserInEmergency = (UserAccessRightsProvider.getSendLocationInEmergency().canSendLocation() &&
                                    MTService.sosIniteator == false);


        // Returns false without touching the stored fix when the permission check fails, or when
        // the emergency access right allows sending while sosIniteator is false.
        if (!checkAllLocationPermissions() || isUserInEmergency) {
            Log.v("PTT", "GPS RetrievePosition return without get bcz user not in eme ");
            return false;
        }

        try {
            // first get last known network location
            Location tmp_loc = null ;
            // On the device model checked here, network locations are never read, so only GPS is
            // considered.
            if(! DeviceModel.isSonimXp5Device()) { // for sonim case we should not get last known network location
                tmp_loc = m_locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            else {
                Log.v("PTT", "GPS : device is xp5, so not getting network location");
            }

		    Location loc_gps = null;
		    // The GPS last-known fix is read only when no network fix exists, when the user
		    // enabled also-GPS, or on that device model.
		    if(tmp_loc == null || isAlsoGPSSelectedByUser() || DeviceModel.isSonimXp5Device()) {
		        loc_gps = m_locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            // empty location for network or GPS
            if( loc_gps == null || tmp_loc == null) {
		        // When only one source has a fix, it is applied without comparing ages.
		        if( loc_gps != null)
                {
                    applyNewLocation(loc_gps);

                    String message = "GPS : we have only gps location";
                    
                    if (JalsaNoMain.getInstance() != null) {
                        if (isForward) {
                            JalsaNoMain.getInstance().runOnUiThread(requestNewFixRunnable);
				        }
                    }

                    Log.v("PTT", message);
                    MTService.iprs_ui_detail_log_message_cb(message);

                    return true;
                }
                else if(tmp_loc != null)
                {
                    applyNewLocation(tmp_loc);

                    String message = "GPS : we have only network location";

                    if (JalsaNoMain.getInstance() != null) {
                        if (isForward) {
                            JalsaNoMain.getInstance().runOnUiThread(requestNewFixRunnable);
                        }
                    }

                    Log.v("PTT", message);
                    MTService.iprs_ui_detail_log_message_cb(message);

                    return true;
                }
                else
                {
                    // Here both are null, so applyNewLocation keeps any earlier fix and
                    // re-notifies if one exists. The method still returns true.
                    applyNewLocation(tmp_loc);

                    String message = "GPS : we don't have any location , sending last known";

                    if (JalsaNoMain.getInstance() != null) {
                        if (isForward) {
                            JalsaNoMain.getInstance().runOnUiThread(requestNewFixRunnable);
                        }
                    }

                    Log.v("PTT", message);
                    MTService.iprs_ui_detail_log_message_cb(message);

                    return true;
                }
            }
            else {
			    Log.v("PTT","GPS : we have both locations");
            }

            // Ages are in whole seconds; they can be computed here because both fixes are
            // non-null.
            long lGPSAge = (SystemClock.elapsedRealtimeNanos() - loc_gps.getElapsedRealtimeNanos())/1000000000L ;
            long lNetLocAge = (SystemClock.elapsedRealtimeNanos() - tmp_loc.getElapsedRealtimeNanos())/1000000000L;

            String strGPS = "GPS : GPS     postion lat: " + loc_gps.getLatitude() + "; lon: " + loc_gps.getLongitude() + "; Age: " + lGPSAge + "; Accuracy: "+  loc_gps.getAccuracy();
            String strNet = "GPS : Network postion lat: " + tmp_loc.getLatitude() + "; lon: " + tmp_loc.getLongitude() + "; Age: " + lNetLocAge + "; Accuracy: " + tmp_loc.getAccuracy();
            Log.v("PTT", strGPS);
            Log.v("PTT", strNet);

            MTService.iprs_ui_detail_log_message_cb(strGPS); 
            MTService.iprs_ui_detail_log_message_cb(strNet);
            
            String message = "";


            // GPS is checked first, so a GPS fix 200 s old beats a network fix 10 s old; both are
            // under the 300 s limit.
            if(lGPSAge <= ACCEPTABLE_AGE)	{
                message = "Approving GPS(under acceptable age)";
                applyNewLocation(loc_gps);
            } else
					if(lNetLocAge <= ACCEPTABLE_AGE) {
                message = "Approving network location(under acceptable age)";
						applyNewLocation(tmp_loc);
					} else
							// otherwise the younger location wins
							if(lNetLocAge < lGPSAge){
                message = "Approving Network(is less then GPS location age)";
								applyNewLocation(tmp_loc);
							} else{
                message = "Approving GPS(is less then network location age)";
                            applyNewLocation(loc_gps);
                        }
            
                    Log.v("PTT","GPS:"+message);


			
                if (JalsaNoMain.getInstance() != null) {
                    // With isForward false the choice is applied but no new fix is requested.
                    if(isForward)
                   		 JalsaNoMain.getInstance().runOnUiThread(requestNewFixRunnable);
                }

            
            Log.v("PTT", message);
            MTService.iprs_ui_detail_log_message_cb(message);

            return true;
        } catch (Exception e){
            Log.v("PTT", this.getClass().getSimpleName()+"GPS Excep" + e.getMessage());
			e.printStackTrace();
        }
		return false;
	}
	
	public boolean TrackPosition(int iTrackingInterval, int iPeriod)
	{
        if(!isOn()) {
            // Seconds become milliseconds, so 60 gives 60000. In this branch the timer is always
            // rescheduled.
            m_trackingInterval = iTrackingInterval * 1000 ;
            m_Period = iPeriod;
            SchedulePeriodicTimer();
            return true;
        }

        boolean bReschedule = false;
        // With a provider enabled, the timer is restarted only when the interval actually changes;
        // an unchanged interval keeps the current schedule.
        if(m_trackingInterval != iTrackingInterval*1000) bReschedule=true;

		// update params
        m_trackingInterval = iTrackingInterval * 1000 ;
		m_Period = iPeriod;
        AudioHelper.appendLongAndLog(new StringBuilder().append(this.getClass().getSimpleName()).append("TrackPosition Int:"), m_trackingInterval, "PTT");
		// If interval has changed, restart the timer
        if(bReschedule)
			SchedulePeriodicTimer();
		
		return true;
	}
	
	// Cancel the tracking timer and store the abort flag
	public boolean Stop(boolean bAbort){

        if(mIntervalTimer != null)
        {
        	mIntervalTimer.cancel();
        	mIntervalTimer = null;
        }
		// Because the interval resets to 0, any later positive TrackPosition interval counts as
		// changed and reschedules. Posts already queued on handler are dropped.
		if (m_locationManager != null)
			m_locationManager.removeUpdates(m_locationGPSListener);
		handler.removeCallbacksAndMessages(null);
		// retPositionHandler is not cleared here, so a pending fallback from
		// RetrieveImmediatePosition still runs.
		m_aborted = bAbort;
		m_trackingInterval = 0;
		return true;
	}
	
	// Closing provider
	// no Timers and no locations
	public synchronized void close() {
		// Before Init nothing is cancelled, because every step here sits inside this check.
		if (m_locationManager != null)
		{
			if (m_locationGPSListener != null)
				m_locationManager.removeUpdates(m_locationGPSListener);
		
			if(mIntervalTimer != null)
	        {
	        	mIntervalTimer.cancel();
	        	mIntervalTimer = null;
	        }

	        handler.removeCallbacksAndMessages(null);
	        
	        if(retPositionHandler != null)
	        	retPositionHandler.removeCallbacksAndMessages(null);
			
			m_trackingInterval = 0;

			// Also cancels the UI alarm identified by TRACKING_TIMER.
			MTService.iprs_ui_cancel_ui_alarm_call_back(TRACKING_TIMER);
		}
	}
	// Get the last known position
	// No Call back will provided
	// Returns a placeholder location when none is known
	public Location getLastKnownPosition() {
		Location lastLoc;
		synchronized(this) {
            lastLoc = m_loc;
            if( lastLoc == null )
            {
                // This local variable hides the field, so m_loc stays null. The new location
                // carries fixed values and the current elapsed time, so its age reads 0.
                Location m_loc = new Location(LocationManager.GPS_PROVIDER);
                m_loc.setLongitude( -6692 );
                m_loc.setLatitude( 51482315 );
                m_loc.setAltitude( 130000000);
                m_loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                return m_loc;
            }
		}	
		
		return lastLoc;
	}
	
	public boolean isGPSOn() {
		
		// False before Init; a provider the manager does not know is also reported as false.
		if(m_locationManager == null) return false;
        boolean bRet = false;
		try
		{
			bRet = m_locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		catch(Exception e)
		{
			Log.v("PTT",this.getClass().getSimpleName()+"->GPS_PROVIDER not available in location manager");
		}

		return bRet;
	}

	public boolean isNetworkOn() {
		
		if(m_locationManager == null) return false;
        boolean bRet = false;
		try
		{
			bRet = m_locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}
		catch(Exception e)
		{
			Log.v("PTT",this.getClass().getSimpleName()+"->NETWORK_PROVIDER not available in location manager");
		}

		return bRet;
	}

	/**
	 * Unlike isOn, there is no null check. Before Init the NullPointerException is caught, so the
	 * result is false.
	 */
	public boolean isProviderAvailable() {
		boolean isGPSOn = false;
		boolean isNetOn = false;
		try
		{
			isGPSOn = m_locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		catch(Exception e)
		{
		}

		try
		{
			isNetOn = m_locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}
		catch(Exception e)
		{
		}

		return isGPSOn || isNetOn;
	}
	
	/**
	 * Sets the current location
	 * @param loc
	 */
	public synchronized void setLocation(Location loc)
	{
		// Unlike applyNewLocation, this accepts null, which clears the fix, and sends no
		// notification.
		m_loc = loc;
	}

	/**
	 * Static pass-throughs to private state and methods of the given instance; onLocationChanged
	 * uses the flag, handler and clear helpers.
	 */
	public static boolean isSendImmediateGPSPosition(PositionProvider pp) {
        return(pp.bSendImmediateGPSPostion);
    }

    public static LocationManager getLocationManager(PositionProvider pp) {
        return(pp.m_locationManager);
    }

	public  static Handler getRetPositionHandler(PositionProvider pp) {
        return(pp.retPositionHandler);
    }

    public static void clearSendImmediateGPSPosition(PositionProvider pp) {
        pp.bSendImmediateGPSPostion = false;
    }
    public static void clearSendImmediateNetPosition(PositionProvider pp) {
        pp.bSendImmediateNetPostion = false;
    }

    public static void runRequestNewFix(PositionProvider pp) {
        pp.RequestNewFix();
    }

    public static void runStartUpdateTimer(PositionProvider pp) {
        pp.StartUpdateTimer();
    }

    public static void logLocation(PositionProvider pp, Location loc) {
        pp.saveLocationInLog(loc);
    }

    public void getStelliteINfo() {
        gpsStatusListener = new GpsStatus.Listener() {
            public void onGpsStatusChanged(int event) {

                // Only satellite-status events are handled; start, stop and first-fix events are
                // ignored.
                if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                    try {
                        numSatellite = 0;
                        numSatelliteInUSe = 0;
                        snrSum = 0;

                            // getGpsStatus(null) creates a new status object on each event rather
                            // than reusing one.
                            GpsStatus mStatus = getLocationManager(PositionProvider.this).getGpsStatus(null);
                            Iterable<GpsSatellite> mSatellites = mStatus.getSatellites();
                            if (mSatellites != null) {
                                Iterator mSatI = mSatellites.iterator();
                                while (mSatI.hasNext()) {
                                    numSatellite++;
                                    GpsSatellite mSat = (GpsSatellite) mSatI.next();

                                    // Every satellite listed is counted, but only those used in
                                    // the fix add to numSatelliteInUSe and snrSum.
                                    if (mSat.usedInFix()) {
                                        numSatelliteInUSe++;
                                        snrSum += mSat.getSnr();
                                    }
                                }

                            }
                    } catch (Exception e) {

                    }
                }
            }
        };
    }
	
}
