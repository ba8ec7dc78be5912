/*
 * A RowData entry extended with the session the current talker belongs to (type, id and name) plus
 * flags for encrypted audio packets and disabled PTT. The six-argument constructor first copies
 * the base row through RowData's copy constructor and then sets these fields. The empty
 * constructor leaves them at Java defaults: 0, null and false.
 */
package com.JalsaNo.Main;

public class CurrentTalkerRowData extends RowData {
    public long currentSessionType;
    public long currentSessionId;
    public String currentSessionName;
    public boolean isAudioPacketEncrypted;

    public boolean isPttDisable;

    public CurrentTalkerRowData()
    {

    }

    public long getCurrentSessionId() {
        return currentSessionId;
    }

    public String getCurrentSessionName() {
        return currentSessionName;
    }

    public long getCurrentSessionType() {
        return currentSessionType;
    }

    public void setCurrentSessionId(long currentSessionId) {
        this.currentSessionId = currentSessionId;
    }

    public void setCurrentSessionName(String currentSessionName) {
        this.currentSessionName = currentSessionName;
    }

    public void setCurrentSessionType(long currentSessionType) {
        this.currentSessionType = currentSessionType;
    }

    public CurrentTalkerRowData(RowData rowData, long sessionType, long sessionId, String sessionName, boolean isAudioPacketEncrypted, boolean isPttDisable)
    {
     super(rowData);
     this.currentSessionType = sessionType;
     this.currentSessionId = sessionId;
     this.currentSessionName = sessionName;
     this.isAudioPacketEncrypted = isAudioPacketEncrypted;
     this.isPttDisable = isPttDisable;
    }
}
