package io.flic.flic2libandroid;

/** Stand-in for the Flic 2 SDK's button listener (io.flic:flic2lib-android is not on Maven Central). */
public abstract class Flic2ButtonListener {
    public void onConnect(Flic2Button button) {
    }

    public void onReady(Flic2Button button, long timestamp) {
    }

    public void onDisconnect(Flic2Button button) {
    }

    public void onUnpaired(Flic2Button button) {
    }

    public void onButtonUpOrDown(Flic2Button button, boolean wasQueued, boolean lastQueued, long timestamp,
                                 boolean isUp, boolean isDown) {
    }
}
