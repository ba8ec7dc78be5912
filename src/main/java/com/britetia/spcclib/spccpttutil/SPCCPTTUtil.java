package com.britetia.spcclib.spccpttutil;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.britetia.spccservice.aidl.IServiceInterface;

/**
 * Thin wrapper over the remote service. Every method swallows RemoteException, so a failed or dead
 * service reads as false, or as nothing happening for startActivity.
 */
public class SPCCPTTUtil
{

    public final IServiceInterface service;

    public SPCCPTTUtil(IServiceInterface iserviceinterface, Context context)
    {
        service = iserviceinterface;
    }

    public boolean allowPttKeyWakeup(boolean flag)
    {
        boolean flag1 = false;
        try
        {
            // False means either that the service refused or that the call failed, and callers
            // cannot tell which.
            if(service.allowPttKeyWakeup(flag))
                flag1 = true;
        }
        catch(RemoteException remoteexception) { }
        return flag1;
    }

    public boolean enableVolumeKeyEvent(boolean flag)
    {
        boolean flag1 = false;
        try
        {
            if(service.enableVolumeKeyEvent(flag))
                flag1 = true;
        }
        catch(RemoteException remoteexception) { }
        return flag1;
    }

    public boolean getVolumeKeyEventStatus()
    {
        boolean flag = false;
        try
        {
            flag = service.getVolumeKeyEventStatus();
        }
        catch(RemoteException remoteexception) { }
        return flag;
    }

    public boolean isPttKeyWakeupAllowed()
    {
        boolean flag = false;
        try
        {
            flag = service.isPttKeyWakeupAllowed();
        }
        catch(RemoteException remoteexception) { }
        return flag;
    }

    public void startActivity(Intent intent)
    {
        try
        {
            service.startActivity(intent);
        }
        catch(RemoteException remoteexception) { }
    }

}
