/*
 * Runnable that calls restart() on the current JalsaNoMain instance, so a restart can be posted or
 * scheduled.
 */
package com.JalsaNo.Main;

class RestartServiceRunnable implements Runnable {
    @Override
    public void run() {
        JalsaNoMain.getCurrentInstance().restart();
    }
}
