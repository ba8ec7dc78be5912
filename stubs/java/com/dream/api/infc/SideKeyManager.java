package com.dream.api.infc;

/** Stand-in for the radio SDK's side-key manager interface (part of the vendor SDK that the checkout lacks). */
public interface SideKeyManager {
    void addSideKeyListener(SideKeyListener listener);

    void removeSideKeyListener(SideKeyListener listener);
}
