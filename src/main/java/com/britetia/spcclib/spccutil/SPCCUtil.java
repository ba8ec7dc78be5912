package com.britetia.spcclib.spccutil;

import android.content.Context;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.britetia.spccservice.aidl.IServiceInterface;
import com.britetia.spccservice.aidl.RunningTaskDetail;

import java.util.List;

/**
 * PTT, SOS and YELLOW are selectors for getPackageAssignedToKey. The bandwidth thresholds start at
 * 14 (moderate) and 20 (good).
 */
public class SPCCUtil
{

    public static final int PTT = 1;
    public static final int SOS = 2;
    public static final int YELLOW = 3;
    public final Context context;
    public int goodBandwidth;
    public int moderateBandwidth;
    public final IServiceInterface service;

    public SPCCUtil(IServiceInterface iserviceinterface, Context context1)
    {
        moderateBandwidth = 14;
        goodBandwidth = 20;
        service = iserviceinterface;
        context = context1;
    }

    public boolean disableHideSentSMS()
    {
        boolean flag = false;
        try
        {
            // The setting is requested under this app's own package name, as are the SMS capture
            // calls below.
            flag = service.disableHideSentSMS(context.getPackageName());
        }
        catch(RemoteException remoteexception) { }
        return flag;
    }

    public void disableInetStatusUpdate()
    {
        try
        {
            service.disableInetStatusUpdate();
        }
        catch(RemoteException remoteexception) { }
    }

    public boolean enableHideSentSMS()
    {
        boolean flag = false;
        try
        {
            flag = service.enableHideSentSMS(context.getPackageName());
        }
        catch(RemoteException remoteexception) { }
        return flag;
    }

    public void enableInetStatusUpdate(int i)
    {
        try
        {
            service.enableInetStatusUpdate(i);
        }
        catch(RemoteException remoteexception) { }
    }

    /**
     * Returns null for any selector other than PTT, SOS or YELLOW, and also when the remote call
     * fails. YELLOW is looked up under KEYCODE_CAMERA.
     */
    public String getPackageAssignedToKey(int i)
    {
        String s = null;
        try
        {
            if(i == PTT)
                s = service.getPackageAssignedToKey(KeyEvent.keyCodeFromString("KEYCODE_PTT"));
            else
            if(i == SOS)
                s = service.getPackageAssignedToKey(KeyEvent.keyCodeFromString("KEYCODE_SOS"));
            else
            if(i == YELLOW)
                s = service.getPackageAssignedToKey(KeyEvent.keyCodeFromString("KEYCODE_CAMERA"));
        }
        catch(RemoteException remoteexception) { }
        return s;
    }

    @SuppressWarnings("unchecked")
	public List<RunningTaskDetail> getRunningTaskInfo(int i)
    {
        List<RunningTaskDetail> list = null;
        try
        {
            // Null when the remote call fails, so callers must check for null before iterating.
            list = service.getRunningTaskDetail(i);
        }
        catch(RemoteException remoteexception) { }
        return list;
    }

    /**
     * Example with the defaults 14 and 20: setBandwidthLimit(10, 16, 25) passes both checks and
     * leaves moderate at 16 and good at 25. The poor value i is only checked, never stored. The
     * checks compare against the thresholds held before this call. If the second check throws,
     * moderateBandwidth has already been set to j.
     */
    public void setBandwidthLimit(int i, int j, int k)
        throws com.britetia.spcclib.protect.SensorEventListener.OutOfRangeException
    {
        if(moderateBandwidth < i)
            throw new com.britetia.spcclib.protect.SensorEventListener.OutOfRangeException("Moderate bandwidth value cannot be less then poor bandwidth value");
        moderateBandwidth = j;
        if(goodBandwidth < j || goodBandwidth < i)
        {
            throw new com.britetia.spcclib.protect.SensorEventListener.OutOfRangeException("good bandwidth value cannot be less then poor or moderate bandwidth value");
        } else
        {
            goodBandwidth = k;
            return;
        }
    }

    public int startCapturingIncomingSMS(String s)
    {
        // -1 is returned when the remote call fails.
        int i = -1;
        try
        {
            i = service.startCapturingIncomingSMS(s, context.getPackageName());
        }
        catch(RemoteException remoteexception) { }
        return i;
    }

    public boolean stopCapturingIncomingSMS(String s)
    {
        boolean flag = false;
        try
        {
            flag = service.stopCapturingIncomingSMS(s, context.getPackageName());
        }
        catch(RemoteException remoteexception) { }
        return flag;
    }

}
