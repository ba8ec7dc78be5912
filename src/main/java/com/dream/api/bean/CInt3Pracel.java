/*
 * Bundles three public ints so they can travel in an Android Parcel, for example across a Binder
 * call. writeToParcel writes mInt1, mInt2 and mInt3 in that order, and CREATOR rebuilds an object
 * through the private Parcel constructor, which reads them back in the same order.
 */
package com.dream.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CInt3Pracel implements Parcelable
{
    public int mInt1;
    public int mInt2;
    public int mInt3;

    public CInt3Pracel()
    {
    }

    public CInt3Pracel( int int1, int int2, int int3 )
    {
        mInt1 = int1;
        mInt2 = int2;
        mInt3 = int3;
    }

    private CInt3Pracel( Parcel parcel )
    {
        // Reads must follow the write order exactly, because a Parcel keeps no field names;
        // swapping two of these lines would silently swap the values.
        mInt1 = parcel.readInt();
        mInt2 = parcel.readInt();
        mInt3 = parcel.readInt();
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt( mInt1 );
        dest.writeInt( mInt2 );
        dest.writeInt( mInt3 );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CInt3Pracel> CREATOR = new Creator<CInt3Pracel>()
    {
        @Override
        public CInt3Pracel createFromParcel( Parcel parcel )
        {
            return new CInt3Pracel( parcel );
        }

        @Override
        public CInt3Pracel[] newArray( int size )
        {
            return new CInt3Pracel[size];
        }
    };

    @Override
    public String toString()
    {
        return "CInt3Pracel [mInt1=" + mInt1 + ", mInt2=" + mInt2 + ", mInt3=" + mInt3 + "]";
    }


}
