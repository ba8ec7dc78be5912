package com.dream.api.manager.tftsb;



/**
 * Stand-in for the radio SDK's TftsbManagerImpl (part of the vendor SDK that the checkout lacks). The feature
 * lives in the radio firmware of the models named in SDKManager/CommonManager; this build has
 * none of it, so the manager offers nothing.
 */
public class TftsbManagerImpl implements TftsbManager {
}
