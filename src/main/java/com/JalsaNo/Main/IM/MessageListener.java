package com.JalsaNo.Main.IM;

import java.util.Map;

/**
 * The chat screen behind a MessagesAdapter: it keeps the running media transfers by bubble
 * identifier and hears when a bubble's media state changes.
 */
public interface MessageListener {
    void onMediaStateChanged(String identifier, int mediaStatus);

    Map<String, Object> getDisposableItemsMap();
}
