package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not on Maven
 * Central): a push message with its data payload. Built with Builder, or from the extras of a
 * MESSAGING_EVENT intent that FirebaseMessagingService receives.
 */
public final class RemoteMessage {
    private final String to;
    private final String messageId;
    private final Map<String, String> data;

    RemoteMessage(String to, String messageId, Map<String, String> data) {
        this.to = to;
        this.messageId = messageId;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    static RemoteMessage fromExtras(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        String id = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if ("google.message_id".equals(key)) {
                    id = String.valueOf(value);
                } else if (value != null) {
                    data.put(key, String.valueOf(value));
                }
            }
        }
        return new RemoteMessage(null, id, data);
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTo() {
        return to;
    }

    @Override
    public String toString() {
        return "RemoteMessage{id=" + messageId + ", data=" + data + "}";
    }

    public static class Builder {
        private final String to;
        private String messageId;
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, messageId, data);
        }
    }
}
