package com.dream.api.manager.common;

import com.dream.api.infc.TFCardManager;

/**
 * Stand-in for the radio SDK's TFCardManagerImpl_Default (part of the vendor SDK that the checkout lacks). The feature
 * lives in the radio firmware of the models named in SDKManager/CommonManager; this build has
 * none of it, so the manager offers nothing.
 */
class TFCardManagerImpl_Default implements TFCardManager {
}
