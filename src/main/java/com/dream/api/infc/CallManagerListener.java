/*
 * Adapter that gives an empty body to every CallManagerStatusListener callback except
 * onApiConnected and onApiDisconnected. A subclass must supply those two, and overrides only the
 * other events it needs.
 */
package com.dream.api.infc;

public abstract class CallManagerListener implements CallManagerStatusListener {
    @Override
    public void unsolPocCallStatus(int status) {

    }
    @Override
    public void unsolNbCallStatus(int status) {

    }

    @Override
    public void onNbOrPhoneCallEnter(boolean ptt,boolean sOSStatus){

    }

    @Override
    public void onNbAndPhoneCallEnd() {

    }

    @Override
    public void onPhoneCallEnter(){

    }

    @Override
    public void onPhoneCallEnd(){

    }

    @Override
    public void endAllPocCall(){

    }

    @Override
    public void releaseEnvironmentCall(int type) {
    }

    @Override
    public void recordOrVideoRelease() {
    }
}
