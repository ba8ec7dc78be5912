package com.zenlezo.autosdk.hardkey;

/**
 * Stand-in for the vendor hard-key SDK's HardKeyManager (a device library, not published): only
 * the listener interface through which the device reports its PTT, alarm and camera keys.
 */
public final class HardKeyManager {
    private HardKeyManager() {
    }

    public interface HardKeyListener {
        void onPTTInputKeyEvent(boolean longPress, boolean down);

        void onAlarmInputKeyEvent(boolean longPress, boolean down);

        void onRecordAudioInputKeyEvent(boolean longPress, boolean down);

        void onShutterInputKeyEvent(boolean longPress, boolean down);

        void onRecordVideoInputKeyEvent(boolean longPress, boolean down);
    }
}
