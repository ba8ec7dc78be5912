package com.JalsaNo.Main.ArchiverPackage;

/** Ends a media transfer's progress stream when the user cancelled it, so no error is shown. */
public class CancelRequestException extends Exception {
    public CancelRequestException(String message) {
        super(message);
    }
}
