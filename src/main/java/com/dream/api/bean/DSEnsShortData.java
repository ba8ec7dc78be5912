/*
 * Holds the result and addressing of one short-data message plus its raw payload bytes. Every int
 * field starts at -1 and ShortData starts as null, and the ten-argument constructor copies its
 * arguments as given. writeToParcel and the private constructor behind CREATOR move the fields
 * through an Android Parcel in one fixed order, with the byte array in the middle.
 */
package com.dream.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class DSEnsShortData implements Parcelable
{
    public int Result = -1;
    public int CallType = -1; //呼叫类型
    public int RequestID = -1; //消息请求号
    public int DestID = -1; //目标户号
    public int SrcID = -1; //源户号
    public int GroupID = -1; //主呼组ID
    /**
     * DataLen is stored separately and is never compared with ShortData.length, so the two can
     * disagree, for example DataLen 8 with a 5-byte array.
     */
    public int DataLen = -1; //短数据数据长度
    public byte[] ShortData; //短数据
    public int TargetID = -1; //目标户号
    public int SourceID = -1; //源户号

    @Override
    public String toString()
    {
        return "DSEnsShortData{" + "Result=" + Result + ", CallType=" + CallType + ", RequestID=" + RequestID + ", DestID=" + DestID + ", SrcID=" + SrcID + ", GroupID=" + GroupID + ", DataLen=" + DataLen
                + ", ShortData=" + Arrays.toString( ShortData ) + ", TargetID=" + TargetID + ", SourceID=" + SourceID + '}';
    }

    public DSEnsShortData( int Result, int CallType, int RequestID, int DestID, int SrcID, int GroupID, int DataLen, byte[] shortData, int TargetID, int SourceID )
    {
        this.Result = Result;
        this.CallType = CallType;
        this.RequestID = RequestID;
        this.DestID = DestID;
        this.SrcID = SrcID;
        this.GroupID = GroupID;
        this.DataLen = DataLen;
        // Only the array reference is stored, so later changes to the caller's array show up in
        // this object.
        ShortData = shortData;
        this.TargetID = TargetID;
        this.SourceID = SourceID;
    }

    private DSEnsShortData( Parcel parcel )
    {
        Result = parcel.readInt();
        CallType = parcel.readInt();
        RequestID = parcel.readInt();
        DestID = parcel.readInt();
        SrcID = parcel.readInt();
        GroupID = parcel.readInt();
        DataLen = parcel.readInt();
        // createByteArray reads the length prefix that writeByteArray wrote and returns null when
        // a null array was written, so a null ShortData survives the round trip.
        ShortData = parcel.createByteArray();
        TargetID = parcel.readInt();
        SourceID = parcel.readInt();
    }

    public DSEnsShortData()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt( Result );
        dest.writeInt( CallType );
        dest.writeInt( RequestID );
        dest.writeInt( DestID );
        dest.writeInt( SrcID );
        dest.writeInt( GroupID );
        dest.writeInt( DataLen );
        dest.writeByteArray( ShortData );
        dest.writeInt( TargetID );
        dest.writeInt( SourceID );
    }

    public static final Parcelable.Creator<DSEnsShortData> CREATOR = new Parcelable.Creator<DSEnsShortData>()
    {
        @Override
        public DSEnsShortData createFromParcel( Parcel parcel )
        {
            return new DSEnsShortData( parcel );
        }

        @Override
        public DSEnsShortData[] newArray( int size )
        {
            return new DSEnsShortData[size];
        }

    };
}
