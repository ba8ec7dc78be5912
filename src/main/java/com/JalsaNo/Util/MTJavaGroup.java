/*
 * Mutable group record with public fields, all zero or empty after construction.
 */
package com.JalsaNo.Util;

import com.JalsaNo.Main.RowData;

public class MTJavaGroup {

    public int State;
    public long GroupId;
    public String DisplayName;
    public int  IsSelected;
    public int  Type;
    public int  IsLargeGroup;
    public int  IsAffiliatedGroup;
    public int   IsGroupMuted;

    public MTJavaGroup(){
         State=0;
         GroupId = 0;
         DisplayName= "";
        IsSelected = 0;
        Type = 0;
        IsLargeGroup=0;
        IsAffiliatedGroup=0;
        IsGroupMuted=0;
    }

    @Override
    public boolean equals(Object obj) {
    // Identity is GroupId alone: another MTJavaGroup or a RowData whose getID matches counts as
    // equal. hashCode folds the 64-bit id exactly as Long.hashCode does, so equal groups hash
    // alike.
    if(obj instanceof MTJavaGroup){
        MTJavaGroup con =(MTJavaGroup)obj;
        return con.GroupId == this.GroupId;}
    else if(obj instanceof RowData){
        RowData con =(RowData)obj;
        return con.getID() == this.GroupId;}

        return false;
    }

    @Override
    public int hashCode() {
        return (int) (GroupId ^ (GroupId >>> 32));
    }
}
