/*
 * Reads the current radio frequency and passes RSSI and net-mode-change events from the DSP proxy
 * layer on to app listeners. getFrequency branches on DSP type. Type 0 reads conventional channel
 * parameters directly or, in modes 1 and 2, only registers a platform listener once. Type 1 reads
 * the default talk group frequency, or derives one from the serving-cell bits of site broadcasts.
 * For each event source, one internal listener is registered with the platform when an app
 * listener is added, and removed once its list is empty. mDspManager, mCommonManager and mContext
 * come from BaseManagerImpl.
 */
package com.dream.api.manager.common;

import android.dsp.ens.EnsMptManager;
import android.dsp.ens.bean.DSEnsTControlChannelInformation;
import android.dsp.proxy.CommonManagerListener;
import android.dsp.proxy.EnsTRegisterManagerListener;
import android.dsp.proxy.TftsbConfigurationManager;
import android.dsp.proxy.TftsbRegistrationManagerListener;
import android.dsp.proxy.TftsbTalkGroupManager;
import android.dsp.rcdb.RcdbAnalogChParam;
import android.dsp.rcdb.RcdbDigitalChParam;
import android.dsp.tftsb.bean.DuTftsbTSiteC1;
import android.os.Looper;

import com.dream.api.base.BaseManagerImpl;
import com.dream.api.infc.EnsManagerListenerInternalImpl;
import com.dream.api.infc.NetModeChangeListener;
import com.dream.api.infc.RadioCommonListener;
import com.dream.api.infc.RadioManager;
import com.dream.api.infc.TftsbConfigurationManagerListenerInternalImpl;
import com.dream.api.utils.LogUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class RadioManagerImpl_NB extends BaseManagerImpl implements RadioManager {
	/**
	 * Copy-on-write so dispatch loops iterate a snapshot and are not disturbed by adds or removes
	 * made during a callback. Duplicates are kept: a listener added twice is called twice, and
	 * each remove drops one occurrence.
	 */
	private List<RadioCommonListener> mListeners = new CopyOnWriteArrayList();
	private List<NetModeChangeListener> mNBListeners = new CopyOnWriteArrayList();
	/**
	 * Set once a getFrequency listener is registered and never cleared, so each of the three
	 * platform listeners is registered at most once per instance.
	 */
	private boolean mEnsTListenerRegistered;
	private boolean mEnsMptListenerRegistered;
	private boolean mTftsbRegistrationListenerRegistered;
	/** Frequency of the last net mode 0 site broadcast, null until one arrives. */
	private volatile String mSiteFrequency;

	@Override
	public Map getFrequency() {
		// Results are returned under "tXFrequency"/"rXFrequency" for DSP type 0 and "frequency"
		// for type 1; any path that does not fill the map returns null.
		int dspType = mDspManager.getDspType();
		Map map = new HashMap(2);
		if (dspType == 0) {
			int enableNetType = mDspManager.getEnsManager().getCurrentMode();
			if (enableNetType == 0) {
				int channelType = mDspManager.getEnsManager().getEnsCChannelManager().getCurrentZoneChannelInfo().channelType;
				int channelIndex = mDspManager.getEnsManager().getEnsCChannelManager().getCurrentZoneChannelInfo().channelIndex;
				// Type 0 reads digital channel parameters and type 1 analog ones; any other
				// channel type falls through to the final null.
				if (channelType == 0){
					RcdbDigitalChParam chParam = mDspManager.getEnsConventionalManager()
							.ENS_C_Get_DigitalChParam(channelIndex);
					// Digital parameters give int values and analog ones long, so callers get
					// Integer or Long under the same keys depending on channel type.
					int txFrequency = chParam.TXFrequency;
					int rxFrequency = chParam.RXFrequency;
					map.put("tXFrequency", txFrequency);
					map.put("rXFrequency", rxFrequency);
					return map;
				}
				else if(channelType == 1){
					RcdbAnalogChParam chParam = mDspManager.getEnsConventionalManager()
							.ENS_C_Get_AnalogChParam(channelIndex);
					long txFrequency = chParam.TXFrequency;
					long rxFrequency = chParam.RXFrequency;
					map.put("tXFrequency", txFrequency);
					map.put("rXFrequency", rxFrequency);
					return map;
				}
			}
			else if (enableNetType == 1 && !mEnsTListenerRegistered) {
				// Modes 1 and 2 only register a listener on the main looper and then return null.
				// The listener is registered on the first call only.
				EnsTRegisterManagerListener ensTRegisterManagerListener = new EnsTRegisterManagerListener() {
					@Override
					public void unsolControlChannelInfomation(DSEnsTControlChannelInformation info) {
						int rxFrequency = info.rxFrequency;
						int txFrequency = info.txFrequency;
					}
				};
				mDspManager.getEnsManager().getEnsTRegisterManager()
						.registerListener(ensTRegisterManagerListener, mContext.getMainLooper());
				// The flag is set after registration, so a later call in mode 1 skips this branch
				// and returns null.
				mEnsTListenerRegistered = true;
			}
			else if (enableNetType == 2 && !mEnsMptListenerRegistered) {
				EnsMptManager.EnsMptManagerListener ensMptManagerListener = new EnsMptManager.EnsMptManagerListener(){
					@Override
					public void HRCPP_MPT_Broadcast_ControlChannelInformation(int running, 
							int bcchSlot, int rscomSlot, int sealingLinkSlot) {
	
					}
				};
				mDspManager.getEnsMptManager().registerListener(ensMptManagerListener, mContext.getMainLooper());
				// Same once-only rule for mode 2, with its own flag.
				mEnsMptListenerRegistered = true;
			}
		} else if (dspType == 1) {
			TftsbConfigurationManager tftsbConfigurationManager = mDspManager.getTftsbManager()
					.getTftsbConfigurationManager();
			TftsbTalkGroupManager tftsbTalkGroupManager = mDspManager.getTftsbManager().getTftsbTalkGroupManager();
			int netModel = tftsbConfigurationManager.getTftsbNetMode();
			// Net mode 1 reads the default group's frequency directly. Mode 0 registers a listener
			// on the first call and returns the frequency of the last site broadcast, null before one.
			if (netModel == 1) {
				// Looks up the default group's id, then that group's record, and returns its
				// Frequency.
				map.put("frequency",
						tftsbTalkGroupManager.getTftsbDGroup(tftsbTalkGroupManager.getTftsbPDefaultGroup().groupId)
								.Frequency);
				return map;
			} else if (netModel == 0 && !mTftsbRegistrationListenerRegistered) {
				TftsbRegistrationManagerListener tftsbRegistrationManagerListener = new TftsbRegistrationManagerListener(){
					@Override
					public void unsolTftsbTSiteC1(DuTftsbTSiteC1 siteC1) {
						// Bit fields of the serving cell channel
						int params = siteC1.servingCellChannel;
						// Example: params 2320 gives mode (2320>>4)&3 = 1, fValue (2320>>6)&0xF =
						// 4 and cValue (2320>>10)&0xFFF = 2.
						int fValue = (params >> 6) & 0xF;
						int cValue = (params >> 10) & 0xFFF;
						int mode = (params >> 4) & 0x03;
						// Runs on the main looper; the field is volatile so a getFrequency call on
						// another thread reads the latest value.
						mSiteFrequency = calculateFrequency(fValue,cValue,mode);
					}
				};
				mDspManager.getTftsbManager().getTftsbRegistrationManager()
						.registerListener(tftsbRegistrationManagerListener, mContext.getMainLooper());
				mTftsbRegistrationListenerRegistered = true;
			}
			// Until the first site broadcast has set mSiteFrequency, net mode 0 falls through to
			// return null.
			if (netModel == 0 && mSiteFrequency != null) {
				map.put("frequency", mSiteFrequency);
				return map;
			}
		}
		return null;
	}

	/**
	 * Computes fValue×100 + cValue×0.025 + k[mode] in BigDecimal, built from the float values'
	 * string forms so the result is exact decimal text. Example: fValue 4, cValue 2, mode 1 gives
	 * 400.0 + 0.050 + 0.00625 = "400.05625".
	 */
	private String calculateFrequency(int fValue,int cValue,int mode){
		float[] k = {0.f,0.00625f,-0.00625f,0.0125f};
		String m = Float.toString(fValue * 100.0f);
		BigDecimal I = new BigDecimal(m);
		BigDecimal J = new BigDecimal(new BigDecimal(Integer.toString(cValue))
				.multiply(new BigDecimal(Float.toString(0.025f))).toString());
		BigDecimal N = new BigDecimal(I.add(J).toString());
		// The caller masks mode with 0x03, so it is 0 to 3 and k[mode] stays in bounds.
		if(mode <= 3){
			try{
				BigDecimal O = new BigDecimal(k[mode]+"");
				return N.add(O).toString();
			} catch (Exception e){
				LogUtil.printException(e);
			}
		}
		return "";
	}

	@Override
	public int getRssiValue(int sidTimer) {
		return this.mCommonManager.getRssiValue(sidTimer);
	}

	/**
	 * A single platform listener passes each RSSI event to every registered app listener, in the
	 * order they were added.
	 */
	CommonManagerListener mCommonManagerListener = new CommonManagerListener() {
		@Override
		public void onRssiValue(int rdMsStatus, int rssiValue) {
			super.onRssiValue(rdMsStatus, rssiValue);
			for (RadioCommonListener l : mListeners) {
				l.onRssiValue(rdMsStatus, rssiValue);
			}
		}
	};

	@Override
	public void initManager() {
		// Sets up the common manager that the RSSI, disable-status and listener calls use.
		initCommonManager();
	}

	@Override
	public int queryDisableStatus() {
		return this.mCommonManager.Common_Get_DisableEnableStatus();
	}

	@Override
	public void registerNetModeChangeListener(NetModeChangeListener listener) {
		// Null listeners are ignored.
		if (listener != null) {
			mNBListeners.add(listener);
			int dspType = mDspManager.getDspType();

			// A DSP type other than 0 or 1 still adds the listener to the list but registers
			// nothing with the platform, so it receives no events.
			if (dspType == 0) {
				// The internal listener is registered again on every add, not only the first.
				mDspManager.getEnsManager().registerEnsManagerListener(mEnsManagerListenerInternal);
			} else if (dspType == 1) {
				this.mDspManager.getTftsbManager().getTftsbConfigurationManager()
						.registerListener(mTftsbConfigurationManagerListenerInternal, this.mContext.getMainLooper());
			}
		}
	}

	@Override
	public void registerRadioManagerListener(RadioCommonListener listener) {
		if (listener != null) {
			mListeners.add(listener);
			// A thread that has a Looper uses the overload without one; otherwise the main looper
			// is passed explicitly.
			if (Looper.myLooper() != null) {
				this.mCommonManager.registerCommonManagerListener(this.mCommonManagerListener);
			} else {
				this.mCommonManager.registerCommonManagerListener(this.mCommonManagerListener,
						this.mContext.getMainLooper());
			}
		}
	}

	@Override
	public void unRegisterNetModeChangeListener(NetModeChangeListener listener) {
		if (listener != null) {
			mNBListeners.remove(listener);
			// The platform listener is removed only when the last app listener goes. The DSP type
			// is read again at that point.
			if (mNBListeners.size() == 0) {
				int dspType = mDspManager.getDspType();
				if (dspType == 0) {
					mDspManager.getEnsManager().unregisterEnsManagerListener(mEnsManagerListenerInternal);
				} else if (dspType == 1) {
					mDspManager.getTftsbManager().getTftsbConfigurationManager()
							.unregisterListener(mTftsbConfigurationManagerListenerInternal);
				}
			}
		}
	}

	@Override
	public void unRegisterRadioManagerListener(RadioCommonListener listener) {
		if (listener != null) {
			mListeners.remove(listener);
			// The shared RSSI listener stays registered until the list is empty.
			if (mListeners.size() == 0) {
				this.mCommonManager.unregisterCommonManagerListener(this.mCommonManagerListener);
			}
		}
	}
	
	private TftsbConfigurationManagerListenerInternalImpl mTftsbConfigurationManagerListenerInternal = new TftsbConfigurationManagerListenerInternalImpl() {
		// Each TFTSB net mode switch reaches every app listener once.
		public void unsolNetModeSwitch(int oldMode, int currentMode , int ensType) {
			for (NetModeChangeListener l : mNBListeners)
				l.unsolCurrentMode(oldMode, ensType, currentMode);
		}
	};
	
	private EnsManagerListenerInternalImpl mEnsManagerListenerInternal = new EnsManagerListenerInternalImpl(){
		// ENS mode changes carry no ENS type, so 0 is passed as the third argument.
		public void unsolEnsCurrentMode(int oldMode, int newMode){
			for (NetModeChangeListener l : mNBListeners)
				l.unsolCurrentMode(oldMode, newMode, 0);
		}
	};
}
