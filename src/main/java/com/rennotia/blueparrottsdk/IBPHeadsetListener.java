package com.rennotia.blueparrottsdk;

/**
 * The headset events an app listens to (part of the headset SDK that the checkout lacks, written
 * from BPHeadsetCallbacks, which implements it and fans each event out to the registered
 * listeners on the main thread).
 */
public interface IBPHeadsetListener {
    void onConnect();

    void onDisconnect();

    void onConnectProgress(int step);

    void onConnectFailure(int errorCode);

    void onProximityChange(int proximal);

    void onTap(int count);

    void onDoubleTap(int count);

    void onLongPress(int duration);

    void onButtonDown(int buttonID);

    void onButtonUp(int buttonID);

    void onModeUpdate();

    void onModeUpdateFailure(int statusCode);

    void onValuesRead();

    void onEnterpriseValuesRead();
}
