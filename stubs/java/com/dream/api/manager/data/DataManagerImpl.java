package com.dream.api.manager.data;

import com.dream.api.infc.DataManager;

/**
 * Stand-in for the radio SDK's DataManagerImpl (part of the vendor SDK that the checkout lacks). The feature
 * lives in the radio firmware of the models named in SDKManager/CommonManager; this build has
 * none of it, so the manager offers nothing.
 */
public class DataManagerImpl implements DataManager {
}
