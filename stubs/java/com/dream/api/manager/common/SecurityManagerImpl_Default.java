package com.dream.api.manager.common;

import com.dream.api.infc.SecurityManager;

/**
 * Stand-in for the radio SDK's SecurityManagerImpl_Default (part of the vendor SDK that the checkout lacks). The feature
 * lives in the radio firmware of the models named in SDKManager/CommonManager; this build has
 * none of it, so the manager offers nothing.
 */
class SecurityManagerImpl_Default implements SecurityManager {
}
