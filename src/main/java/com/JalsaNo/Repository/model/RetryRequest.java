package com.JalsaNo.Repository.model;

/**
 * Why a request failed, so that the screen can offer the matching retry. ERROR_CUSTOM carries the
 * text to show in the shift and mission lists.
 */
public enum RetryRequest {
    HTTP_401,
    HTTP_402,
    HTTP_403,
    HTTP_404,
    HTTP_500,
    PTT_NOT_SIGNED_IN,
    ERROR_CUSTOM,
    UNKNOWN;

    private String shiftAndMissionLists;

    public String getShiftAndMissionLists() {
        return shiftAndMissionLists;
    }

    public void setShiftAndMissionLists(String shiftAndMissionLists) {
        this.shiftAndMissionLists = shiftAndMissionLists;
    }
}
