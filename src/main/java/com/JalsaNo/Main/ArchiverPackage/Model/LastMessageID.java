package com.JalsaNo.Main.ArchiverPackage.Model;

import com.google.gson.annotations.SerializedName;

/** The id of the last IM the user sent, as the archiver stored it. */
public class LastMessageID {
    @SerializedName("message_id")
    private long message_ID;

    public long getMessage_ID() {
        return message_ID;
    }
}
