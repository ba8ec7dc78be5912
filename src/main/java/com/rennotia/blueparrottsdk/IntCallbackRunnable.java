package com.rennotia.blueparrottsdk;

/**
 * Runs one int-carrying headset event on the callbacks' handler thread; the companion of
 * CallbackRunnable for events with a value. The type codes are BPHeadsetCallbacks' own: 0 tap,
 * 1 double tap, 2 button down, 3 connect progress, 4 long press, 5 button up, 6 mode update
 * failure, 7 connect failure, 8 proximity change.
 */
public final class IntCallbackRunnable implements Runnable {

    public final BPHeadsetCallbacks callbacks;
    public final int value;
    public final int type;

    public IntCallbackRunnable(BPHeadsetCallbacks callbacks, int value, int type) {
        this.callbacks = callbacks;
        this.value = value;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BPHeadsetCallbacks.runTap(this.callbacks, this.value);
                break;
            case 1:
                BPHeadsetCallbacks.runDoubleTap(this.callbacks, this.value);
                break;
            case 2:
                BPHeadsetCallbacks.runButtonDown(this.callbacks, this.value);
                break;
            case 3:
                BPHeadsetCallbacks.runConnectProgress(this.callbacks, this.value);
                break;
            case 4:
                BPHeadsetCallbacks.runLongPress(this.callbacks, this.value);
                break;
            case 5:
                BPHeadsetCallbacks.runButtonUp(this.callbacks, this.value);
                break;
            case 6:
                BPHeadsetCallbacks.runModeUpdateFailure(this.callbacks, this.value);
                break;
            case 7:
                BPHeadsetCallbacks.runConnectFailure(this.callbacks, this.value);
                break;
            default:
                BPHeadsetCallbacks.runProximityChange(this.callbacks, this.value);
                break;
        }
    }
}
