package com.JalsaNo.Main;

/**
 * Constants shared by the main screen, the service and the UI callback layer.
 */
public class MTConstants {

    /**
     * The WFM phase used when no shift is open: "PHASE_1" reloads the real shift assignments.
     */
    public static String WFM_PHASE = "PHASE_1";

    /**
     * Where the login stands: not started, waiting for the IMSI (SMS) login, or done.
     */
    public enum LoginStage {
        NO_LOGIN,
        LOGIN_IMSI,
        LOGIN_COMPLETED
    }
}
