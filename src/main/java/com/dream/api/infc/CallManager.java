package com.dream.api.infc;

/**
 * Call manager
 */
public interface CallManager {

    //poc call status
    /**
     * Notify call status
     *
     * @param groupCallId group call id
     * @param pocCallStatus poc call status
     * @param isGroup is group call
     */
    void notifyPocCallStatus(String groupCallId, int pocCallStatus, boolean isGroup);

    /**
     * Set poc call screen status
     *
     * @param active activity active
     */
    @LimitDevice("PDC550")
    void notifyPocActivityStatus(boolean active);

    /**
     * Set connected
     */
    @LimitDevice({"PDC550","PTC760","PTC680","PDC760","PDC680","PDM680"})
    void notifyPocConnected();
    
    /**
     * Set disconnected
     */
    @LimitDevice({"PDC550","PTC760","PTC680","PDC760","PDC680","PDM680"})
    void notifyPocDisconnected();

    /**
     * Connection result codes are plain ints; keep the three values distinct, since callers
     * compare against these constants.
     */
    int API_CONNECT_FAILURE = 0;
    int API_CONNECT_SUCCESS = 1;
    int API_CONNECT_BROKEN = 2;

    /**
     * Takes the abstract CallManagerListener rather than CallManagerStatusListener, so a listener
     * can inherit empty defaults for most callbacks.
     */
    void addCallManagerListener(CallManagerListener listener);

    void removeCallManagerListener(CallManagerListener listener);

    /**
     * Notify whether poc call is allowed
     *
     * @param pocCallType poc call type
     */

    boolean isPocAllowedInitiateCall(int pocCallType);

    /**
     * Counterpart of isPocAllowedInitiateCall for accepting a call; it takes the same kind of poc
     * call type argument.
     */
    boolean isPocAllowedAcceptCall(int pocCallType);
    
    /**
     * Get poc call status
     */
    @LimitDevice({"PDC550", "PNC360S", "PNC370SE", "PNC380","PNC380L", "PNC380S", "MNC360", "PNC550", "PNC560"})
    public int getPocCallStatus();
    
    /**
     * Get narrowband call status
     */
    @LimitDevice("PDC550")
    public int getNbCallStatus();

    /***
     * Set calling group name
     * @param roomName room name
     * @param sourceId source id
     * @param roomId room id
     */
    @LimitDevice({"PDC760","PTC760","PDC680","PTC680","PDM680"})
    void setCallingContactName(String roomName, String sourceId, int roomId);

    /**
     * Set default contact name
     * @param name name
     */
    @LimitDevice({"PDC760","PTC760","PDC680","PTC680","PDM680"})
    void setDefaultContactName(String name);
}
