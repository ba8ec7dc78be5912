package com.JalsaNo.Main.IM;

/**
 * One chat bubble as DbAdapter loads it: the text (a "name (time):" header, then the message or
 * a media path), the message id and sending status, and the media state.
 */
public class RowIMData {
    public String message;
    public long msg_id;
    /** 0 waiting, 1 failed, 2 sent, 3 delivered, 4 read. */
    public int iMessageStatus;
    public boolean isResent;
    public boolean isIncoming;
    public boolean isFilePath;
    /** 0 no media, 1..3 uploading/downloading/error, 4 confirmed, ... */
    public int media_status;
    public long timestamp;
    public int priority;
    public String senderId;

    public RowIMData(String message, long msgId, int messageStatus, boolean isResent, boolean isIncoming,
                     boolean isFilePath, int mediaStatus, long timestamp, int priority, String senderId) {
        this.message = message;
        this.msg_id = msgId;
        this.iMessageStatus = messageStatus;
        this.isResent = isResent;
        this.isIncoming = isIncoming;
        this.isFilePath = isFilePath;
        this.media_status = mediaStatus;
        this.timestamp = timestamp;
        this.priority = priority;
        this.senderId = senderId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** The key that media transfers of this bubble are kept under: sender and timestamp. */
    public String getIdentifier() {
        return senderId + "_" + timestamp;
    }
}
