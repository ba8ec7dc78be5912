package com.dream.api.manager.ens;



/**
 * Stand-in for the radio SDK's EnsManagerImpl (part of the vendor SDK that the checkout lacks). The feature
 * lives in the radio firmware of the models named in SDKManager/CommonManager; this build has
 * none of it, so the manager offers nothing.
 */
public class EnsManagerImpl implements EnsManager {
}
