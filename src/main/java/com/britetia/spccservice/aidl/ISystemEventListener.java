package com.britetia.spccservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for three data-less system events with fixed transaction codes: 1 airplane mode,
 * 2 shutdown, 3 factory reset. The proxy and onTransact must keep the same numbering, so a new
 * event needs a new unused code.
 */
public interface ISystemEventListener extends IInterface
{
    public static abstract class Stub extends Binder
        implements ISystemEventListener
    {

        private static final String DESCRIPTOR = "com.britetia.spccservice.aidl.ISystemEventListener";

        /**
         * Same-process callers get the Stub directly. Remote binders are wrapped in a Proxy. A
         * null binder gives null.
         */
        public static ISystemEventListener asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.britetia.spccservice.aidl.ISystemEventListener");
            if(iinterface != null && (iinterface instanceof ISystemEventListener))
                return (ISystemEventListener)iinterface;
            else
                return new Proxy(ibinder);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException
        {
            // Unlisted codes go to Binder.onTransact and reach none of these methods.
            switch(i)
            {
            case 1:
                // The parcel carries only the interface token. A mismatch throws before the
                // handler runs.
                parcel.enforceInterface("com.britetia.spccservice.aidl.ISystemEventListener");
                onAirplaneModeEnabled();
                return true;

            case 2:
                parcel.enforceInterface("com.britetia.spccservice.aidl.ISystemEventListener");
                onDeviceShutdown();
                return true;

            case 3:
                parcel.enforceInterface("com.britetia.spccservice.aidl.ISystemEventListener");
                onFactoryReset();
                return true;

            // IBinder.INTERFACE_TRANSACTION is answered with this interface's descriptor.
            case 1598968902:
                parcel1.writeString("com.britetia.spccservice.aidl.ISystemEventListener");
                return true;
            }
            return super.onTransact(i, parcel, parcel1, j);
        }

        public Stub()
        {
            attachInterface(this, "com.britetia.spccservice.aidl.ISystemEventListener");
        }

        public static class Proxy
            implements ISystemEventListener
        {

            private IBinder mRemote;

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "com.britetia.spccservice.aidl.ISystemEventListener";
            }

            @Override
            public void onAirplaneModeEnabled()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.britetia.spccservice.aidl.ISystemEventListener");
                    // Flag 1 is FLAG_ONEWAY. The sender does not block on the listener, and no
                    // reply or exception comes back.
                    mRemote.transact(1, parcel, null, 1);
                }
                finally
                {
                    parcel.recycle();
                }
            }

            @Override
            public void onDeviceShutdown()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.britetia.spccservice.aidl.ISystemEventListener");
                    // Code 2 must match the case that calls onDeviceShutdown.
                    mRemote.transact(2, parcel, null, 1);
                }
                finally
                {
                    parcel.recycle();
                }
            }

            @Override
            public void onFactoryReset()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.britetia.spccservice.aidl.ISystemEventListener");
                    // Code 3 must match the case that calls onFactoryReset.
                    mRemote.transact(3, parcel, null, 1);
                }
                finally
                {
                    parcel.recycle();
                }
            }

            public Proxy(IBinder ibinder)
            {
                mRemote = ibinder;
            }
        }
    }


    public abstract void onAirplaneModeEnabled()
        throws RemoteException;

    public abstract void onDeviceShutdown()
        throws RemoteException;

    public abstract void onFactoryReset()
        throws RemoteException;
}
