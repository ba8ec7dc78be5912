/*
 * Runnable that calls JalsaNoMain.updateState(true), so a state refresh can be posted to a handler
 * or thread.
 */
package com.JalsaNo.Main;

class UpdateStateRunnable implements Runnable {
    @Override
    public void run() {
        JalsaNoMain.updateState(true);
    }
}
