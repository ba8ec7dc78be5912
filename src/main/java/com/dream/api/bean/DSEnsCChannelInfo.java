/*
 * Describes a channel by alias, index and type, and flattens it into an Android Parcel as one
 * string followed by two ints. CREATOR calls the public Parcel constructor, which reads the same
 * three values in the same order. There is no no-arg constructor, so every instance starts from
 * these three values.
 */
package com.dream.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DSEnsCChannelInfo implements Parcelable
{
    public String channelAlias;
    public int channelIndex;
    public int channelType;

    public DSEnsCChannelInfo( String channelAlias, int channelIndex, int channelType )
    {
        this.channelAlias = channelAlias;
        this.channelIndex = channelIndex;
        this.channelType = channelType;
    }

    public DSEnsCChannelInfo( Parcel in )
    {
        // A null alias written by writeToParcel comes back as null here, so code reading
        // channelAlias may see null.
        channelAlias = in.readString();
        channelIndex = in.readInt();
        channelType = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeString( channelAlias );
        dest.writeInt( channelIndex );
        dest.writeInt( channelType );
    }

    @Override
    public String toString()
    {
        return "channelAlias: " + channelAlias + " channelIndex: " + channelIndex + " channelType: " + channelType;
    }

    public final static Parcelable.Creator<DSEnsCChannelInfo> CREATOR = new Parcelable.Creator<DSEnsCChannelInfo>()
    {

        @Override
        public DSEnsCChannelInfo createFromParcel( Parcel in )
        {
            return new DSEnsCChannelInfo( in );
        }

        @Override
        public DSEnsCChannelInfo[] newArray( int size )
        {
            return new DSEnsCChannelInfo[size];
        }
    };
}
