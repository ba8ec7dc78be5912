package com.dream.api.manager.tftsb;

/** Stand-in for the radio SDK's TftsbManager interface (part of the vendor SDK that the checkout lacks). */
public interface TftsbManager {
}
