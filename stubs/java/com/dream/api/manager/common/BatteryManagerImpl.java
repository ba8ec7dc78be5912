package com.dream.api.manager.common;

import com.dream.api.infc.BatteryManager;

/**
 * Stand-in for the radio SDK's BatteryManagerImpl (part of the vendor SDK that the checkout lacks). The feature
 * lives in the radio firmware of the models named in SDKManager/CommonManager; this build has
 * none of it, so the manager offers nothing.
 */
class BatteryManagerImpl implements BatteryManager {
}
