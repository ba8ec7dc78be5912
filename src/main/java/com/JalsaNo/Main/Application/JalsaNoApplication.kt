/*
 * Sets up process-wide services at startup: Firebase, a view model singleton, positioning, Flic
 * buttons, vendor SDKs chosen by device model, and WorkManager jobs for cleanup and periodic sync.
 * It also wires the reactive pipeline behind WFM sign-in. Posting true through
 * setIsCoreSignInSuccess makes the sign-in observer push the current time into subjectPostLogin.
 * That time is combined with the latest WFM address, and surviving pairs call generateToken.
 * generateToken enqueues a worker that a TokenObserver watches; the observer emits status
 * envelopes to the shift repository and reloads shift assignments. Coroutines go through
 * launchCoroutine so onTerminate can cancel them along with the Rx subscriptions.
 */
package com.JalsaNo.Main.Application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.JalsaNo.DB.ptt_new.entity.Profile
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider
import com.JalsaNo.Main.AirplaneMode
import com.JalsaNo.Main.HyteraHardKeyListener
import com.JalsaNo.Main.MDM
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ViewModelSingleton
import com.JalsaNo.Main.lw.LWUserProfileProvider
import com.JalsaNo.Manager.FileLogManager
import com.JalsaNo.Manager.WfmAuthManager
import com.JalsaNo.Position.PositionProvider
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Repository.request.RequestRepository
import com.JalsaNo.Repository.request.RequestTypeRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.DeviceModel
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.NotificationUtils
import com.JalsaNo.Util.UtilFunation
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.kiosk.manager.AppManager
import com.JalsaNo.network.GetWfmConfigurationRequest
import com.JalsaNo.sync.LWCountSchedularService
import com.JalsaNo.sync.LWUserProfileSyncService
import com.JalsaNo.sync.PTTCallLogAudioCleanupService
import com.JalsaNo.sync.WFMRenewRequestsService
import com.JalsaNo.sync.WFMRenewTokenService
import com.JalsaNo.sync.WfmCleanupService
import com.JalsaNo.sync.WfmGenerateTokenService
import com.JalsaNo.truetime.TimerTTClient
import com.dream.api.infc.CallManager
import com.dream.api.infc.CallManagerListener
import com.dream.api.infc.SideKeyManager
import com.dream.api.manager.SDKManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inrico.bridge.PocBridgeManager
import com.britetia.spcclib.SPCCServiceProvider
import com.britetia.spcclib.control.SPCCControlManager

import dagger.hilt.android.HiltAndroidApp

import io.flic.flic2libandroid.Flic2Button
import io.flic.flic2libandroid.Flic2ButtonListener
import io.flic.flic2libandroid.Flic2Manager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import tracer.ExceptionHandler

/**
 * The class registers itself for activity lifecycle callbacks in onCreate, and as
 * Configuration.Provider it hands the injected WorkManager configuration to WorkManager.
 */
