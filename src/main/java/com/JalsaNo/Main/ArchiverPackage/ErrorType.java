package com.JalsaNo.Main.ArchiverPackage;

/** Which archiver request failed, posted on ArchiverVM.getErrorMessage(). */
public enum ErrorType {
    AUTHORIZE_ERROR,
    CLIENT_INFO_ERROR,
    IM_MESSAGES,
    MEDIA_ERROR
}
