/*
 * Describes a zone by alias, id and channel count, with -1 and "" as the defaults. It flattens to
 * an Android Parcel as zoneId, then ChannelSumOfZone, then zoneAlias, which differs from the
 * declaration order. The private constructor behind CREATOR reads in that same Parcel order.
 */
package com.dream.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DSEnsCZoneInfo implements Parcelable
{
    public String zoneAlias = "";
    public int zoneId = -1;
    public int ChannelSumOfZone = -1;

    public DSEnsCZoneInfo( String zoneAlias, int zoneId, int ChannelSumOfZone )
    {
        this.zoneAlias = zoneAlias;
        this.zoneId = zoneId;
        this.ChannelSumOfZone = ChannelSumOfZone;
    }

    public DSEnsCZoneInfo()
    {
    }

    /**
     * The arguments come in the opposite order from the three-argument constructor, with the id
     * first, and the channel count stays at -1.
     */
    public DSEnsCZoneInfo( int zoneId, String zoneAlias )
    {
        this.zoneId = zoneId;
        this.ChannelSumOfZone = -1;
        this.zoneAlias = zoneAlias;
    }

    private DSEnsCZoneInfo( Parcel in )
    {
        zoneId = in.readInt();
        ChannelSumOfZone = in.readInt();
        zoneAlias = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt( zoneId );
        dest.writeInt( ChannelSumOfZone );
        dest.writeString( zoneAlias );
    }

    @Override
    public String toString()
    {
        return "DSEnsCZoneInfo [zoneAlias=" + zoneAlias + ", zoneId=" + zoneId + ", ChannelSumOfZone=" + ChannelSumOfZone + "]";
    }

    public final static Parcelable.Creator<DSEnsCZoneInfo> CREATOR = new Parcelable.Creator<DSEnsCZoneInfo>()
    {

        @Override
        public DSEnsCZoneInfo createFromParcel( Parcel in )
        {
            return new DSEnsCZoneInfo( in );
        }

        @Override
        public DSEnsCZoneInfo[] newArray( int size )
        {

            return new DSEnsCZoneInfo[size];
        }
    };

}
