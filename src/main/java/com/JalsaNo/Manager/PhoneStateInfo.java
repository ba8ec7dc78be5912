/*
 * Keeps a process-wide picture of cellular state in JalsaNoMain: signal strength in dBm, the
 * latest cell location string with its id and a change counter, and the isOutServiceRaised flag.
 * The constructor sets signalStrength once, first from the first observed cell and then, on
 * Android P and later, from the modem's current reading, which replaces it. After that, callbacks
 * keep the fields current, but they only arrive once the instance has been registered with
 * TelephonyManager.listen. Each signal callback goes through checkSignalStrength, the same
 * conversion the constructor uses on P and later.
 */
package com.JalsaNo.Manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Util.Log;
import com.JalsaNo.permission.MTPermissionManager;

import java.util.List;

/**
 * Listener that copies telephony readings into static fields of JalsaNoMain. Other code
 * reads those fields, so each callback overwrites the shared value.
 */
public class PhoneStateInfo extends PhoneStateListener {

    public static String LOG_TAG = "PhoneStateInfo";
    private Context mAppContext;
    /**
     * Kept so checkSignalStrength can query the network type on pre-Q CDMA devices. It stays null
     * when the system returns no telephony service, and then the constructor reads nothing.
     */
    private TelephonyManager mTelephonyManager=null;

