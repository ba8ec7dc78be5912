/*
 * Callbacks that map an id to a name and deliver chat message lists.
 */
package com.JalsaNo.Main;

import com.JalsaNo.Main.IM.RowIMData;

import java.util.List;

public interface IMIntermediate {
    String getNameFromIdForIM(long id);
    void onChatVectorReady(List<RowIMData> messages);
}
