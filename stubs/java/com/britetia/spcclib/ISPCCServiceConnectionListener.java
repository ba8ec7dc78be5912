package com.britetia.spcclib;

/**
 * Stand-in for the SPCC SDK's connection listener (part of the vendor SDK that the checkout lacks):
 * told whether the device's SPCC system service is connected.
 */
public interface ISPCCServiceConnectionListener {
    void onServiceConnectionResult(boolean connected);
}
