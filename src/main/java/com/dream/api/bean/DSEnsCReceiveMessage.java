/*
 * Carries one received message: numeric header fields, a send time split into six ints, a channel
 * type and the text. writeToParcel writes the eleven ints in declaration order and then msg, and
 * the private constructor behind CREATOR reads them back in that exact order. Instances are built
 * either empty, with every int at 0 and msg as "", or through the twelve-argument constructor,
 * which copies its arguments without checks.
 */
package com.dream.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DSEnsCReceiveMessage implements Parcelable
{
    public int serialNum; //消息号
    public int callType; //呼叫类型
    public int sourceID; //发送方户号
    public int targetID; //接收方户号
    /**
     * The fields year through second are stored as separate raw ints with no range check, so a
     * month of 13 or an hour of 25 passes through unchanged.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int ChannelType; //信道类型
    /**
     * The "" default holds only for the no-arg constructor; the full constructor and the Parcel
     * constructor can both leave msg null.
     */
    public String msg = "";

    @Override
    public String toString()
    {
        return "DSEnsCReceiveMessage [serialNum=" + serialNum + ", callType=" + callType + ", sourceID=" + sourceID + ", targetID=" + targetID + ", year=" + year + ", month=" + month + ", day=" + day
                + ", hour=" + hour + ", minute=" + minute + ", second=" + second + ", ChannelType=" + ChannelType + ", msg=" + msg + "]";
    }

    public DSEnsCReceiveMessage( int serialNum, int callType, int sourceID, int targetID, int year, int month, int day, int hour, int minute, int second, int channelType, String msg )
    {
        this.serialNum = serialNum;
        this.callType = callType;
        this.sourceID = sourceID;
        this.targetID = targetID;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        // The parameter is lower-case channelType while the field is ChannelType, so no "this." is
        // needed here. Renaming either one to match the other would make this line assign the
        // parameter to itself.
        ChannelType = channelType;
        this.msg = msg;
    }

    private DSEnsCReceiveMessage( Parcel parcel )
    {
        serialNum = parcel.readInt();
        callType = parcel.readInt();
        sourceID = parcel.readInt();
        targetID = parcel.readInt();
        year = parcel.readInt();
        month = parcel.readInt();
        day = parcel.readInt();
        hour = parcel.readInt();
        minute = parcel.readInt();
        second = parcel.readInt();
        ChannelType = parcel.readInt();
        msg = parcel.readString();
    }

    public DSEnsCReceiveMessage()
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
        dest.writeInt( serialNum );
        dest.writeInt( callType );
        dest.writeInt( sourceID );
        dest.writeInt( targetID );
        dest.writeInt( year );
        dest.writeInt( month );
        dest.writeInt( day );
        dest.writeInt( hour );
        dest.writeInt( minute );
        dest.writeInt( second );
        dest.writeInt( ChannelType );
        dest.writeString( msg );
    }

    public static final Parcelable.Creator<DSEnsCReceiveMessage> CREATOR = new Parcelable.Creator<DSEnsCReceiveMessage>()
    {
        @Override
        public DSEnsCReceiveMessage createFromParcel( Parcel parcel )
        {
            return new DSEnsCReceiveMessage( parcel );
        }

        @Override
        public DSEnsCReceiveMessage[] newArray( int size )
        {
            return new DSEnsCReceiveMessage[size];
        }

    };
}
