/*
 * Holds a kiosk flag that is always false and keeps a bounded record of priority call ids.
 */
package com.JalsaNo.Util;

import com.JalsaNo.Main.JalsaNoMain;

public class UtilFunation {


    public static boolean isKioskVersion() {
        return false;
    }

    public static int priority_contectnum=30;


    public static void AddPrioCall(Long id) {
        // Ignores ids of zero or less, and a null id fails on unboxing. remove(0) runs first
        // whenever callprio already holds priority_contectnum entries.
        if (id>0) {
            if (JalsaNoMain.callprio.size()>=priority_contectnum)
            {
                JalsaNoMain.callprio.remove(0);
            }
            JalsaNoMain.callprio.add(id);
        }
    }

}
