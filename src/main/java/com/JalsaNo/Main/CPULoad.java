/*
 * Estimates overall CPU busy percentage from the first line of /proc/stat, comparing it with the
 * counters saved at the previous reading. The constructor takes the first reading, so each
 * getUsage call measures the interval since the last one.
 */
package com.JalsaNo.Main;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CPULoad {

    public long lastTotalTime = 0;
    public long lastIdleTime = 0;
    public float usage = 0;

    public CPULoad() {
        readUsage();
    }

    // calculates cpu usage in percentage
    private void readUsage() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String cpuUsageLine = reader.readLine();
            reader.close();

            // The line starts "cpu" followed by two spaces, so index 1 is empty, indices 2 to 4
            // hold user, nice and system, and index 5 holds idle.
            String[] cpuUsageLineSplits = cpuUsageLine.split(" ");
            long totalTime =
                    Long.parseLong(cpuUsageLineSplits[2]) +
                            Long.parseLong(cpuUsageLineSplits[3]) +
                            Long.parseLong(cpuUsageLineSplits[4]);
            long idleTime = Long.parseLong(cpuUsageLineSplits[5]);
            // Example: saved total 1000 and idle 3000, now 1100 and 3300, gives 100·100/400 = 25%.
            // No change gives 0/0, which is NaN.
            usage = (100.0f * (totalTime - lastTotalTime)) / ((totalTime + idleTime) - (lastTotalTime + lastIdleTime));

            lastTotalTime = totalTime;
            lastIdleTime = idleTime;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public float getUsage() {
        readUsage();
        return usage;
    }
}
