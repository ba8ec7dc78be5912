/*
 * Holds one burst log row: timestamp, name, session type, date and file are fixed at construction,
 * while isRead and duration are mutable strings starting at "0".
 */
package com.JalsaNo.Main;

import com.JalsaNo.Util.Log;

import java.io.File;
import java.util.Date;

class BurstLogRowData {
    public String isRead;
    public final String displayName;
    public final File file;
    public final int sessionType;
    public final long timestamp;
    public final Date date;
    public String duration = "0";

    public BurstLogRowData(long timestamp2, String str, int i, Date date2, File file2) {
        this.timestamp = timestamp2;
        this.displayName = str;
        this.date = date2;
        this.sessionType = i;
        this.file = file2;
        Log.w("Constructor", "Files: Constructor0");
        this.isRead = "0";
    }

    public long getTimestamp() {
        return timestamp;
    }

    public File getFile() {
        return file;
    }

    public Date getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public int getSessionType() {
        return sessionType;
    }

    /**
     * Orders by date only; the class does not implement Comparable, so sorting must call this
     * explicitly, and a null date on either side throws NullPointerException.
     */
    public int compareTo(BurstLogRowData burstLogRowData) {
        return this.date.compareTo(burstLogRowData.date);
    }
}
