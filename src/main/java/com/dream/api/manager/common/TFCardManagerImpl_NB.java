/*
 * Sends data to the TF card through the mCommonManager inherited from BaseManagerImpl and fans the
 * card's replies out to registered TFCardListener objects. initManager delegates to the base
 * class's initCommonManager. registerListener, sendDatatoTFCard and unregisterListener all
 * dereference mCommonManager, so they rely on it being set.
 */
package com.dream.api.manager.common;

import android.dsp.proxy.CommonManagerListener;
import android.os.Looper;

import com.dream.api.base.BaseManagerImpl;
import com.dream.api.infc.TFCardListener;
import com.dream.api.infc.TFCardManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class TFCardManagerImpl_NB extends BaseManagerImpl implements TFCardManager {
    private List<TFCardListener>mListeners=new CopyOnWriteArrayList<>();

    /**
     * Each reply from the card goes to every registered listener in turn, after the superclass
     * handler runs.
     */
    CommonManagerListener mCommonManagerListener=new CommonManagerListener() {
        @Override
        public void HRCPP_SendtoTF_Reply(byte[] data){
            super.HRCPP_SendtoTF_Reply(data);
            for (TFCardListener tfCardListener : mListeners) {
                tfCardListener.SendDatatoTFCard_Reply(data);
            }
        }
    };

    public TFCardManagerImpl_NB() {}

    @Override
    public void initManager() {
        super.initCommonManager();
    }

    @Override
    public void registerListener(TFCardListener listener) {
        if (listener != null) {
            mListeners.add(listener);
            // The common listener is registered on every call, not only the first. A thread
            // without a Looper gets the callbacks on the main looper.
            if (Looper.myLooper() != null) {
                mCommonManager.registerCommonManagerListener(mCommonManagerListener);
            }else {
                mCommonManager.registerCommonManagerListener(mCommonManagerListener,mContext.getMainLooper());
            }
        }
    }

    @Override
    public void sendDatatoTFCard(byte[] data) {
        mCommonManager.HRCPP_SendtoTF(data);
    }

    @Override
    public void unregisterListener(TFCardListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
            // The common listener is unregistered only once the last TF listener is gone.
            if (mListeners.size() == 0) {
                mCommonManager.unregisterCommonManagerListener(mCommonManagerListener);
            }
        }
    }
}