    public PhoneStateInfo(Context context) {
        super();
        mAppContext = context;
        mTelephonyManager = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        Log.i(LOG_TAG, "Constructor Init ");
        if (mTelephonyManager != null) {
            // getAllCellInfo needs API 17 (JELLY_BEAN_MR1), so older devices skip this block; the
            // P check below also fails there, leaving signalStrength as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {


                    // Without location permission the cell info read is skipped. The signal read
                    // below still runs.
                    if(MTPermissionManager.INSTANCE.checkLocationPermission()){

                    // Only element 0 of the list is read. A null or empty list is logged and
                    // leaves signalStrength untouched.
                    List<CellInfo> cellInfo = mTelephonyManager.getAllCellInfo(); //This will give info of all observed cells
                    if(cellInfo!=null && cellInfo.size()>0) {
                        // If the first cell's type is not matched below, signalStrength keeps its
                        // previous value. That covers WCDMA on API 17, and NR or TD-SCDMA below Q.
                        if (cellInfo.get(0) instanceof CellInfoLte) {
                            JalsaNoMain.signalStrength = ((CellInfoLte) cellInfo.get(0)).getCellSignalStrength().getDbm();
                            Log.i(LOG_TAG, "signalStrength: " + JalsaNoMain.signalStrength);
                        }else if (cellInfo.get(0) instanceof CellInfoCdma) {
                            JalsaNoMain.signalStrength = ((CellInfoCdma) cellInfo.get(0)).getCellSignalStrength().getDbm();
                            Log.i(LOG_TAG, "signalStrength: " + JalsaNoMain.signalStrength);
                        }else if (cellInfo.get(0) instanceof CellInfoGsm) {
                            JalsaNoMain.signalStrength = ((CellInfoGsm) cellInfo.get(0)).getCellSignalStrength().getDbm();
                            Log.i(LOG_TAG, "signalStrength: " + JalsaNoMain.signalStrength);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && cellInfo.get(0) instanceof CellInfoWcdma) {
                            JalsaNoMain.signalStrength = ((CellInfoWcdma) cellInfo.get(0)).getCellSignalStrength().getDbm();
                            Log.i(LOG_TAG, "signalStrength: " + JalsaNoMain.signalStrength);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (cellInfo.get(0) instanceof CellInfoNr) {
                                JalsaNoMain.signalStrength = ((CellInfoNr) cellInfo.get(0)).getCellSignalStrength().getDbm();
                                Log.i(LOG_TAG, "signalStrength: " + JalsaNoMain.signalStrength);
                            }else if (cellInfo.get(0) instanceof CellInfoTdscdma) {
                                JalsaNoMain.signalStrength = ((CellInfoTdscdma) cellInfo.get(0)).getCellSignalStrength().getDbm();
                                Log.i(LOG_TAG, "signalStrength: " + JalsaNoMain.signalStrength);
                            }
                        }
                    }else{
                        Log.i(LOG_TAG, "no cell signal info");
                    }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(LOG_TAG, "signalStrength Exception :- "+e.getMessage());
                }
            }

            //call to get the latest signal strength
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On P and later this replaces whatever the cell info branch stored; a null
                // SignalStrength from the system yields -120.
                JalsaNoMain.signalStrength = checkSignalStrength(mTelephonyManager.getSignalStrength());
            }

        }
    }

    /**
     * Returns -120 when signalStrength is null, or on Q and later when no cell readings are
     * present. Below Q, the GSM branch converts the getGsmSignalStrength ASU value to dBm,
     * returning -120 when it is unknown (99).
     */
    public int checkSignalStrength(SignalStrength signalStrength){
        // -120 dBm is the value returned whenever no usable reading exists.
        if(signalStrength==null) return -120;
        int strength = -120;
        Log.i("PTT","checkSignalStrength: "+signalStrength.toString());
        Log.i(LOG_TAG,"checkSignalStrength: "+signalStrength.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the first entry of getCellSignalStrengths supplies the dBm directly;
            // with no entries the -120 default is returned.
            if (signalStrength.getCellSignalStrengths().size() > 0) {
                strength = signalStrength.getCellSignalStrengths().get(0).getDbm();
            } else {
                Log.i(LOG_TAG, "checkSignalStrength: no cell signal info");
            }
        } else {
            if (signalStrength.isGsm()) {
                int asu = signalStrength.getGsmSignalStrength();
                // Example: asu 20 gives -113 + 2*20 = -73 dBm and asu 0 gives -113. The value 99
                // means unknown and maps to -120 instead of the formula's 85.
                strength = (asu == 99) ? -120 : -113 + 2 * asu;
            } else {
                // Non-GSM readings before Q use the EVDO dBm when the current network type is one
                // of the three EVDO revisions, and the CDMA dBm otherwise.
                if (mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0 || mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A || mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                    strength = signalStrength.getEvdoDbm();
                } else {
                    strength = signalStrength.getCdmaDbm();
                }
            }
        }
        return strength;
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        super.onCellLocationChanged(location);
        // Null locations return before the counter, so numOfLocationsChanged counts only non-null
        // updates.
        if(location==null)
            return;
        JalsaNoMain.cellLocationChange = location.toString();
        Log.i("PTT", "onCellLocationChanged: "+location.toString());

        JalsaNoMain.numOfLocationsChanged++;
        Log.i("PTT", "onCellLocationChanged: numOfLocationsChanged: "+JalsaNoMain.numOfLocationsChanged);
        // cellLocationId takes the base station id for CDMA and the cell id for GSM. Any other
        // location subclass still updates the string and counter but keeps the previous id.
        if(location instanceof CdmaCellLocation){
            JalsaNoMain.cellLocationId = ((CdmaCellLocation)location).getBaseStationId();
        }else if (location instanceof GsmCellLocation){
            JalsaNoMain.cellLocationId = ((GsmCellLocation)location).getCid();
        }
        Log.i("PTT", "onCellLocationChanged, cellLocationId: "+JalsaNoMain.cellLocationId);
    }

    /**
     * listen for data connection changed
     */
    @Override
    public void onDataConnectionStateChanged(int state) {
        Log.v("PTT", getClass().getSimpleName()+"Telephony Manager Data Connection State Changed, current state :"+state);
        // DATA_DISCONNECTED sets isOutServiceRaised, and only STATE_IN_SERVICE in
        // onServiceStateChanged clears it. DATA_CONNECTED therefore only logs while the flag is
        // still set.
        switch (state) {
            case TelephonyManager.DATA_CONNECTED :
                if (JalsaNoMain.isOutServiceRaised) {
                    Intent phoneStateIntent = new Intent();
                    Log.v("[PTT]", getClass().getSimpleName()+" Telephony Manager Data Connection State Connected");
                }
                break;

            case TelephonyManager.DATA_DISCONNECTED :
                if (!JalsaNoMain.isOutServiceRaised) {
                    JalsaNoMain.isOutServiceRaised = true;
                    Log.v("[PTT]", getClass().getSimpleName()+" Telephony Manager Data Connection State Disconnected");
                }
                break;

            case TelephonyManager.DATA_CONNECTING :
                Log.v("[PTT]", getClass().getSimpleName()+"Telephony Manager Data Connection State Connecting");
                break;

            case TelephonyManager.DATA_SUSPENDED :
                Log.v("[PTT]", getClass().getSimpleName()+"Telephony Manager Data Connection State Suspended");
                break;
        }
        super.onDataConnectionStateChanged(state);
    }

    /**
     * listen for cellular connectivity changes
     */
    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        Log.v("PTT", getClass().getSimpleName()+"Telephony Manager Service State:" + serviceState.getState());
        // Only the in-service and out-of-service states touch the flag. Emergency-only and
        // power-off states fall through and leave it as it was.
        switch (serviceState.getState()) {
            case ServiceState.STATE_IN_SERVICE :
                if (JalsaNoMain.isOutServiceRaised) {
                    Log.v("[PTT]", getClass().getSimpleName()+" Telephony Manager In Service Broadcast Raised");
                    JalsaNoMain.isOutServiceRaised = false;
                }
                break;
            case ServiceState.STATE_OUT_OF_SERVICE:
                Log.v("[PTT]", getClass().getSimpleName()+" Telephony Manager Out Of Service Broadcast Raised");
                JalsaNoMain.isOutServiceRaised=true;
                break;
        }
        super.onServiceStateChanged(serviceState);
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // Each callback overwrites the value the constructor stored with the converted reading.
        JalsaNoMain.signalStrength = checkSignalStrength(signalStrength);
        Log.i(LOG_TAG, "checkSignalStrength: Strength:"+JalsaNoMain.signalStrength);
    }
}
