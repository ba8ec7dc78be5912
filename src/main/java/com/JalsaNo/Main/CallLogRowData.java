/*
 * Holds one call-log row: display name, date, session types, talker, call ids and an optional
 * recording path. compareTo orders rows by date alone, and since the class does not implement
 * Comparable, callers must invoke it directly.
 */
package com.JalsaNo.Main;

import androidx.annotation.Nullable;

import com.JalsaNo.Util.MTJavaCallInfo;

import java.io.Serializable;
import java.util.Date;

public class CallLogRowData implements Serializable {

    public long id;
    public String displayName;
    public Date date;
    public int sessionType;
    public int logSessionType;
    public int index;
    public String talkerName;
    public long talkerid;
    public MTJavaCallInfo callInfo;
    public long callInitId;
    public int callbrustType;

    /**
     * Null when the row has no recorded audio.
     */
    public @Nullable String audioPath;

    public CallLogRowData(int index, long id, String displayName, int sessionType, int logSessionType, Date date,
                          String talkerName, long talkerid, long callInitId, int callbrustType, @Nullable String audioPath) {
        this.index = index;
        this.id = id;
        this.displayName = displayName;
        this.date = date;
        this.sessionType = sessionType;
        this.logSessionType = logSessionType;
        this.talkerName = talkerName;
        this.talkerid = talkerid;
        this.callInitId = callInitId;
        this.callbrustType = callbrustType;
        this.audioPath = audioPath;
    }

    public int compareTo(CallLogRowData other) {
        // Throws if either date is null.
        int result = this.date.compareTo(other.date);
        return result;
    }

    /**
     * Leaves every field at its default, null or zero, for callers that fill them in later.
     */
    public CallLogRowData() {
    }

}
