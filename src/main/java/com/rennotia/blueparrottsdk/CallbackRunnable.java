package com.rennotia.blueparrottsdk;

/**
 * Runs one no-argument headset event on the handler thread by switching on its code and calling
 * the matching static method on BPHeadsetCallbacks.
 */
public final class CallbackRunnable
implements Runnable {

    public final int type;
    public final BPHeadsetCallbacks callbacks;

    public CallbackRunnable(BPHeadsetCallbacks callbacks, int i) {
        this.type = i;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {

        switch (this.type) {
            case 0:
                BPHeadsetCallbacks.runEnterpriseValuesRead(this.callbacks);
                break;
            case 1:
                BPHeadsetCallbacks.runValuesRead(this.callbacks);
                break;
            case 2:
                BPHeadsetCallbacks.runDisconnect(this.callbacks);
                break;
            case 3:
                BPHeadsetCallbacks.runConnect(this.callbacks);
                break;
            // Every code other than 0 to 3 lands here, so both the 4 from onModeUpdate and any
            // unknown value dispatch a mode update.
            default:
                BPHeadsetCallbacks.runModeUpdate(this.callbacks);
                break;
        }

    }

}
