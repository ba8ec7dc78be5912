package com.dream.calljar.callapi;

/**
 * Stand-in for the radio call library's connection listener holder (the vendor's call jar, not
 * published and not in the checkout): told whether the radio's call service could be reached.
 */
public final class DrmCallApi {
    private DrmCallApi() {
    }

    public interface DrmCallApiConnectStateListener {
        void onApiConnectFailed();

        void onApiConnected();

        void onApiDisconnected();
    }
}
