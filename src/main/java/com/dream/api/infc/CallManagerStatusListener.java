package com.dream.api.infc;

/**
 * Direct implementers must supply every method. A method added here also needs an empty body in
 * CallManagerListener, or every subclass of it breaks.
 */
public interface CallManagerStatusListener {
    /**
     * Callback when the status of poc call switch
     */
    void unsolPocCallStatus(int status);

    /**
     * Callback when the status of narrowband call switch
     */
    void unsolNbCallStatus(int status);

    /**
     * Callback when a narrowband or phone call starts
     */
    void onNbOrPhoneCallEnter(boolean ptt, boolean sOSStatus);

    /**
     * when both nb and phone call come to end ,then can receive incomming group call
     */
    void onNbAndPhoneCallEnd();

    /**
     * In poc/alone PTT, fill phone enter
     */
    void onPhoneCallEnter();

    /**
     * In poc/alone PTT, fill call come to end
     */
    void onPhoneCallEnd();

    /**
     * End all poc calls
     */
    void endAllPocCall();

    /**
     * In nbandphone PTT, falling came to end
     */
    void releaseEnvironmentCall(int type);

    /**
     * In nbandphone video and recording, subbroadcastcall come to end
     */
    void recordOrVideoRelease();

    /**
     * Gets no default in CallManagerListener, so every listener subclass implements it together
     * with onApiDisconnected.
     */
    void onApiConnected(boolean connectedAfterBroken);

    void onApiDisconnected();
}
