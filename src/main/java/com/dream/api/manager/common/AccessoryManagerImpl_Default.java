/*
 * Accessory manager whose methods all have empty bodies, so listeners are neither stored nor
 * called and transparent data and accessory type requests have no effect.
 */
package com.dream.api.manager.common;

import android.os.Looper;

import com.dream.api.infc.AccessoryListener;
import com.dream.api.infc.AccessoryManager;

class AccessoryManagerImpl_Default implements AccessoryManager {
	@Override
	public void addAccessoryListener(AccessoryListener listener) {
	}

	@Override
	public void addAccessoryListener(AccessoryListener listener,
			Looper looper) {
		
	}

	@Override
	public void accTransparentDataWithAP(int dataLength,
			int timeOut, byte[] data) {
		
	}

	@Override
	public void getCurrentAccType() {
		
	}

	@Override
	public void removeAccessoryListener(AccessoryListener listener) {
		
	}
	
}
