package com.britetia.spccservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the service reports the bandwidth state as a single int. The stub
 * and the proxy must agree on the descriptor string and on transaction code 1.
 */
public interface IConnectionQualityListener extends IInterface
{
    public static abstract class Stub extends Binder
        implements IConnectionQualityListener
    {

        private static final String DESCRIPTOR = "com.britetia.spccservice.aidl.IConnectionQualityListener";

        /**
         * In the same process queryLocalInterface returns the Stub itself, so calls go direct.
         * Otherwise a Proxy marshals them over the binder. A null binder gives null.
         */
        public static IConnectionQualityListener asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.britetia.spccservice.aidl.IConnectionQualityListener");
            if(iinterface != null && (iinterface instanceof IConnectionQualityListener))
                return (IConnectionQualityListener)iinterface;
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
            switch(i)
            {
            case 1:
                // Rejects a parcel whose interface token does not match, so a caller of a
                // different interface cannot reach this method.
                parcel.enforceInterface("com.britetia.spccservice.aidl.IConnectionQualityListener");
                onBandwidthStateChange(parcel.readInt());
                return true;

            // IBinder.INTERFACE_TRANSACTION answers a descriptor query with this interface's name.
            case 1598968902:
                parcel1.writeString("com.britetia.spccservice.aidl.IConnectionQualityListener");
                return true;
            }
            return super.onTransact(i, parcel, parcel1, j);
        }

        public Stub()
        {
            attachInterface(this, "com.britetia.spccservice.aidl.IConnectionQualityListener");
        }

        public static class Proxy
            implements IConnectionQualityListener
        {

            private IBinder mRemote;

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "com.britetia.spccservice.aidl.IConnectionQualityListener";
            }

            @Override
            public void onBandwidthStateChange(int i)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.britetia.spccservice.aidl.IConnectionQualityListener");
                    parcel.writeInt(i);
                    // Flag 1 is FLAG_ONEWAY. The call returns without waiting and has no reply
                    // parcel, so anything the listener throws never reaches the sender.
                    mRemote.transact(1, parcel, null, 1);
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


    public abstract void onBandwidthStateChange(int i)
        throws RemoteException;
}
