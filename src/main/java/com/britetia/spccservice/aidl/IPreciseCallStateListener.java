package com.britetia.spccservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that carries a call state from the service as a single int. The stub and the
 * proxy must agree on the descriptor string and on transaction code 1.
 */
public interface IPreciseCallStateListener extends IInterface
{
    public static abstract class Stub extends Binder
        implements IPreciseCallStateListener
    {

        private static final String DESCRIPTOR = "com.britetia.spccservice.aidl.IPreciseCallStateListener";

        /**
         * In the same process the Stub is returned directly and no parceling happens. A remote
         * binder is wrapped in a Proxy. A null binder gives null.
         */
        public static IPreciseCallStateListener asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.britetia.spccservice.aidl.IPreciseCallStateListener");
            if(iinterface != null && (iinterface instanceof IPreciseCallStateListener))
                return (IPreciseCallStateListener)iinterface;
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
                // A mismatched interface token throws here, before the int is read.
                parcel.enforceInterface("com.britetia.spccservice.aidl.IPreciseCallStateListener");
                onPreciseCallStateChanged(parcel.readInt());
                return true;

            // IBinder.INTERFACE_TRANSACTION is answered with this interface's descriptor.
            case 1598968902:
                parcel1.writeString("com.britetia.spccservice.aidl.IPreciseCallStateListener");
                return true;
            }
            return super.onTransact(i, parcel, parcel1, j);
        }

        public Stub()
        {
            attachInterface(this, "com.britetia.spccservice.aidl.IPreciseCallStateListener");
        }

        public static class Proxy
            implements IPreciseCallStateListener
        {

            private IBinder mRemote;

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "com.britetia.spccservice.aidl.IPreciseCallStateListener";
            }

            @Override
            public void onPreciseCallStateChanged(int i)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.britetia.spccservice.aidl.IPreciseCallStateListener");
                    parcel.writeInt(i);
                    // Flag 1 is FLAG_ONEWAY. There is no reply, the sender does not block, and
                    // exceptions in the listener are not returned to it.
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


    public abstract void onPreciseCallStateChanged(int i)
        throws RemoteException;
}
