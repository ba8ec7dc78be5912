/*
 * Carries four public ints through an Android Parcel. writeToParcel emits mInt1 to mInt4 in order,
 * and CREATOR hands the Parcel to the private constructor, which reads them back in that order.
 * Adding a field means changing both methods together.
 */
package com.dream.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CInt4PracelBean implements Parcelable
{
    public int mInt1;
    public int mInt2;
    public int mInt3;
    public int mInt4;

    public CInt4PracelBean()
    {
    }

    public CInt4PracelBean( int int1, int int2, int int3, int int4 )
    {
        mInt1 = int1;
        mInt2 = int2;
        mInt3 = int3;
        mInt4 = int4;
    }

    private CInt4PracelBean( Parcel parcel )
    {
        // This order mirrors writeToParcel; a mismatch would shift every later value by one slot.
        mInt1 = parcel.readInt();
        mInt2 = parcel.readInt();
        mInt3 = parcel.readInt();
        mInt4 = parcel.readInt();
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt( mInt1 );
        dest.writeInt( mInt2 );
        dest.writeInt( mInt3 );
        dest.writeInt( mInt4 );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CInt4PracelBean> CREATOR = new Creator<CInt4PracelBean>()
    {
        @Override
        public CInt4PracelBean createFromParcel( Parcel parcel )
        {
            return new CInt4PracelBean( parcel );
        }

        @Override
        public CInt4PracelBean[] newArray( int size )
        {
            return new CInt4PracelBean[size];
        }
    };

    @Override
    public String toString()
    {
        // The label printed here is CInt4Pracel, which is not the class name.
        return "CInt4Pracel [mInt1=" + mInt1 + ", mInt2=" + mInt2 + ", mInt3=" + mInt3 + ", mInt4=" + mInt4 + "]";
    }


}
