/*
 * Packs five public ints into an Android Parcel and back. The no-arg constructor leaves every
 * field at 0, and the five-argument one sets them by position. The round trip goes through
 * writeToParcel and then CREATOR.createFromParcel, which calls the private constructor to read
 * mInt1 through mInt5 in the order they were written.
 */
package com.dream.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CInt5Pracel implements Parcelable
{
    public int mInt1;
    public int mInt2;
    public int mInt3;
    public int mInt4;
    public int mInt5;

    public CInt5Pracel()
    {
    }

    public CInt5Pracel( int int1, int int2, int int3, int int4, int int5 )
    {
        mInt1 = int1;
        mInt2 = int2;
        mInt3 = int3;
        mInt4 = int4;
        mInt5 = int5;
    }

    private CInt5Pracel( Parcel parcel )
    {
        // A Parcel holding fewer than five ints does not fail here, because Parcel.readInt returns
        // 0 once the data runs out, so missing values show up as zeros.
        mInt1 = parcel.readInt();
        mInt2 = parcel.readInt();
        mInt3 = parcel.readInt();
        mInt4 = parcel.readInt();
        mInt5 = parcel.readInt();
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt( mInt1 );
        dest.writeInt( mInt2 );
        dest.writeInt( mInt3 );
        dest.writeInt( mInt4 );
        dest.writeInt( mInt5 );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CInt5Pracel> CREATOR = new Creator<CInt5Pracel>()
    {
        @Override
        public CInt5Pracel createFromParcel( Parcel parcel )
        {
            return new CInt5Pracel( parcel );
        }

        @Override
        public CInt5Pracel[] newArray( int size )
        {
            return new CInt5Pracel[size];
        }
    };

    @Override
    public String toString()
    {
        return "CInt5Pracel [mInt1=" + mInt1 + ", mInt2=" + mInt2 + ", mInt3=" + mInt3 + ", mInt4=" + mInt4 + ", mInt5=" + mInt5 + "]";
    }

}
