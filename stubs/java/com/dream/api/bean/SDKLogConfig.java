package com.dream.api.bean;

/**
 * Stand-in for the radio SDK's log settings (part of the vendor SDK that the checkout lacks):
 * whether the SDK writes its debug log.
 */
public class SDKLogConfig {
    public boolean debug = true;
}
