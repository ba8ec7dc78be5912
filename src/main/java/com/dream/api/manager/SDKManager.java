/*
 * Static entry point that holds the application context and hands out one lazily built, proxied
 * instance of each manager interface. init must be called first, because the manager constructors
 * read the context through getApplicationContext. Each getter uses double-checked locking on a
 * volatile field, and the lock is the interface's Class object. Three getters first check the
 * device model and throw SDKException on unsupported models, so their cached field stays null
 * there.
 */
package com.dream.api.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dream.api.bean.SDKLogConfig;
import com.dream.api.infc.CallManager;
import com.dream.api.infc.CommonManager;
import com.dream.api.infc.ConfigManager;
import com.dream.api.infc.DataManager;
import com.dream.api.manager.data.DataManagerImpl;
import com.dream.api.manager.ens.EnsManager;
import com.dream.api.manager.ens.EnsManagerImpl;
import com.dream.api.manager.tftsb.TftsbManager;
import com.dream.api.manager.tftsb.TftsbManagerImpl;
import com.dream.api.utils.ClassUtil;
import com.dream.api.utils.LogUtil;
import com.dream.api.utils.PropUtil;
import com.dream.api.utils.ProxyFactory;
import com.dream.api.utils.SDKException;

public class SDKManager {
   @SuppressLint("StaticFieldLeak")
   private static Context mContext;
   /**
    * The fields are volatile so a thread that sees a non-null reference outside the lock also sees
    * a fully built proxy.
    */
   private static volatile CallManager mCallManager;
   private static volatile ConfigManager mConfigManager;
   private static volatile DataManager mDataManager;
   private static volatile EnsManager mEnsManager;
   private static volatile TftsbManager mTftsbManager;
   private static volatile CommonManager mCommonManager;

    /**
     * The application context is stored rather than the passed one, so an Activity passed in is
     * not held. The common manager is built eagerly here, and its side key manager is fetched, so
     * that setup happens at init rather than on first use.
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
        getCommonManager().getSideKeyManager();
        LogUtil.d("sdk init ...v4.6");
    }

    public static Context getApplicationContext() {
        // Every manager constructor depends on this check, so a missing init fails on the first
        // getter call.
        if (mContext == null) {
            throw new SDKException("you must init SDK first");
        }
        return mContext;
    }


    public static CallManager getCallManager() {
        if (mCallManager == null) {
            synchronized (CallManager.class) {
                if (mCallManager == null) {
                    // The call manager implementation is chosen by class name through ClassUtil,
                    // which lets the concrete subclass differ per device model.
                    mCallManager = ProxyFactory.newInstance().getProxyManager(ClassUtil.getCallManagerImplName(), CallManager.class);
                }
            }
        }
        return mCallManager;
    }

    public static ConfigManager getConfigManager() {
        if (mConfigManager == null) {
            synchronized (ConfigManager.class) {
                if (mConfigManager == null) {
                    mConfigManager = ProxyFactory.newInstance().getProxyManager(new ConfigManagerImpl(), ConfigManager.class);
                }
            }
        }
        return mConfigManager;
    }
    public static DataManager getDataManager() {
        // On a model that fails the check, every call throws and no instance is ever created.
        if (ClassUtil.isNB()) {
            if (mDataManager == null) {
                synchronized (DataManager.class) {
                    if (mDataManager == null) {
                        mDataManager = ProxyFactory.newInstance().getProxyManager(new DataManagerImpl(), DataManager.class);
                    }
                }
            }
            return mDataManager;
        }
        throw new SDKException("getDataManager method is not support current mode " + PropUtil.getDeviceMode());
    }

    public static EnsManager getEnsManager() {
        // The Ens manager exists only on the three models listed. Any other model, including one
        // missing from this list, gets an exception that names the current mode.
        if (PropUtil.isSupport("PDC680","PDC760","PDM680")) {
            if (mEnsManager == null) {
                synchronized (EnsManager.class) {
                    if (mEnsManager == null) {
                        mEnsManager = ProxyFactory.newInstance().getProxyManager(new EnsManagerImpl(), EnsManager.class);
                    }
                }
            }
            return mEnsManager;
        }
        throw new SDKException("getEnsManager method is not support current mode " + PropUtil.getDeviceMode());
    }
    public static TftsbManager getTftsbManager() {
        if (PropUtil.isSupport("PTC680","PTC760")) {
            if (mTftsbManager == null) {
                synchronized (TftsbManager.class) {
                    if (mTftsbManager == null) {
                        mTftsbManager = ProxyFactory.newInstance().getProxyManager(new TftsbManagerImpl(), TftsbManager.class);
                    }
                }
            }
            return mTftsbManager;
        }
        throw new SDKException("getTftsbManager method is not support current mode " + PropUtil.getDeviceMode());
    }

    public static CommonManager getCommonManager() {
        if (mCommonManager == null) {
            synchronized (CommonManager.class) {
                if (mCommonManager == null) {
                    mCommonManager = ProxyFactory.newInstance().getProxyManager(ClassUtil.getCommonManagerImplName(), CommonManager.class);
                }
            }
        }
        return mCommonManager;
    }

    public static void logConfig(SDKLogConfig sdkLogConfig) {
        LogUtil.save(sdkLogConfig);
    }
}