@HiltAndroidApp(Application::class)
class JalsaNoApplication :
    Hilt_JalsaNoApplication(),
    Application.ActivityLifecycleCallbacks,
    Configuration.Provider {

    /**
     * Reads a companion-level flag, so the answer is the same from any reference. It is true only
     * between onActivityResumed and onActivityPaused of a JalsaNoMain.
     */
    fun isInterestingActivityVisible(): Boolean = isInterestingActivityVisibility

    @Inject
    lateinit var graphQLClient: GraphQLClient

    companion object {
        /**
         * The JvmName getters and the JvmStatic functions let Java callers reach the same two
         * values either way. Reading either before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("instance")
        lateinit var instance: JalsaNoApplication
            private set
        @get:JvmName("appContext")
        lateinit var appContext: Context
            private set
        /**
         * Written only by the lifecycle callbacks below, which Android calls on the main thread.
         */
        private var isInterestingActivityVisibility: Boolean = false

        @JvmStatic
        fun getAppContext(): Context = appContext

        @JvmStatic
        fun getInstance(): JalsaNoApplication = instance
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var timerTTClient: TimerTTClient

    @Inject
    lateinit var workerConfiguration: Configuration

    @Inject
    lateinit var wfmAuthManager: WfmAuthManager

    @Inject
    lateinit var shiftRepository: ShiftRepository

    @Inject
    lateinit var requestRepository: RequestRepository

    @Inject
    lateinit var requestTypeRepository: RequestTypeRepository

    /**
     * Not injected: onCreate builds it after injection has filled graphQLClient and
     * sharedPreferences.
     */
    lateinit var getWfmConfigurationRequest: GetWfmConfigurationRequest
    val isWFMSupport: Boolean = true

    /**
     * Starts as false, so the observeForever in onCreate first receives false and does nothing.
     * Outside code sees it read-only through isIPRSLoggedIn.
     */
    private val isCoreSignInSuccess = MutableLiveData<Boolean>(false)
    /**
     * Exposed both directly and read-only as isWFMCapabilityOn. Its initial value is 0.
     */
    val isWFMCapability: MutableLiveData<Int> = MutableLiveData<Int>(0)

    fun setWFMCapability(wfmCap: Int) {
        // postValue delivers on the main thread later, not at once. If two values are posted
        // before delivery, observers see only the last.
        isWFMCapability.postValue(wfmCap)
    }

    /**
     * Fires every 10 seconds while the preference wfm_show_dashboard_screen_by_default is true.
     * Observers get a tick, not data.
     */
    val invalidateDormantLiveData = MutableLiveData<Unit>()
    /**
     * A java.util.Timer runs its task on its own background thread, which is why the task uses
     * postValue rather than setValue.
     */
    private val invalidateDormantTimer = Timer()

    /**
     * Each emission launches a shift assignment fetch. It is emitted by the initiateWfm pipeline
     * and by a successful TokenObserver. A PublishSubject drops emissions made before
     * subscription, so onCreate subscribes before starting the WFM flow.
     */
    val reloadShiftAssignments: PublishSubject<Unit> = PublishSubject.create<Unit>()
    private var disposableReloadShift: Disposable? = null

    /**
     * Carries the sign-in time in milliseconds from timerTTClient. combineLatest in initiateWfm
     * produces nothing until this and subjectWfmAddressChange have each emitted at least once.
     */
    val subjectPostLogin: PublishSubject<Long> = PublishSubject.create<Long>()
    val subjectWfmAddressChange: PublishSubject<String> = PublishSubject.create<String>()
    val subjectLWAddressChange: PublishSubject<String> = PublishSubject.create<String>()

    /**
     * These three subscriptions, plus disposableReloadShift, are disposed in onTerminate.
     */
    private var disposableInitWfm: Disposable? = null
    private var disposableWfm: Disposable? = null
    private var disposableLW: Disposable? = null

    // work requests collected through addIntoWorkManagerList
    val workRequests: MutableList<OneTimeWorkRequest> = ArrayList<OneTimeWorkRequest>()
    /**
     * Copies the list under the lock and cancels outside it. Cancelling can run the completion
     * handler from launchCoroutine, which removes the job from listOfJobs under the same lock, so
     * iterating the live list would risk a ConcurrentModificationException.
     */
    private fun clearAllJobs() {
        val iterator: MutableIterator<Job?> =
            synchronized(listOfJobs) { ArrayList<Job>(listOfJobs) }.iterator()
        while (iterator.hasNext()) {
            val job: Job? = iterator.next()
            job!!.cancel()
        }
    }

    /**
     * Shared by every launchCoroutine call. The scope is never cancelled as a whole; only its jobs
     * are, through clearAllJobs.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val listOfJobs: MutableList<Job> = ArrayList<Job>()

    override fun onCreate() {
        // Must come first: the Hilt-generated base class injects the lateinit fields here, and the
        // following lines read them.
        super.onCreate()
        // Set before NotificationUtils reads it through getAppContext a few lines down.
        appContext = this.applicationContext
        FirebaseApp.initializeApp(this)
        instance = this

        ViewModelSingleton.getInstance(this)

        // Needs both injected fields, so it cannot be a property initializer, which would run
        // before injection.
        this.getWfmConfigurationRequest =
            GetWfmConfigurationRequest(this.graphQLClient, this.sharedPreferences)

        // The three cleanups only enqueue or schedule work; none of them deletes anything on this
        // thread except oldDirectoryCleanup.
        oldCallLogAudioCleanup()
        oldDirectoryCleanup()
        oldWfmDBMediaCleanup()
        NotificationUtils.createNotificationChannel(getAppContext())
        // Delay 0 and period 10000 ms: the first check runs immediately on the timer thread, then
        // every 10 seconds. The preference is read on each tick, so changing it takes effect
        // within one period.
        invalidateDormantTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (sharedPreferences.getBoolean("wfm_show_dashboard_screen_by_default", false)) {
                    invalidateDormantLiveData.postValue(Unit)
                }
            }
        }, 0, TimeUnit.SECONDS.toMillis(10))

        // Registering itself is what lets onActivityResumed and onActivityPaused maintain the
        // visibility flag.
        registerActivityLifecycleCallbacks(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // Blocks the main thread until PositionProvider has finished initialising, see init.
        init()
        // On other devices ctrlManager stays null until getCtrlManager initialises it on first
        // use.
        if (AirplaneMode.isWithAirplaneForSonimDevices()) {
            initSonimManager(this)
        }
        if (DeviceModel.isInricoIRC380()) {
            Log.d(
                "PTT",
                "onCreate: APPLICATION Inrico loaded"
            )
            PocBridgeManager.initial(this)
            PocBridgeManager.setFixedPTT(true)
            PocBridgeManager.setMasterMode(true)
            // Only the Inrico IRC380 branch configures the bridge; every other model just logs.
            PocBridgeManager.getInstance().setIntercomStatusListener(
                JalsaNoApplicationIntercomCallback()
            )
        } else {
            Log.d("PTT", "onCreate: APPLICATION Inrico failed to create")
        }
        try {
            // onError ends the subscription, after which reloadShiftAssignments emissions no
            // longer trigger fetches. The catch only covers exceptions thrown while subscribing.
            disposableReloadShift = reloadShiftAssignments.subscribe(
                { _: Unit? -> launchCoroutine { shiftRepository.fetchShiftAssignments() } },
                { throwable: Throwable? -> throwable!!.printStackTrace() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after the reload subscriber exists and before the sign-in observer below, so the
        // subjects have their subscribers before any login time is emitted.
        initiateWfm()

        initiateLW()

        // a successful sign in starts the wfm flow with the current time
        isCoreSignInSuccess.observeForever { status: Boolean ->
            if (status) {
                subjectPostLogin.onNext(timerTTClient.getTimeLong())
            }
        }
    }

    fun init() {
        // runBlocking runs the initialisation on the calling thread, the main thread when called
        // from onCreate, and returns only when it completes.
        runBlocking {
            PositionProvider.getPositionProvider().Init(
                applicationContext.getSystemService(LOCATION_SERVICE) as LocationManager,
                this@JalsaNoApplication.getApplicationContext()
            )
        }
        // A strict greater-than means API 25 and later; API 24 skips Flic support.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            initFlicManger()
        }
        ExceptionHandler.register()
        if (UtilFunation.isKioskVersion()) {
            AppManager.getInstance().init()
        }

        // Any of these three Hytera models gets the SDK hook-up; onTerminate checks the same list
        // before removing the side key listener.
        if (DeviceModel.isHyteraPNC550() || DeviceModel.isPNC360sHyteraDevice() || DeviceModel.isPNC380sHyteraDevice()) {
            initHyteraPNC()
        }
    }

    /**
     * The no-argument Handler binds to the current thread's looper, the main thread when reached
     * from onCreate. Every button the manager returns is connected and given a listener. A
     * SecurityException, raised when Bluetooth permissions are revoked, is logged, and any buttons
     * not yet handled are skipped.
     */
    private fun initFlicManger() {
        val manager = Flic2Manager.initAndGetInstance(
            this.getApplicationContext(),
            Handler()
        )
        try {
            val buttons: MutableList<Flic2Button?> = manager.getButtons()
            for (button in buttons) {
                button!!.connect()
                listenToButtonWithToast(button, false)
            }
        } catch (se: SecurityException) {
            Log.e(
                "PTT",
                "initFlicManger:  Bluetooth permissions have been revoked. Please re-enable for the app in system settings."
            )
        }
    }

    private var callManager: CallManager? = null
    private var mSideKeyManager: SideKeyManager? = null
    private lateinit var sideKeyListenerPNC: HyteraHardKeyListener.SideKeyListenerPNC
    /**
     * SDKManager.init must precede getCallManager and getCommonManager. Any RuntimeException in
     * the sequence is logged, and the steps after the failing one are skipped.
     */
    private fun initHyteraPNC() {
        try {
            SDKManager.init(this)
            this.callManager = SDKManager.getCallManager()
            if (this.callManager != null) {
                // When the API connects, the call manager is told that PoC is connected;
                // disconnects are only logged.
                this.callManager!!.addCallManagerListener(object : CallManagerListener() {
                    override fun onApiConnected(isConnected: Boolean) {
                        if (isConnected && this@JalsaNoApplication.callManager != null) {
                            this@JalsaNoApplication.callManager!!.notifyPocConnected()
                        }
                        Log.d("PTT", "initHyteraPNC onApiConnected: " + isConnected)
                    }

                    override fun onApiDisconnected() {
                        Log.d("PTT", "initHyteraPNC onApiDisconnected:")
                    }
                })
            }
            this.mSideKeyManager = SDKManager.getCommonManager().getSideKeyManager()
            // Kept in a field so onTerminate can remove the same listener instance it added here.
            this.sideKeyListenerPNC = HyteraHardKeyListener.SideKeyListenerPNC()
            if (mSideKeyManager != null) {
                mSideKeyManager!!.addSideKeyListener(sideKeyListenerPNC.sideKeyListener)
            }
        } catch (e: RuntimeException) {
            Log.e("PTT", "initHyteraPNC: error " + e.message)
            e.printStackTrace()
        }
    }

    private var ctrlManager: SPCCControlManager? = null
    /**
     * Retries initialisation on every call while ctrlManager is null, so a failed init can recover
     * later. It can still return null.
     */
    fun getCtrlManager(): SPCCControlManager? {
        if (ctrlManager == null) {
            initSonimManager(getAppContext())
        }
        return ctrlManager
    }

    /**
     * A failing service lookup or cast is logged and leaves ctrlManager unchanged.
     */
    private fun initSonimManager(context: Context) {
        Log.d("PTT", "InitSonim()")
        val provider = SPCCServiceProvider.get(context)
        try {
            ctrlManager = provider.getSpccService(7) as SPCCControlManager
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PTT", e.message)
        }
    }

    private fun initiateLW() {
        // Runs once a day. With KEEP, an existing schedule under the same unique name is left
        // untouched, so calling this on every start does not reset the period.
        val workLW =
            PeriodicWorkRequest.Builder(LWCountSchedularService::class.java, 1, TimeUnit.DAYS)
                .build()
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
            "LWCountSchedularService",
            ExistingPeriodicWorkPolicy.KEEP,
            workLW
        )
    }

    @SuppressLint("ApplySharedPref")
    fun initiateWfm() {
        // The tag is formatted as "REGENERATE_REQUESTS_QUEUE : true". TokenObserver appends the
        // same request with false after a successful token.
        val reGenerateReq =
            OneTimeWorkRequest.Builder(WFMRenewRequestsService::class.java)
                .setInputData(
                    Data.Builder().putBoolean("REGENERATE_REQUESTS_QUEUE", true).build()
                ).addTag(
                    String.format(
                        Locale.getDefault(), "%s : %b", "REGENERATE_REQUESTS_QUEUE", true
                    )
                ).build()

        // APPEND chains this request after any unfinished work under the same unique name. By
        // WorkManager rules, if a predecessor fails or is cancelled, this request ends the same
        // way.
        WorkManager.getInstance(this.getApplicationContext()).beginUniqueWork(
            "WFMRenewRequestsService",
            ExistingWorkPolicy.APPEND,
            reGenerateReq
        ).enqueue()

        // listener for changes to inputs for wfm service
        disposableWfm = subjectWfmAddressChange
            .subscribe({ urlChange: String? ->
                val oldUrl =
                    this.sharedPreferences.getString("wfm_server_url", null)

                if (urlChange == null || urlChange.isEmpty() || urlChange.isBlank() || urlChange != oldUrl || oldUrl != "http://www.test.com") {
                    Log.d("PTT", "wfm - regenerateApolloClient - urlChange: " + urlChange)
                    this.graphQLClient.generateClient()
                }
            }) { throwable: Throwable? ->
                Log.e(
                    "PTT",
                    throwable.toString()
                )
            }

        disposableLW = subjectLWAddressChange
            .subscribe({ urlChange: String? ->
                val oldUrl =
                    this.sharedPreferences.getString("lw_server_url", null)

                // Same test as the WFM listener, but against lw_server_url. When the lone worker
                // feature is supported, it also enqueues a fetch of the LW token after rebuilding
                // the LW client.
                if (urlChange == null || urlChange.isEmpty() || urlChange.isBlank() || urlChange != oldUrl || oldUrl != "http://www.test.com") {
                    Log.d("PTT", "lw - regenerateApolloClient - urlChange: " + urlChange)
                    this.graphQLClient.generateLwClient()
                    if (UserAccessRightsProvider.getLoneWorkerData().isLoneWorkerSupported()) WorkManager.getInstance(this)
                        .beginWith(LWUserProfileSyncService.generateReq("", LWUserProfileSyncService.Action.GET_LW_TOKEN))
                        .enqueue()
                }
            }) { throwable: Throwable? ->
                Log.e(
                    "PTT",
                    throwable.toString()
                )
            }
        val combinedInputStream: Observable<Pair<Long, String>> =
            Observable.combineLatest<Long, String, Pair<Long, String>>(
                subjectPostLogin.hide(),
                subjectWfmAddressChange.hide(),
                { loginTime: Long, url: String -> Pair<Long, String>(loginTime, url) })

        // switchMap on the main thread attaches the current clock time as the address time, so the
        // result is (loginTime, (url, addressTime)). A blank address first clears shift
        // assignments with the lw_not_supported message, then still passes the pair on to the
        // filter.
        disposableInitWfm =
            combinedInputStream.observeOn(AndroidSchedulers.mainThread()).switchMap { pair ->
                if (pair.second.trim { it <= ' ' }.isEmpty()) {
                    clearShiftAssignments(
                        getString(R.string.lw_not_supported),
                        RetryRequest.HTTP_404
                    )
                }
                Observable.just(
                    Pair<Long, Pair<String, Long>>(
                        pair.first,
                        Pair<String, Long>(pair.second, timerTTClient.getTimeLong())
                    )
                )
            }.observeOn(Schedulers.computation()).filter { it: Pair<Long, Pair<String, Long>> ->
                Log.d(
                    "PTT",
                    "wfm - initWfm filter:- first:" + it.first + ", second: " + it.second.second
                )
                // check for Wfm Capability-If Only Dashboard or Dashboard and WFM
                if (UserAccessRightsProvider.getSelectedPhaseValue().getWFMUserTypeValue() == 0) {
                    // WFM user type 0 stops the flow here, so the subscriber's else branch only
                    // ever handles nonzero types other than 1.
                    return@filter false
                }

                // check for if url is default one
                if (it.second.first.isNullOrBlank() || it.second.first == "http://www.test.com" ||
                    it.first == null || it.second.second == null
                ) {
                    return@filter false
                }

                // an unchanged url only passes with a newer address time than the login time
                Log.d(
                    "PTT",
                    "initiateWfm: oldUrl:" + oldUrl + " newUrl:" + it.second.first
                )
                // oldUrl here is the field that generateToken sets, holding the last URL a token
                // was requested for.
                if (!it.second.first.isNullOrBlank() && oldUrl.isNotBlank() &&
                    it.second.first == oldUrl && it.second.second!! <= it.first!!
                ) {
                    return@filter false
                }

                // Only pairs whose address time is later than the login time pass. Example: login
                // 1000, address processed at 1500 passes; an address time of 900 is dropped.
                it.second.second!! > it.first!!
            }.switchMap {
                // Passes only (loginTime, addressTime) on; the subscriber reads the URL from
                // preferences, not from the stream.
                Observable.just(Pair<Long, Long>(it.first, it.second.second))
            }.observeOn(Schedulers.computation())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ _: Pair<Long, Long>? ->
                Log.d(
                    "[PTT]",
                    "wfm - initWfm: fqdn1 " + sharedPreferences.getString(
                        "wfm_server_url",
                        "http://www.test.com"
                    )
                )
                // Uses the stored wfm_server_url, not the emitted value, and does nothing if it is
                // empty or the default string.
                val fqdn = sharedPreferences.getString(
                    "wfm_server_url",
                    "http://www.test.com"
                ) ?: "http://www.test.com"
                if (fqdn.isNotEmpty() && fqdn != "http://www.test.com") {
                    launchCoroutine(Dispatchers.IO) {
                        // User type 1 requests a token and reloads shifts. Any other type that got
                        // past the filter wipes WFM shift data, deleted tasks and tagged
                        // background work.
                        if(UserAccessRightsProvider.getSelectedPhaseValue().getWFMUserTypeValue() == 1) {
                            generateToken(false)
                            reloadShiftAssignments.onNext(Unit)
                        }else{
                            deleteShift()
                            clearDeletedTasks()
                            clearAllWorkByTag()
                        }
                    }
                }
            }) { throwable: Throwable? ->
                Log.e(
                    "PTT",
                    "wfm - initWfmException:" + throwable
                )
            }
    }

    /**
     * Read-only view of the sign-in flag, so only setIsCoreSignInSuccess can change it.
     */
    val isIPRSLoggedIn: LiveData<Boolean>
        get() = isCoreSignInSuccess

    fun setIsCoreSignInSuccess(isCoreSignInSuccess: Boolean) {
        if (!isCoreSignInSuccess) {
            // Cancellation happens immediately, before the posted false reaches observers, so
            // token renewals stop even though value delivery is asynchronous.
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("token_renew")
        }
        this.isCoreSignInSuccess.postValue(isCoreSignInSuccess)
    }

    override fun getWorkManagerConfiguration(): Configuration {
        // Returns the injected configuration as is; WorkManager reads it when it initialises on
        // demand.
        return this.workerConfiguration
    }

    // returns the previously last request, or null when the list was empty
    @Synchronized
    fun addIntoWorkManagerList(workRequest1: OneTimeWorkRequest): OneTimeWorkRequest? {
        // Synchronized on the application instance. Example: an empty list gets A and returns
        // null; adding B then returns A. Both branches add, so the list only grows here.
        var work: OneTimeWorkRequest? = null
        if (!this.workRequests.isEmpty()) {
            work = this.workRequests.get(this.workRequests.size - 1)
            this.workRequests.add(workRequest1)
        } else {
            this.workRequests.add(workRequest1)
        }
        return work
    }

    val isWFMCapabilityOn: LiveData<Int>
        get() = isWFMCapability

    /**
     * Starts as the default URL string and is overwritten by generateToken before each token
     * request. The filter in initiateWfm compares incoming addresses against it.
     */
    private var oldUrl: String = "http://www.test.com"
    /**
     * For user type 1 it enqueues a token worker unless the stored URL is the default string, in
     * which case it posts wfm_not_supported and stops. For other types it does nothing when no
     * wfm_token is stored, and otherwise clears shift assignments with wfm_not_supported.
     */
    fun generateToken(generateTokenOnly: Boolean) {
        val wfmUrl = sharedPreferences.getString(
            "wfm_server_url", "http://www.test.com"
        ) ?: "http://www.test.com"
        if (UserAccessRightsProvider.getSelectedPhaseValue().getWFMUserTypeValue() == 1) {
            if (wfmUrl.isNotEmpty() && wfmUrl == "http://www.test.com") {
                clearShiftAssignments(
                    getString(R.string.wfm_not_supported),
                    RetryRequest.HTTP_404
                )
                return
            }
            oldUrl = wfmUrl
            Log.d("[PTT]", "wfm - generateToken() Called ")
            val data = Data.Builder()
                .putBoolean("generate_token_only", generateTokenOnly).build()
            val generateTokenWorkRequest =
                OneTimeWorkRequest.Builder(WfmGenerateTokenService::class.java)
                    .setConstraints(
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInputData(data)
                    .addTag("generateToken")
                    .build()
            val workManager = WorkManager.getInstance(this.getApplicationContext())
            // REPLACE cancels any unfinished "generateToken" work; the observer of that earlier
            // request then sees CANCELLED. The new request waits for a connected network.
            workManager.enqueueUniqueWork(
                "generateToken",
                ExistingWorkPolicy.REPLACE,
                generateTokenWorkRequest
            )
            observeTokenRequest(generateTokenWorkRequest.id)
        } else {
            val userToken =
                sharedPreferences.getString("wfm_token", "")
            if (userToken == null || userToken.length == 0) {
                return
            }
            clearShiftAssignments(getString(R.string.wfm_not_supported), RetryRequest.HTTP_404)
        }
    }

    /**
     * Construction alone starts observation, because init registers the instance. It must be built
     * on the main thread, which observeTokenRequest ensures. It removes itself on CANCELLED,
     * SUCCEEDED and FAILED, and keeps observing through ENQUEUED, RUNNING and BLOCKED.
     */
    inner class TokenObserver(
        workId: UUID,
        private val wfmAuthManager: WfmAuthManager
    ) : Observer<WorkInfo?> {
        private val liveData: LiveData<WorkInfo?>

        init {
            this.liveData =
                WorkManager.getInstance(this@JalsaNoApplication.applicationContext)
                    .getWorkInfoByIdLiveData(workId)
            liveData.observeForever(this)
        }

        /**
         * Maps each work state to an ApolloResponseEnvelope emitted to
         * fetchShiftAssignmentsLiveData. Emission is a suspending call, so it runs in a coroutine
         * on Main.
         */
        override fun onChanged(value: WorkInfo?) {
            if (value == null) {
                return
            }
            Log.d("[PTT]", "wfm - TokenObserver livedata " + value)
            val output = value.getOutputData()
            val state = value.getState()
            when (state) {
                // Also reached when a newer generateToken call replaces this request.
                WorkInfo.State.CANCELLED -> {
                    launchCoroutine(Dispatchers.Main) {
                        val responseEnvelope = ApolloResponseEnvelope(
                            ApolloRequestStatus.ERROR,
                            "Authentication failed",
                            "Retrying",
                            null, null, null
                        )
                        responseEnvelope.setRetryRequest(RetryRequest.UNKNOWN)
                        shiftRepository.fetchShiftAssignmentsLiveData
                            .emit(responseEnvelope)
                    }
                    wfmAuthManager.isTokenAvailable(false)
                    liveData.removeObserver(this)
                }

                // ENQUEUED also covers waiting for the network constraint. The message depends
                // only on whether MDM reports a connection.
                WorkInfo.State.ENQUEUED -> {
                    if (!MDM.isConnected()) {
                        launchCoroutine(Dispatchers.Main) {
                            // authentication not started as mdm api not connected
                            val responseEnvelope = ApolloResponseEnvelope(
                                ApolloRequestStatus.ERROR,
                                "Authentication not started",
                                "Please login...",
                                null, null, null
                            )
                            responseEnvelope.setRetryRequest(RetryRequest.PTT_NOT_SIGNED_IN)
                            shiftRepository.fetchShiftAssignmentsLiveData
                                .emit(responseEnvelope)
                        }
                    } else {
                        launchCoroutine(Dispatchers.Main) {
                            val responseEnvelope = ApolloResponseEnvelope(
                                ApolloRequestStatus.ERROR,
                                "Authentication not completed",
                                "Retrying authentication, please wait",
                                null, null, null
                            )
                            responseEnvelope.setRetryRequest(RetryRequest.UNKNOWN)
                            shiftRepository.fetchShiftAssignmentsLiveData
                                .emit(responseEnvelope)
                        }
                    }
                }

                WorkInfo.State.RUNNING -> {
                    launchCoroutine(Dispatchers.Main) {
                        val responseEnvelopeLoading = ApolloResponseEnvelope(
                            ApolloRequestStatus.LOADING,
                            getString(R.string.authenticating),
                            null,
                            null, null, null
                        )
                        responseEnvelopeLoading!!.setRetryRequest(RetryRequest.UNKNOWN)
                        shiftRepository.fetchShiftAssignmentsLiveData
                            .emit(responseEnvelopeLoading)
                    }
                }

                // generate_token_only is read from the worker's output data and defaults to false
                // when absent. If true, the observer stops after the token is obtained, without
                // renewals or data reloads.
                WorkInfo.State.SUCCEEDED -> {
                    val generateTokenOnly =
                        output.getBoolean("generate_token_only", false)
                    if (generateTokenOnly) {
                        liveData.removeObserver(this)
                        return
                    }
                    val reGenerateReq =
                        OneTimeWorkRequest.Builder(WFMRenewRequestsService::class.java)
                            .setInputData(
                                Data.Builder().putBoolean(
                                    "REGENERATE_REQUESTS_QUEUE",
                                    false

                                ).build()
                            ).addTag(
                                String.format(
                                    Locale.getDefault(),
                                    "%s : %b",
                                    "REGENERATE_REQUESTS_QUEUE",
                                    false
                                )
                            ).build()
                    WorkManager.getInstance(this@JalsaNoApplication.applicationContext)
                        .beginUniqueWork(
                            "WFMRenewRequestsService",
                            ExistingWorkPolicy.APPEND,
                            reGenerateReq
                        ).enqueue()
                    launchCoroutine(Dispatchers.Main) {
                        val response = ApolloResponseEnvelope(
                            ApolloRequestStatus.LOADING,
                            "Token authenticated",
                            "Fetching updated data...",
                            null, null, null
                        )
                        response!!.setRetryRequest(RetryRequest.UNKNOWN)
                        shiftRepository.fetchShiftAssignmentsLiveData.emit(response)
                    }

                    // Starts the token renewal work: renewToken(true, true) sets both flags.
                    renewToken(true, true)
                    launchCoroutine(Dispatchers.IO) { requestTypeRepository.fetchRequestTypeData() }
                    reloadShiftAssignments.onNext(Unit)
                    wfmAuthManager.isTokenAvailable(true)
                    liveData.removeObserver(this)
                }

                WorkInfo.State.FAILED -> {
                    var retryRequest: RetryRequest = RetryRequest.UNKNOWN
                    var msg: String? = getString(R.string.unknown_error)
                    // Empty output keeps unknown_error and RetryRequest.UNKNOWN and leaves the
                    // token availability flag untouched.
                    if (output == Data.EMPTY) {
                    } else {
                        msg = output.getString("msg")
                        // With a "|" the second segment is used. For example, "E1|Invalid user|x"
                        // becomes "Invalid user". Without one, the whole message is trimmed. A
                        // missing msg key leaves msg null.
                        val arr = msg?.split("|")
                        if (arr != null) {
                            if (arr.size == 0 ||
                                arr.size == 1
                            ) {
                                msg = msg?.trim()
                                    ?: getString(R.string.unknown_error)
                            } else {
                                msg = arr.get(1).trim()
                            }
                        }
                        // A missing code reads as 0 and falls into the else branch.
                        val statusCode = output.getInt("code", 0)

                        when (statusCode) {
                            401 -> {
                                retryRequest = RetryRequest.HTTP_401
                                wfmAuthManager.isTokenAvailable(false)
                            }

                            403 -> {
                                retryRequest = RetryRequest.HTTP_403
                                // A 403 also wipes shift and request data, passing the parsed
                                // message.
                                clearShiftAssignments(msg, retryRequest)
                            }

                            500 -> {
                                // A 500 sets only the retry type and leaves the token availability
                                // flag as it was.
                                retryRequest = RetryRequest.HTTP_500
                            }

                            else -> wfmAuthManager.isTokenAvailable(false)
                        }
                    }
                    val response = ApolloResponseEnvelope(
                        ApolloRequestStatus.ERROR,
                        getString(R.string.authenticating),
                        msg,
                        null, null, null
                    )
                    response!!.setRetryRequest(retryRequest)
                    // The envelope is built on the observer's thread; only the emit runs in the
                    // coroutine.
                    launchCoroutine(Dispatchers.Main) {
                        shiftRepository.fetchShiftAssignmentsLiveData
                            .emit(response)
                    }
                    liveData.removeObserver(this)
                }

                WorkInfo.State.BLOCKED -> {}
            }
        }
    }

    // schedules the daily cleanup of call log audio
    private fun oldCallLogAudioCleanup() {
        // Skipped on screenless devices, the two Hytera PNC models and small-screen keypad
        // devices. KEEP stops restarts from resetting the daily schedule.
        if (!DeviceModel.isAllScreenLessDevices() && !DeviceModel.isPNC360sHyteraDevice()
            && !DeviceModel.isPNC380sHyteraDevice() && !DeviceModel.isKeypadDeviceWithSmallScreen()
        ) {
            val oneTimeWorkRequest =
                PeriodicWorkRequest.Builder(PTTCallLogAudioCleanupService::class.java, 1, TimeUnit.DAYS)
                    .build()

            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                "PTTCallLogAudioCleanupService",
                ExistingPeriodicWorkPolicy.KEEP,
                oneTimeWorkRequest
            )
        }
    }

    // directories associated with the removed mission list cleanup
    private fun oldDirectoryCleanup() {
        // Deletes the "MissionList" storage directory and everything under it, if present. Any
        // exception is printed and startup continues.
        val logManager = FileLogManager.init()
        val f = logManager.getStorageDir(this.getApplicationContext(), "MissionList")
        if (f != null) {
            try {
                if (f.exists()) {
                    f.deleteRecursively()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Resets the battery and location alert state held in MTService statics, turns LW monitoring
     * off and cancels the LW timer. The last-activity time is refreshed only when an MTService
     * instance exists.
     */
    fun resetLWData() {
        MTService.noLocationTime = null
        // batteryTemp
        MTService.batteryHighTemp = null
        // low battery
        MTService.lowBatteryValue = null
        MTService.isBatteryChargingMode = false
        LWUserProfileProvider.WorkerSafeApprovalSettings.toggleLWMonitor(false)
        // stop LW timer
        MTService.lwTimer.cancel()
        val service = MTService.theInst
        if (service != null) {
            // reset last activity time
            service.updateLastActivityTime()
        }
    }

    /**
     * Runs at every start: first a sync data and media cleanup with a 0L value, then a
     * deleted-task cleanup whose value comes from DateUtil.getDiff applied to the current time.
     */
    private fun oldWfmDBMediaCleanup() {
        // delete sync data and wfm media
        WfmCleanupService.generateRequest(
            this,
            WfmCleanupService.Action.CLEAR_SYNC_DATA_AND_MEDIA,
            true,
            false,
            0L
        )

        // delete deleted tasks older than the computed difference
        val diff = DateUtil.getDiff(
            timerTTClient.getTimeLong()
        )
        WfmCleanupService.generateRequest(
            this,
            WfmCleanupService.Action.CLEAR_DELETED_TASKS,
            false,
            true,
            diff
        )
    }

    fun deleteShift() {
        // Returns at once; the deletion runs later on the IO dispatcher.
        launchCoroutine(Dispatchers.IO) { shiftRepository.deleteShift() }
    }

    // posts the error to the shift flows and clears the request data
    fun clearShiftAssignments(errorMsg: String?, retryRequest: RetryRequest?) {
        // errorMsg must not be null: the !! below throws after null has already been posted to
        // shiftAssignmentsLiveData. The message serves as both the envelope's title and its text.
        Log.i("[PTT]", "WFM clearShiftAssignments : " + errorMsg)
        shiftRepository.shiftAssignmentsLiveData.postValue(null)
        val envelope = ApolloResponseEnvelope(
            ApolloRequestStatus.ERROR,
            errorMsg!!,
            errorMsg,
            null, null, null
        )
        envelope!!.setRetryRequest(retryRequest)
        // The emit and the two clear calls run in order in one coroutine on Main.
        launchCoroutine(Dispatchers.Main) {
            shiftRepository.fetchShiftAssignmentsLiveData.emit(envelope)
            requestRepository.clearRequestData()
            requestTypeRepository.clearRequestTypeData()
        }
    }

    // posts the error to the shift flows, then clears the request data on the IO dispatcher
    fun clearShiftData(errorMsg: String?, retryRequest: RetryRequest?) {
        Log.i("[PTT]", "WFM clearShiftAssignments : " + errorMsg)
        shiftRepository.shiftAssignmentsLiveData.postValue(null)
        val envelope = ApolloResponseEnvelope(
            ApolloRequestStatus.ERROR,
            errorMsg!!,
            errorMsg,
            null, null, null
        )
        envelope!!.setRetryRequest(retryRequest)
        // Same as clearShiftAssignments, except the two clear calls move to the IO dispatcher
        // after the emit on Main.
        launchCoroutine(Dispatchers.Main) {
            shiftRepository.fetchShiftAssignmentsLiveData.emit(envelope)
            withContext(Dispatchers.IO) {
                requestRepository.clearRequestData()
                requestTypeRepository.clearRequestTypeData()
            }
        }
    }

    val isWFMSignedIn: LiveData<Boolean>
        get() = wfmAuthManager.signInLiveData.distinctUntilChanged()

    fun clearPreferenceLWDData() {
        // apply removes the three LW keys from memory at once and writes them to disk
        // asynchronously.
        Log.i("PTT", "LW clearPreferenceLWDData called")
        // clearing lw prefs data
        sharedPreferences.edit().remove("lw_token")
            .remove("lone_worker_monitoring_on").remove("lw_user_id").apply()
    }

    fun clearAllWorkByTag() {
        // token_renew is also cancelled by setIsCoreSignInSuccess(false); the other three tags are
        // cancelled only here.
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag("token_renew")
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag("TAG_WFM_EVENT")
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag("WFM_FILE_DOWNLOAD")
        WorkManager.getInstance(applicationContext)
            .cancelAllWorkByTag("tag_user_profile")
    }

    fun clearDeletedTasks() {
        // Same action as the startup deleted-task cleanup, but with the boolean flags both false
        // and a 0L value.
        WfmCleanupService.generateRequest(
            this,
            WfmCleanupService.Action.CLEAR_DELETED_TASKS,
            false,
            false,
            0L
        )
    }

    fun renewToken(isWFMFCMSend: Boolean, isPeriodicWorkRequest: Boolean) {
        // The parameters are passed in swapped order, because generateWorkRequest takes the
        // periodic flag first.
        WFMRenewTokenService.generateWorkRequest(
            isPeriodicWorkRequest, isWFMFCMSend
        )
    }

    /**
     * Android calls onTerminate only in emulated processes, so this teardown does not run on real
     * devices.
     */
    override fun onTerminate() {
        if (DeviceModel.isHyteraPNC550() || DeviceModel.isPNC360sHyteraDevice() || DeviceModel.isPNC380sHyteraDevice()) {
            if (this.mSideKeyManager != null) {
                mSideKeyManager!!.removeSideKeyListener(this.sideKeyListenerPNC.sideKeyListener)
            }
        }
        // Disposing stops further reloads and ends the WFM pipeline; clearAllJobs then cancels any
        // coroutines still running.
        if (disposableReloadShift != null) {
            disposableReloadShift!!.dispose()
        }
        if (disposableInitWfm != null) {
            disposableInitWfm!!.dispose()
        }
        if (disposableWfm != null) {
            disposableWfm!!.dispose()
        }
        if (disposableLW != null) {
            disposableLW!!.dispose()
        }
        clearAllJobs()
        super.onTerminate()
    }

    fun sendStatusAlert(profile: Profile) {
        // Sends nothing unless LW monitoring is on. A missing lw_user_id is sent as an empty
        // string. Plain enqueue means repeated calls each queue their own request.
        if (LWUserProfileProvider.WorkerSafeApprovalSettings.isLWMonitorOn()) {
            val lwid = sharedPreferences.getString("lw_user_id", "") ?: ""
            val req = LWUserProfileSyncService.generateRequest(
                lwid, LWUserProfileSyncService.Action.SEND_ALERT_STATUS,
                null, 0, null, profile.name
            )
            WorkManager.getInstance(getAppContext()).enqueue(req)
        }
    }

    fun sendSafeApprovalData() {
        val lwid = sharedPreferences.getString("lw_user_id", "") ?: ""
        // The clock is read twice, so the two timestamps can differ by a few milliseconds. Both
        // are formatted in UTC with an English locale.
        val request = LWUserProfileSyncService.generateRequest(
            lwid, LWUserProfileSyncService.Action.SEND_SAFE_APPROVAL,
            DateUtil.getFormattedDateStringUTC(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timerTTClient.getTimeLong(), Locale.ENGLISH
            ),
            0,
            DateUtil.getFormattedDateStringUTC(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timerTTClient.getTimeLong(), Locale.ENGLISH
            ),
            null
        )

        val workRequestName = "workRequestSendSafeApproval"
        // REPLACE under a fixed name means a newer call cancels an older request that has not
        // finished.
        WorkManager.getInstance(getAppContext()).beginUniqueWork(
            workRequestName, ExistingWorkPolicy.REPLACE, request
        ).enqueue()
        Log.d("[PTT]", "LW workRequestName: $workRequestName")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Only JalsaNoMain changes the visibility flag, and the flag is held in the companion
     * object.
     */
    override fun onActivityPaused(activity: Activity) {
        // The is check also matches subclasses of JalsaNoMain.
        if (activity is JalsaNoMain) {
            Log.d(
                "PTT",
                "onActivityPaused activity $activity"
            )
            isInterestingActivityVisibility = false
        }
    }

    /**
     * Set on resume and cleared on pause, so it tracks JalsaNoMain being in the foreground.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity is JalsaNoMain) {
            Log.d(
                "PTT",
                "onActivityResumed activity $activity"
            )
            isInterestingActivityVisibility = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    fun listenToButtonWithToast(button: Flic2Button, hasSOS: Boolean) {
        // Each call attaches a new listener instance, so calling it twice for one button leaves
        // two listeners on it.
        button.addListener(JalsaNoApplicationButtonListener())
    }

    fun observeTokenRequest(id: UUID) {
        // Dispatches to Main because TokenObserver registers itself with observeForever, which
        // LiveData allows only on the main thread.
        launchCoroutine(Dispatchers.Main) { TokenObserver(id, wfmAuthManager) }
    }

    /**
     * Defaults to Dispatchers.Default. Each job is tracked so clearAllJobs can cancel it.
     */
    fun launchCoroutine(
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
        block: suspend () -> Unit
    ) {
        val job = scope.launch(dispatcher) { block() }

        synchronized(listOfJobs) { listOfJobs.add(job) }
        // Registered after the add, so removal always follows insertion. A job that has already
        // finished runs this handler immediately.
        job.invokeOnCompletion { synchronized(listOfJobs) { listOfJobs.remove(job) } }
    }
}
