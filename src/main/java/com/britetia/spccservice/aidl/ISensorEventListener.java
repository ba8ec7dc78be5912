package com.britetia.spccservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for five sensor events, none of which carries data. Each event has a fixed
 * transaction code: 1 fall, 2 impact, 3 tilt, 4 idle, 5 double tap. The proxy methods and the
 * switch in onTransact must use the same numbers. Renumbering one side breaks listeners built
 * against the other, so a new event needs a new unused code.
 */
public interface ISensorEventListener extends IInterface
{
    public static abstract class Stub extends Binder
        implements ISensorEventListener
    {

        private static final String DESCRIPTOR = "com.britetia.spccservice.aidl.ISensorEventListener";

        /**
         * In the same process this returns the Stub itself, so events arrive as direct calls.
         * Across processes it returns a Proxy. A null binder gives null.
         */
        public static ISensorEventListener asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.britetia.spccservice.aidl.ISensorEventListener");
            if(iinterface != null && (iinterface instanceof ISensorEventListener))
                return (ISensorEventListener)iinterface;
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
            // Any code not listed falls through to Binder.onTransact, which does not dispatch to
            // these methods.
            switch(i)
            {
            case 1:
                // The parcel holds only the interface token. enforceInterface throws if it names
                // another interface.
                parcel.enforceInterface("com.britetia.spccservice.aidl.ISensorEventListener");
                onFallDetected();
                return true;

            case 2:
                parcel.enforceInterface("com.britetia.spccservice.aidl.ISensorEventListener");
                onImpactDetected();
                return true;

            case 3:
                parcel.enforceInterface("com.britetia.spccservice.aidl.ISensorEventListener");
                onTiltDetected();
                return true;

            case 4:
                parcel.enforceInterface("com.britetia.spccservice.aidl.ISensorEventListener");
                onIdleDetected();
                return true;

            case 5:
                parcel.enforceInterface("com.britetia.spccservice.aidl.ISensorEventListener");
                onDoubleTapDetected();
                return true;

            // IBinder.INTERFACE_TRANSACTION is answered with this interface's descriptor.
            case 1598968902:
                parcel1.writeString("com.britetia.spccservice.aidl.ISensorEventListener");
                return true;
            }
            return super.onTransact(i, parcel, parcel1, j);
        }

        public Stub()
        {
            attachInterface(this, "com.britetia.spccservice.aidl.ISensorEventListener");
        }

        public static class Proxy
            implements ISensorEventListener
        {

            private IBinder mRemote;

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "com.britetia.spccservice.aidl.ISensorEventListener";
            }

            @Override
            public void onDoubleTapDetected()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.britetia.spccservice.aidl.ISensorEventListener");
                    // Code 5 must match the case that calls onDoubleTapDetected. Flag 1 is
                    // FLAG_ONEWAY, so no reply parcel is passed and the sender never waits on the
                    // listener.
                    mRemote.transact(5, parcel, null, 1);
                }
                finally
                {
                    parcel.recycle();
                }
            }

            @Override
            public void onFallDetected()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.britetia.spccservice.aidl.ISensorEventListener");
                    // Code 1 is fall. Oneway like the other events, so the order of delivery to
                    // one binder is kept but there is no result.
                    mRemote.transact(1, parcel, null, 1);
                }
                finally
                {
                    parcel.recycle();
                }
            }

            @Override
            public void onIdleDetected()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.britetia.spccservice.aidl.ISensorEventListener");
                    mRemote.transact(4, parcel, null, 1);
                }
                finally
                {
                    parcel.recycle();
                }
            }

            @Override
            public void onImpactDetected()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.britetia.spccservice.aidl.ISensorEventListener");
                    mRemote.transact(2, parcel, null, 1);
                }
                finally
                {
                    parcel.recycle();
                }
            }

            @Override
            public void onTiltDetected()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.britetia.spccservice.aidl.ISensorEventListener");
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


    public abstract void onDoubleTapDetected()
        throws RemoteException;

    public abstract void onFallDetected()
        throws RemoteException;

    public abstract void onIdleDetected()
        throws RemoteException;

    public abstract void onImpactDetected()
        throws RemoteException;

    public abstract void onTiltDetected()
        throws RemoteException;
}
