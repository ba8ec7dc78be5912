package com.britetia.spccservice.aidl;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

public final class RunningTaskDetail
    implements Parcelable
{

    /**
     * CREATOR rebuilds instances on the receiving side. readFromParcel must read in the same order
     * writeToParcel writes: baseActivity, id, topActivity.
     */
    public static final android.os.Parcelable.Creator<RunningTaskDetail> CREATOR = new android.os.Parcelable.Creator<RunningTaskDetail>() {

        @Override
        public RunningTaskDetail createFromParcel(Parcel parcel)
        {
            return new RunningTaskDetail(parcel, 0);
        }

        @Override
        public RunningTaskDetail[] newArray(int i)
        {
            return new RunningTaskDetail[i];
        }

    };
    public ComponentName baseActivity;
    public int id;
    public ComponentName topActivity;

    public RunningTaskDetail(ComponentName componentname, int i, ComponentName componentname1)
    {
        baseActivity = componentname;
        id = i;
        topActivity = componentname1;
    }

    private RunningTaskDetail(Parcel parcel)
    {
        readFromParcel(parcel);
    }


    /**
     * The int argument is ignored. This constructor only gives CREATOR a public entry point.
     */
    public RunningTaskDetail(Parcel parcel, int i)
    {
        this(parcel);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public void readFromParcel(Parcel parcel)
    {
        baseActivity = (ComponentName)parcel.readParcelable(null);
        id = parcel.readInt();
        topActivity = (ComponentName)parcel.readParcelable(null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE. A null activity is written as null and read
        // back as null.
        parcel.writeParcelable(baseActivity, 1);
        parcel.writeInt(id);
        parcel.writeParcelable(topActivity, 1);
    }



}
