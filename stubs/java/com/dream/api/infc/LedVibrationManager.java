package com.dream.api.infc;

/** Stand-in for the radio SDK's LedVibrationManager interface (part of the vendor SDK that the checkout lacks). */
public interface LedVibrationManager {
}
