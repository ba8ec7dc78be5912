package com.JalsaNo.truetime;

import android.content.Context;

import java.util.Date;

/**
 * The application's time source. Every WFM and lone-worker timestamp (clock in/out, breaks,
 * reports, requests) is read from here, so that all of them come from one clock. One instance
 * serves the whole process: Hilt hands it out as a singleton and the sync workers fetch it with
 * getInstance().
 */
public class TimerTTClient {
    private static volatile TimerTTClient instance;

    private TimerTTClient() {
    }

    public static TimerTTClient getInstance() {
        if (instance == null) {
            synchronized (TimerTTClient.class) {
                if (instance == null) {
                    instance = new TimerTTClient();
                }
            }
        }
        return instance;
    }

    public static TimerTTClient getInstance(Context context) {
        return getInstance();
    }

    /** The current time in milliseconds since the epoch. */
    public long getTimeLong() {
        return System.currentTimeMillis();
    }

    /** The current time as a Date. */
    public Date getTimeDate() {
        return new Date(getTimeLong());
    }
}
