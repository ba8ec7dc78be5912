/*
 * Represents one instant message, parsed by Gson from JSON keys and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the eleven
 * fields in the same order and with the same types, since parcel data carries no field names. A
 * msgType of 2 marks a media message, whose content is file_path rather than text; isHsPathExist
 * derives a file name from the text.
 */
package com.JalsaNo.Main.ArchiverPackage.Model;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.JalsaNo.Util.DateUtil;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class IMMessage implements Parcelable {
    @SerializedName("sender_id")
    public long senderId;
    @SerializedName("sender_name")
    public String senderName;
    @SerializedName("recipient_id")
    public long recipientId;
    @SerializedName("recipient_name")
    public String recipientName;
    @SerializedName("status")
    public int confirmationStatus;
    @SerializedName("sentAt")
    public String sentAt;
    @SerializedName("text")
    public String text;
    @SerializedName("priority")
    public int priority;
    @SerializedName("message_id")
    public long message_id;
    @SerializedName("message_type")
    public int msgType;
    @SerializedName("file_path")
    @Nullable
    public String file_path; //if it is a media type, save its file path

    public static final int READ_CONFIRMATION = 2;

    public IMMessage(long senderId, String senderName, long recipientId, String recipientName, int confirmationStatus, String sentAt, String text, int priority, long message_id, int msgType, String file_path) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.recipientId = recipientId;
        this.recipientName = recipientName;
        this.confirmationStatus = confirmationStatus;
        this.sentAt = sentAt;
        this.text = text;
        this.priority = priority;
        this.message_id = message_id;
        this.msgType = msgType;
        this.file_path = file_path;
    }

    //return text message or media path
    public String getTextMsgOrMediaPathSender() {
        // Media messages return file_path, which may be null; all others return text.
        if(isMedia()) { return file_path; }
        else { return text; }
    }

    public long getTimestamp() {
        // sentAt must follow this pattern, with milliseconds and no zone; how a mismatch or null
        // is handled is left to DateUtil.
        return DateUtil.INSTANCE.fromDateStringToLong(sentAt, "yyyy-MM-dd'T'HH:mm:ss.SSS");
    }

    public boolean isHsPathExist()
    {
        try{
            // the file name is the part of the text after its first '_'
            String[] path = text.split("_", 3);
            String s1 = path[1];
            String s2 = path[2];
            // Looked up in the "hs" folder under JalsaNo in the public Downloads directory.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + "JalsaNo").getAbsolutePath() + "/hs/" + s1 + "_" + s2);
            return file.exists();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public boolean isMedia() {
        return this.msgType == 2;
    }

    /**
     * Used by Parcel to rebuild messages and arrays; each message is read through the Parcel
     * constructor below.
     */
    public static Parcelable.Creator<IMMessage> CREATOR = new Parcelable.Creator<IMMessage>() {
        @Override
        public IMMessage createFromParcel(Parcel in) {
            return new IMMessage(in);
        }
        @Override
        public IMMessage[] newArray(int size) {
            return new IMMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in IMMessage(Parcel) must match this exactly; writeString also accepts
        // null, as file_path may be.
        dest.writeLong(senderId);
        dest.writeString(senderName);
        dest.writeLong(recipientId);
        dest.writeString(recipientName);
        dest.writeInt(confirmationStatus);
        dest.writeString(sentAt);
        dest.writeString(text);
        dest.writeInt(priority);
        dest.writeLong(message_id);
        dest.writeInt(msgType);
        dest.writeString(file_path);
    }

    public IMMessage(Parcel in) {
        senderId = in.readLong();
        senderName = in.readString();
        recipientId = in.readLong();
        recipientName = in.readString();
        confirmationStatus = in.readInt();
        sentAt = in.readString();
        text = in.readString();
        priority = in.readInt();
        message_id = in.readLong();
        msgType = in.readInt();
        file_path = in.readString();
    }
}
