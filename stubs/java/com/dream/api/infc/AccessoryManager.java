package com.dream.api.infc;

import android.os.Looper;

/** Stand-in for the radio SDK's AccessoryManager interface (part of the vendor SDK that the checkout lacks). */
public interface AccessoryManager {
    void addAccessoryListener(AccessoryListener listener);

    void addAccessoryListener(AccessoryListener listener, Looper looper);

    void accTransparentDataWithAP(int dataLength, int timeOut, byte[] data);

    void getCurrentAccType();

    void removeAccessoryListener(AccessoryListener listener);
}
