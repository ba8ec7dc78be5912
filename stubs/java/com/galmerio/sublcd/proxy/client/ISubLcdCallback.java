package com.galmerio.sublcd.proxy.client;

/**
 * Stand-in for the vendor sub-LCD SDK's callback type (part of the vendor SDK that the checkout
 * lacks). ProxySubLcdManager only hands it on, by reflection, to the device's sub-LCD service,
 * which is not on this host; no caller in the app implements it.
 */
public interface ISubLcdCallback {
}
