package com.JalsaNo.Main.ArchiverPackage.Model;

import com.google.gson.annotations.SerializedName;

/** The archiver's answer to /auth: its API token and the video server tokens. */
public class Token {
    @SerializedName("token")
    private String token;
    @SerializedName("jitsi_token")
    private String jitsi_token;
    @SerializedName("jitsi_token_regular")
    private String jitsi_token_regular;

    public String getToken() {
        return token;
    }

    public String getJitsi_token() {
        return jitsi_token;
    }

    public String getJitsi_token_regular() {
        return jitsi_token_regular;
    }
}
