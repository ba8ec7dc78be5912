package com.JalsaNo.Main.ArchiverPackage;

import com.google.gson.JsonObject;

/** Told how one archiver flow (token, then its remote actions) ended. */
public interface ArchiverResponse {
    void onProcessSuccess(JsonObject jsonObject);

    void onFailureProcess();
}
