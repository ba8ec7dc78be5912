/*
 * Holds one list row for a contact or group: its indexes and id, name, status, type, selection,
 * avatar bitmap and group flags. Each constructor fills a different subset. The copy constructor
 * and the four field constructors force status to 0 while iprs_ui.state is 9 or 10, and the
 * no-argument and single-int constructors set no field. equals compares only the id, against
 * either another RowData or an MTJavaGroup's GroupId. Every field is public, and the getters and
 * setters read or write one field each.
 */
package com.JalsaNo.Main;

import android.graphics.Bitmap;

import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.MTJavaGroup;

public class RowData
{
    public int index;
    public int coreIndex;
    public int groupIndex;
    public String name;
    /**
     * The adapter reads this differently by type: for contacts 1 to 4 each have their own icon,
     * and for groups only 0 and 1 count as offline.
     */
    public int status;
    public long id;
    /**
     * 0 or less is drawn as a contact. For groups the adapter draws types 1, 2 and 3 with their
     * own icons.
     */
    public int type;
    public boolean selected=false;
    public long timestamp;
    public int priority;
    public Bitmap contactImage=null;
    /**
     * Any nonzero value picks the large-group icon, but the adapter shows "Large Group" text only
     * for exactly 1.
     */
    public int isLarge=0;
    /**
     * Static and not final, so the setters below change these values for every row at once.
     */
    static public int HIDESEL=1;
    static public int HIDEIMG=2;
    public int hideMask=0;

    public boolean isMute = false;
    public boolean isGroupMicMuted = false;
    public boolean isGroupAffiliated = false;

    public static void setHIDESEL(int hidesel) {
        HIDESEL = hidesel;
    }

    public static void setHIDEIMG(int hideimg) {
        HIDEIMG = hideimg;
    }

    public RowData(){};
    public RowData(RowData src)
    {
        this.name = src.name;
        // In UI states 9 and 10 the status is reset, also on the source row
        if ((iprs_ui.state == 9) || (iprs_ui.state == 10))
            src.status=0;
        // Copies every field except timestamp, priority, isMute and userCount, which keep their
        // defaults in the copy.
        this.status=src.status;
        this.selected=src.selected;
        this.index=src.index;
        this.coreIndex=src.coreIndex;
        this.id=src.id;
        this.type=src.type;
        this.groupIndex=src.groupIndex;
        this.contactImage=src.contactImage;
        this.isLarge=src.isLarge;
        this.hideMask = src.hideMask;
        this.isGroupMicMuted = src.isGroupMicMuted;
        this.isGroupAffiliated = src.isGroupAffiliated;
    }

    public RowData(int index, int coreIndex, long id, String name,
                   int status, boolean selected, int type, int isLarge, boolean isGroupMicMuted, boolean isGroupAffiliated) {
        this.index = index;
        this.coreIndex = coreIndex;
        this.id = id;
        this.name = name;
        if ((iprs_ui.state == 9) || (iprs_ui.state == 10))
            this.status=0;
        else
            this.status=status;
        this.selected = selected;
        this.type = type;
        this.contactImage = null;
        this.isLarge = isLarge;
        this.isGroupMicMuted = isGroupMicMuted;
        this.isGroupAffiliated = isGroupAffiliated;
    }

    public RowData(int index, int coreIndex, long id,
                   String name, int status, boolean selected, int type, int isLarge, Long timestamp, boolean isGroupMicMuted, boolean isGroupAffiliated) {
        this.index = index;
        this.coreIndex = coreIndex;
        this.id = id;
        this.name = name;
        if ((iprs_ui.state == 9) || (iprs_ui.state == 10))
            this.status=0;
        else
            this.status=status;
        this.selected = selected;
        this.type = type;
        this.contactImage = null;
        this.isLarge = isLarge;
        // The timestamp is unboxed from Long, so a null argument throws NullPointerException.
        this.timestamp = timestamp;
        this.isGroupMicMuted = isGroupMicMuted;
        this.isGroupAffiliated = isGroupAffiliated;
    }
    public RowData(int groupIndex, int index, int coreIndex, long id,
                   String name, int status, boolean selected, int type,
                   Bitmap contact_image) {
        this.groupIndex = groupIndex;
        this.index = index;
        this.coreIndex = coreIndex;
        this.id = id;
        this.name = name;
        if ((iprs_ui.state == 9) || (iprs_ui.state == 10))
            this.status=0;
        else
            this.status=status;
        this.selected = selected;
        this.type = type;
        this.contactImage=contact_image;
        // These image-taking constructors always start a row as not large, whatever the caller
        // intends.
        this.isLarge = 0;
    }

    public RowData(int groupIndex, int index, int coreIndex, long id,
                   String name, int status, boolean selected, int type,
                   Bitmap contact_image, Long timestamp) {
        this.groupIndex = groupIndex;
        this.index = index;
        this.coreIndex = coreIndex;
        this.id = id;
        this.name = name;
        if ((iprs_ui.state == 9) || (iprs_ui.state == 10))
            this.status=0;
        else
            this.status=status;
        this.selected = selected;
        this.type = type;
        this.contactImage=contact_image;
        this.isLarge = 0;
        // Same unboxing as above: timestamp must not be null.
        this.timestamp = timestamp;
    }

    public RowData(int groupIndex)
    {
    }

    public int getCoreIndex()
    {
        return this.coreIndex;
    }
    public void setCoreIndex(int coreIndex)
    {
        this.coreIndex = coreIndex;
    }

    public int getIndex() {
        return index;
    }
    public int getUserCount() {
        return userCount;
    }

    public int getIsLarge() {
        return isLarge;
    }
    public boolean isGroupMicMuted() {
        return isGroupMicMuted;
    }
    public boolean isGroupAffiliated() {
        return isGroupAffiliated;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsLarge(int isLarge) {
        this.isLarge = isLarge;
    }
    public void setGroupMicMuted(boolean isGroupMicMuted) {
        this.isGroupMicMuted = isGroupMicMuted;
    }
    public void setGroupAffiliated(boolean isGroupAffiliated) {
        this.isGroupAffiliated = isGroupAffiliated;
    }

    public void setGroupIndex(int value)
    {
        this.groupIndex = value;
    }

    public String getName() {
        return name;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
    /**
     * Defaults to 1, so a group row that is not large shows "1 members" until setUserCount is
     * called.
     */
    public int userCount = 1;
    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public boolean getIsSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    /**
     * Boxes the id; the adapter calls toString on it for the contact's id line.
     */
    public Long getID() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getIsType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public void setContact_image(Bitmap contact_image)
    {
        this.contactImage = contact_image;
    }
    public void setM_hide_mask(int mask)
    {
        this.hideMask = mask;
    }


    public void setPriority(int priority) {
        this.priority = priority;
    }



    /**
     * Matches on id alone, so two rows with the same id but different names are equal. Any other
     * kind of object, null included, is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if ( obj instanceof MTJavaGroup) {
            return ((MTJavaGroup)obj).GroupId == id;
        } else if ( obj instanceof RowData) {
            return ((RowData)obj).id == id;
        }
        return false;
    }

    @Override
    public String toString() {
        return "RowData{" +
                "name='" + name + '\'' +
                ", id=" + id +
                '}';
    }
}
