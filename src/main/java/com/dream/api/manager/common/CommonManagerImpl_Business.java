/*
 * Common manager that replaces only the side-key manager, building one proxied business
 * implementation on first use and caching it. Every other manager comes from the inherited default
 * getters.
 */
package com.dream.api.manager.common;

import com.dream.api.infc.SideKeyManager;
import com.dream.api.utils.ProxyFactory;

class CommonManagerImpl_Business extends CommonManagerImpl_Default {
	@Override
	public SideKeyManager getSideKeyManager() {
		if(mSideKeyManager == null){
			synchronized (SideKeyManager.class) {
				if (mSideKeyManager == null) {
					SideKeyManagerImpl_Business instance = new SideKeyManagerImpl_Business();
					// Uses the same inherited field and the same SideKeyManager.class lock as the
					// other variants.
					mSideKeyManager = (SideKeyManager) ProxyFactory.newInstance()
							.getProxyManager(instance, SideKeyManager.class);
				}
			}
		}
		return mSideKeyManager;
	}
	
	
}
