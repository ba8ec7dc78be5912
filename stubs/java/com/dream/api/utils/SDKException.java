package com.dream.api.utils;

/** Stand-in for the radio SDK's exception (part of the vendor SDK that the checkout lacks). */
public class SDKException extends RuntimeException {
    public SDKException(String message) {
        super(message);
    }
}
