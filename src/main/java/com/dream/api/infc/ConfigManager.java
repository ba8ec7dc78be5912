package com.dream.api.infc;

/***
 * config manager
 */
public interface ConfigManager {

    /**
     * set launcher channel tips status for the channel change key
     * @param enable enable channel tips
     */
    void setChannelTipsEnable(boolean enable);
    
    /**
     * set homekey or home widget display
     * @param disable disable homekey to go to home
     */
    @LimitDevice({"PNC380","PNC380S","PNC380L","MNC360","PNC360S","PNC370SE"})
    void setHomeKeyDisable(boolean disable);

    /**
     * get device sn
     * @return sn string
     */
    String getDeviceSN();

    /**
     * show/hide gps status
     * @param enable enable gps icon in status bar
     */
    @LimitDevice({"PNC380","PNC380S","PNC380L","MNC360","PNC360S","PNC370SE"})
    void setGpsStatus(boolean enable);

    /**
     * set default screen sleep time
     */
    @LimitDevice({"PNC380","PNC380L","MNC360","PNC360S","PNC370SE"})
    void setScreenSleep();

    /**
     * release media service
     * @param volume volume type to release
     */
    void releaseMedia(int volume);

    /**
     * Action of release camera resource
     */
    public static final String RELEASE_CAMERA_ACTION = "com.dream.RELEASE_CAMERA_ACTION";

    /**
     * apply camera resource, see {@link #RELEASE_CAMERA_ACTION}
     */
    void applyCamera();
}
