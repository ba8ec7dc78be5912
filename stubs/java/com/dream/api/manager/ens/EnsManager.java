package com.dream.api.manager.ens;

/** Stand-in for the radio SDK's EnsManager interface (part of the vendor SDK that the checkout lacks). */
public interface EnsManager {
}
