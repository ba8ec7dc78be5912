/*
 * Registers and cancels geofences through the remote service, tagging each add request with the
 * caller's package name. An add call goes to the service only when the info object, its latitude
 * and longitude arrays and the PendingIntent are all non-null; otherwise it returns false. Removal
 * is keyed by request code and geofence id. Remote failures are swallowed and come back as false.
 */
package com.britetia.spcclib.spcccommon;

import android.app.PendingIntent;
import android.content.Context;
import android.os.RemoteException;

import com.britetia.spccservice.aidl.IServiceInterface;

public class SPCCLocation {

	public final IServiceInterface serviceInterface;

	public final Context context;

	public static final String GEO_ID = "geoId";
	public static final String SPCC_GEOFENCE_STATE = "geofence_state";

	public SPCCLocation(IServiceInterface serviceInterface, Context context) {
		this.serviceInterface = serviceInterface;
		this.context = context;
	}

	/**
	 * Starts Geofence tracking for polygon
	 * 
	 * @param info
	 * @param geoFenceIntent
	 * @return
	 */
	public boolean startPolygonGeofenceTracking(GeoFenceInfo info,
			PendingIntent geoFenceIntent) {
		boolean return_value = false;
		try {
			// A null info or intent skips the remote call, so return_value stays false.
			if (info != null && geoFenceIntent != null) {
				// Only null arrays are rejected; arrays of different or small lengths are passed
				// to the service unchanged.
				if (info.latitudes != null && info.longitudes != null) {
					return_value = serviceInterface.addPolygonGeoFence(
							context.getPackageName(), info.geoId,
							info.latitudes, info.longitudes, geoFenceIntent);
				}
			}
		} catch (RemoteException evt) {

		}
		return return_value;
	}

	/**
	 * Starts Geofence tracking for rectangle
	 * 
	 * @param info
	 * @param geoFenceIntent
	 * @return
	 */
	@Deprecated
	public boolean startRectangularGeofenceTracking(GeoFenceInfo info,
			PendingIntent geoFenceIntent) {
		boolean return_value = false;
		try {
			if (info != null && geoFenceIntent != null) {
				if (info.latitudes != null && info.longitudes != null) {
					// Uses the same checks and argument order as the polygon version, but calls
					// the service's rectangular method instead.
					return_value = serviceInterface.addRectangularGeoFence(
							context.getPackageName(), info.geoId,
							info.latitudes, info.longitudes, geoFenceIntent);
				}
			}
		} catch (RemoteException evt) {

		}
		return return_value;
	}

	/**
	 * Cancels Geofence tracking for polygon
	 * 
	 * @param requestCode
	 * @param geofenceId
	 * @return
	 */
	public boolean stopPolygonGeofenceTracking(int requestCode,
			String geofenceId) {
		boolean return_value = false;
		try {
			// Sends no package name, so the geofence is identified only by requestCode and
			// geofenceId; no argument checks are made.
			return_value = serviceInterface.removePolygonGeofence(requestCode,
					geofenceId);
		} catch (RemoteException evt) {
		}
		return return_value;
	}

	/**
	 * Cancels Geofence tracking for rectangle
	 * 
	 * @param requestCode
	 * @param geofenceId
	 * @return
	 */
	@Deprecated
	public boolean stopRectangularGeofenceTracking(int requestCode,
			String geofenceId) {
		boolean return_value = false;
		try {
			return_value = serviceInterface.removeRectangularGeofence(
					requestCode, geofenceId);
		} catch (RemoteException evt) {
		}
		return return_value;
	}

	/**
	 * Passes longitude before latitude, in the same order as this method's parameters, so swapping
	 * them at a call site would silently move the point.
	 */
	private void setDebugMockLocation(int eventType, double longitude,
			double latitude, boolean getDebugMockLocation) {
		try {
			serviceInterface.setDebugMockLocation(context.getPackageName(),
					eventType, longitude, latitude, getDebugMockLocation);
		} catch (RemoteException evt) {

		}
	}

}
