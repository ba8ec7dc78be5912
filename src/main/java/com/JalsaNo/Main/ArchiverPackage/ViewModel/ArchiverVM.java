/*
 * Drives a remote archiver REST service through Retrofit, turning a map of action types and their
 * JSON arguments into asynchronous requests. A call to start first checks whether the stored token
 * has aged out or the user's credentials changed. If so, it gets a new token through
 * Authorization, which answers through onAuthSucceed or onAuthFailure; otherwise it goes straight
 * to fetchMethodsList, which sends one request per action. Results reach callers through the
 * MutableLiveData holders (client info, kiosk app list, IM messages, errors) and through static
 * fields on MTService, while media work is handed to MediaModel. init must run before any other
 * method, because it creates the shared preferences, holders, event bus, Authorization and
 * MediaModel that every request uses.
 */
package com.JalsaNo.Main.ArchiverPackage.ViewModel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.ArchiverPackage.API;
import com.JalsaNo.Main.ArchiverPackage.ArchiverResponse;
import com.JalsaNo.Main.ArchiverPackage.ERemoteActions;
import com.JalsaNo.Main.ArchiverPackage.ErrorType;
import com.JalsaNo.Main.ArchiverPackage.Event;
import com.JalsaNo.Main.ArchiverPackage.Model.ApplicationInformation;
import com.JalsaNo.Main.ArchiverPackage.Model.Authorization;
import com.JalsaNo.Main.ArchiverPackage.Model.ClientInfo;
import com.JalsaNo.Main.ArchiverPackage.Model.IMMessage;
import com.JalsaNo.Main.ArchiverPackage.Model.LastMessageID;
import com.JalsaNo.Main.ArchiverPackage.Model.MediaModel;
import com.JalsaNo.Main.ArchiverPackage.RecordingScheduleChecker;
import com.JalsaNo.Main.ArchiverPackage.SimpleEventBus;
import com.JalsaNo.Main.DownloadService;
import com.JalsaNo.Main.MTBranding;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Manager.FileLogManager;
import com.JalsaNo.Model.GetMyRecordingSchedule;
import com.JalsaNo.Model.Group;
import com.JalsaNo.Model.MyRecordingSchedule;
import com.JalsaNo.Model.MyRecordingScheduleData;
import com.JalsaNo.Model.MyRecordingScheduleItem;
import com.JalsaNo.Model.Participant;
import com.JalsaNo.Security.Crypt;
import com.JalsaNo.Security.UtilCrypt;
import com.JalsaNo.Util.DateUtil;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.kiosk.manager.AppManager;
import com.JalsaNo.permission.MTPermissionManager;

import com.google.gson.JsonObject;

import java.util.TimeZone;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchiverVM implements Authorization.IAuthResponse {
    /**
     * TAG names this class, while TAG_ANONYMOUS borrows the simple name of API.ArchiverAPI, so the
     * network logs below are written under that interface's name.
     */
    private final String TAG = "PTT " + this.getClass().getCanonicalName();
    private final String TAG_ANONYMOUS = "PTT " + API.ArchiverAPI.class.getSimpleName();
    /**
     * Token age in whole minutes at which isNeedRefreshToken demands a new token. For example, a
     * token stored 19 minutes ago is refreshed, while one stored 18 minutes 59 seconds ago
     * truncates to 18 minutes and is kept.
     */
    private final int TIME_TO_REFRESH = 19;

    private final Application application;
    /**
     * Static, so every instance reads and writes the preferences object that the most recent init
     * call assigned; token, user id, user name and server address are all read from it.
     */
    private static SharedPreferences sharedPreferences;
    private Authorization authorization;
    private MediaModel mediaModel;
    /**
     * All four holders stay null until init runs, so observers must subscribe only after init.
     */
    private MutableLiveData<Event<ClientInfo>> clientInfo = null;
    private MutableLiveData<List<ApplicationInformation.AppList>> applicationInfo = null;
    /**
     * The same holder is handed to MediaModel in init, so media errors and archiver errors reach
     * observers through one stream.
     */
    private MutableLiveData<Event<ErrorType>> errorMessage;
    private MutableLiveData<Event<List<IMMessage>>> imMessage = null;
    private SimpleEventBus eventBus;
    /**
     * Cap for the growing auth retry delay; onAuthFailure adds 10000 ms per retry, so retries are
     * scheduled after 0, 10000 and 20000 ms, and once the delay reaches 30000 the next failure
     * gives up.
     */
    private final long MAX_DELAY_TIME = 30000L;
    private final long TIME_INTERVAL = 10000L;
    private long authDelayTime = 0L;
    /**
     * Rebuilt from every app-info response; cleared at the top of that callback before anything
     * else is decided.
     */
    private final ArrayList<ApplicationInformation.AppList> applicatonWithWhitelist = new ArrayList<>();
    private final ArrayList<ApplicationInformation.AppList> jsonLocal = new ArrayList<>();

    /**
     * Lower time bound in milliseconds for the next IM message fetch; 1 means the bound is clamped
     * to the last 30 days, and the fetch resets it to 1 after each request.
     */
    private long lastStartTime = 1;

    /**
     * Snapshot of the credentials seen at the last token check, static and so shared by all
     * instances. Unless the stored user name is literally "default", the first check in a process
     * reports a credential change and forces a new token.
     */
    private static String userSIPName = "default";
    private static String imsi = "";
    private static String site = "";
    /**
     * JSON key that deleteChatIM reads as the chat session id to delete.
     */
    public static final String CHAT_ID_TBD = "CHAT_ID_TBD";

    /**
     * Only keeps the application; nothing can be requested until init has been called.
     */
    public ArchiverVM(@NonNull Application application) {
        this.application = application;
    }

    /**
     * Calling init again replaces every holder and helper, so observers attached to the old
     * holders receive nothing further.
     */
    public void init() {
        sharedPreferences = application.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        clientInfo = new MutableLiveData<>();
        applicationInfo = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
        imMessage = new MutableLiveData<>();
        eventBus = new SimpleEventBus();
        // Authorization and MediaModel share this event bus, which is also passed to API.getApi on
        // each request built here.
        authorization = new Authorization(application, eventBus);
        mediaModel = new MediaModel(application, eventBus, errorMessage);
    }

    private void callGetRecordingScheduleByID(final String recordingScheduleId, Callback<MyRecordingSchedule> callback) {
        // Builds the API client with the application and event bus and enqueues asynchronously;
        // the caller's callback receives the result.
        API.getApi(application, eventBus).GetRecordingScheduleByID(recordingScheduleId).enqueue(callback);
    }

    /**
     * Forces a new token using an empty action map, so fetchMethodsList has nothing to dispatch
     * afterwards. The runnable runs only from onProcessSuccess of the response handed to
     * Authorization; if authorization gives up, onFailureProcess does nothing and the task is
     * never run.
     */
    private void refreshArchiverAfterSchedule(final Runnable runnable, Boolean status) {
        EnumMap<ERemoteActions.ERemoteActionType, JSONObject> map = new EnumMap<>(ERemoteActions.ERemoteActionType.class);
        ArchiverResponse archiverResponse = new ArchiverResponse() {

            @Override
            public void onProcessSuccess(JsonObject jsonObject) {
                runnable.run();
            }

            @Override
            public void onFailureProcess() {

            }
        };

        refreshArchiver(map, archiverResponse);
    }

    public void fetchRecordingScheduleByID(final String recordingScheduleId) {
        // Handles the schedule-details reply: on a successful, non-empty body, only the first item
        // is inspected, and parse problems are logged rather than thrown.
        Callback<MyRecordingSchedule> callback = new Callback<MyRecordingSchedule>() {
            @Override
            public void onResponse(Call<MyRecordingSchedule> call, Response<MyRecordingSchedule> response) {
                Log.v(TAG_ANONYMOUS, "SocketIOHandler onResponse fetchRecordingScheduleByID success = " + response.isSuccessful() + ", code= " + response.code() + ", call= " + response.raw().networkResponse());

                if (response.isSuccessful() && response.body() != null) {
                    try {
                        MyRecordingSchedule myRecordingSchedule = response.body();

                        // An empty list is treated as no schedule; nothing is logged or armed.
                        if (!myRecordingSchedule.isEmpty()) {
                            MyRecordingScheduleItem scheduleItem = myRecordingSchedule.get(0);
                            logScheduleDetails(scheduleItem);
                        }
                    } catch (Exception e) {
                        Log.e(TAG_ANONYMOUS, "Error parsing response: " + e);
                    }
                } else {
                    Log.e(TAG_ANONYMOUS, String.format("onResponse fetchRecordingScheduleByID failed, code: %d", response.code()));
                }
            }

            @Override
            public void onFailure(Call<MyRecordingSchedule> call, Throwable t) {
                Log.e(TAG_ANONYMOUS, "SocketIOHandler onFailure fetchRecordingScheduleByID, reason: " + t.getMessage());
            }
        };
        
        // Wrapping the request lets the same call run either at once or after a token refresh has
        // finished.
        Runnable task = () -> callGetRecordingScheduleByID(recordingScheduleId, callback);

        // isNeedRefreshToken also updates the credential snapshot and may zero the stored token
        // time, so it is called exactly once here.
        if (isNeedRefreshToken()) {
            refreshArchiverAfterSchedule(task,true);
        } else {
            task.run();
        }
    }

    /**
     * Logs the schedule and decides whether this user belongs to it. Membership holds when any
     * schedule group id equals, as a string, the id of any entry in the main class's static scan
     * list, or when any participant's user id equals the TCP connection's id. Only then is the
     * schedule stored and armed.
     */
    private void logScheduleDetails(MyRecordingScheduleItem scheduleItem) {
        String scheduleId = scheduleItem.getId();
        // Reads the static TCP connection info, so that object must already be set when a schedule
        // reply arrives.
        String userId = TCPKeekAliveService.theTCPConnectionInfo.getID().toString(); 

        AudioHelper.logConcatenated("Id: ", scheduleId,TAG_ANONYMOUS);
        AudioHelper.logConcatenated("Name: ", scheduleItem.getName(),TAG_ANONYMOUS);
        AudioHelper.logConcatenated("StartTime: ", scheduleItem.getStartTime(),TAG_ANONYMOUS);
        AudioHelper.logConcatenated("EndTime: ", scheduleItem.getEndTime(),TAG_ANONYMOUS);
        Log.v(TAG_ANONYMOUS, "Org_ID: " + scheduleItem.getOrgId());
        
        boolean isUserInGroupList = false;
        boolean isUserInParticipantList = false;

        for (Group group : scheduleItem.getGroups()) {
            AudioHelper.logConcatenated("GetRecordingScheduleByID group: ", group.getName(), TAG_ANONYMOUS);
            
            // The loop does not stop at the first match; every matching scan-list entry is logged.
            for (int i = 0; i < JalsaNoMain.scanListVectorData.scanListVector.size(); i++) {
                if (JalsaNoMain.scanListVectorData.scanListVector.get(i).getID().toString().equals(group.getGroupId())) {
                    
                    // The flag is set inside the log expression itself, so removing or rewriting
                    // this log line would also drop the assignment.
                    Log.v(TAG_ANONYMOUS, "GetRecordingScheduleByID group isUserInGroup:" + (isUserInGroupList = true));
                }
            }
        }

        for (Participant participant : scheduleItem.getParticipants()) {
            Log.v(TAG_ANONYMOUS, "GetRecordingScheduleByID participant: " + participant.getName());
            if (participant.getUserId().equals(userId)) {
                // Same pattern as the group check: the assignment inside the log call is what
                // marks the user as a participant.
                Log.v(TAG_ANONYMOUS, "GetRecordingScheduleByID participant isUserInParticipantList:" + (isUserInParticipantList = true));
            }
        }

        // For example, a user who is a participant but in none of the schedule's groups still arms
        // the schedule, because either flag is enough.
        if (isUserInGroupList || isUserInParticipantList) {
            // Clearing first leaves the static list holding exactly this one schedule item.
            MTService.myRecordingScheduleItems.clear();
            MTService.myRecordingScheduleItems.add(scheduleItem); 
            String scheduleId1 = scheduleItem.getId();
            String startTime = scheduleItem.getStartTime();
            String endTime = scheduleItem.getEndTime();
            RecordingScheduleChecker recordingScheduleChecker = new RecordingScheduleChecker();
            // Arms the checker with the raw start and end strings from the server; how they are
            // parsed is left to RecordingScheduleChecker.
            recordingScheduleChecker.openAtStartTime(startTime, endTime);
            MTService.myRecordingScheduleId = scheduleId1;
            AudioHelper.appendAndLog(new StringBuilder("SocketIOHandler GetRecordingScheduleByID openAtStartTime: ").append(startTime).append(" closeAtEndTime: ").append(endTime).append(" scheduleId: "), scheduleId1,TAG_ANONYMOUS);
        }
    }


    /**
     * Overload for callers that need to hear when the media action finishes or fails.
     */
    public void startArchiver(Map<ERemoteActions.ERemoteActionType, JSONObject> methods, @NonNull ArchiverResponse archiverResponse) {
        start(methods, archiverResponse);
    }

    public void startArchiver(Map<ERemoteActions.ERemoteActionType, JSONObject> methods) {
        // Overload without a completion listener; failures then surface only through the error
        // holder.
        start(methods, null);
    }

    private void start(Map<ERemoteActions.ERemoteActionType, JSONObject> methods, @Nullable ArchiverResponse archiverResponse) {

        // When the API is not available the whole request is dropped silently, with no error
        // published.
        if (API.isApiAvailable()) {
            if (methods.containsKey(ERemoteActions.ERemoteActionType.UPLOAD_MEDIA)
                    || methods.containsKey(ERemoteActions.ERemoteActionType.GET_MEDIA)
                    || methods.containsKey(ERemoteActions.ERemoteActionType.UPLOAD_IM_IMAGE)) {
                // Media actions are registered with MediaModel before authorization starts; if
                // authorization finally fails, onAuthFailure removes them again through
                // removeDummyCall.
                mediaModel.addDummyCall(methods);
            }
            if (isNeedRefreshToken()) {
                // Cancelling any scheduled callbacks and zeroing the delay keeps an earlier retry
                // from running alongside this new token request, and restarts the retry sequence
                // from 0 ms.
                authorization.cancelHandlerCallbacks();
                authDelayTime = 0;
                // Registering this object means the token result comes back through onAuthSucceed
                // or onAuthFailure, which carry the same response and action map onward.
                authorization.setCallback(this);
                authorization.fetchToken(archiverResponse, methods);
            } else {
                fetchMethodsList(archiverResponse, methods);
            }
        }
    }

    public void refreshArchiver(Map<ERemoteActions.ERemoteActionType, JSONObject> methods, @NonNull ArchiverResponse archiverResponse) {
        // Unlike start, this always asks for a new token, whatever its age, and it neither checks
        // API availability nor registers media calls.
        authorization.cancelHandlerCallbacks();
        authDelayTime = 0;
        authorization.setCallback(this);
        authorization.fetchToken(archiverResponse, methods);
    }

    //when the token is received successfully, we call fetchMethodsList
    @Override
    public void onAuthSucceed(ArchiverResponse archiverResponse, Map<ERemoteActions.ERemoteActionType, JSONObject> methods) {
        // Resetting the delay means the next run of failures again starts retrying after 0 ms.
        authDelayTime = 0;
        fetchMethodsList(archiverResponse, methods);
    }

    //when the authorization requests failed
    @Override
    public void onAuthFailure(@Nullable ArchiverResponse archiverResponse, Map<ERemoteActions.ERemoteActionType, JSONObject> methods, boolean shouldRetry) {
        // Retries only while Authorization asks for it and the delay is below the cap. Trace:
        // failures at delays 0, 10000 and 20000 each schedule a retry and add 10000; the fourth
        // failure sees 30000 and falls through to the error path.
        if (shouldRetry && authDelayTime < MAX_DELAY_TIME) {
            //retry after some delay time
            authorization.fetchTokenAfterDelay(authDelayTime, archiverResponse, methods);
            synchronized (this) {
                authDelayTime = authDelayTime + 10000;
            }
        } else {
            // The give-up path publishes AUTHORIZE_ERROR, undoes the media registrations made in
            // start, and tells the caller, if there is one, that the process failed.
            authDelayTime = 0;
            //cancel archiver flow
            errorMessage.setValue(new Event<>(ErrorType.AUTHORIZE_ERROR));
            mediaModel.removeDummyCall(methods);
            if (archiverResponse != null) {
                archiverResponse.onFailureProcess();
            }
        }
    }

    //call methods after auth
    private void fetchMethodsList(@Nullable ArchiverResponse archiverResponse, Map<ERemoteActions.ERemoteActionType, JSONObject> methods) {
        // Sends one asynchronous request per map entry; none waits for another, and each reports
        // its own errors. Only the media actions receive archiverResponse; the others never notify
        // it, and an empty map sends nothing.
        Log.d(TAG_ANONYMOUS, "fetchMethodsList() " + methods.entrySet());
        for (Map.Entry<ERemoteActions.ERemoteActionType, JSONObject> method : methods.entrySet()) {
            switch (method.getKey()) {
                // ALL_DATA sends the full startup set: client info, branding image, keys, kiosk
                // app list and last message id, plus the recording schedule and the socket
                // connection flag when both the icon-override right and the branding feature allow
                // it.
                case ALL_DATA: {
                    fetchClientInfo(method.getKey());
                    fetchBrandingImage();
                    fetchKeys();
                    fetchAppInfo(method.getKey());
                    getLastSentMessageID();
                    if (UserAccessRightsProvider.getOverrideIcons().hasPermission() && BrandingManager.getBranding().overrideIconsFeature()) {
                        fetchRecordingSchedule();
                        MTService.enableSocketIOConnection.setValue(true);
                    }
                    // IM history is fetched only when the IM permission flag is set; the action's
                    // JSON is passed on but the time window comes from lastStartTime.
                    if (MTService.mIMPermissionAvailible) {
                        fetchGetMessagesByUserID(method.getValue());
                    } else {
                        Log.v(TAG, "no license to send & receive IM");
                    }
                    break;
                }
                case UPDATE_KEYS:
                    fetchKeys();
                    break;
                case BRANDING_INFO:
                // Both branding actions use the same client-info request; its callback then
                // branches on which action asked for it.
                case BRANDING_ANDROID_VERSION:
                    fetchClientInfo(method.getKey());
                    break;
                case BRANDING_CLIENT_IMAGE:
                    fetchBrandingImage();
                    break;
                case GET_MEDIA:
                    fetchMedia(method.getValue(), archiverResponse);
                    break;
                case UPLOAD_MEDIA:
                    uploadMedia(method.getValue(), archiverResponse);
                    break;
                case UPLOAD_IM_IMAGE:
                    uploadImImage(method.getValue(), archiverResponse);
                    break;
                case UPLOAD_ATTACHMENT:
                    uploadAttachment(method.getValue(), archiverResponse);
                    break;
                case BRANDING_APPLICATION_LIST:
                    Log.d(TAG_ANONYMOUS, "app info fetchMethodsList()");

                    if (methods.entrySet() != null)
                        fetchAppInfo(method.getKey());

                    break;
                case DELETE_IM:
                    deleteChatIM(method.getValue());
                    break;
            }
        }
    }

    private boolean isUserChangeCradentials() {
        // True when the stored user name differs from the snapshot, or when sign-in by IMSI is
        // enabled (the default is true) and the current IMSI differs, or when the stored server
        // address differs.
        return !userSIPName.equals(sharedPreferences.getString("userName", ""))
                || (sharedPreferences.getBoolean("sign_in_with_imsi", true)
                && !imsi.equals(JalsaNoMain.getImsiString()))
                || !site.equals(sharedPreferences.getString("ip", ""));
    }

    /**
     * Synchronized, because the stored token time and the static credential snapshot are read and
     * rewritten together. When a refresh is needed the stored time is set to 0, which makes the
     * age enormous, so later calls keep returning true until a new time is stored.
     */
    public synchronized boolean isNeedRefreshToken() {
        long timestamp = sharedPreferences.getLong("archiver_time_stamp_token", 0L);
        // For example, a difference of 1,200,000 ms converts to 20 minutes, which is at least 19
        // and so forces a refresh.
        long timeDiff = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - timestamp);
        boolean needToRefresh = false;
        if (timeDiff >= TIME_TO_REFRESH)
        {
            sharedPreferences.edit().putLong("archiver_time_stamp_token", 0L).apply();
            needToRefresh = true;
        }
        else if (isUserChangeCradentials())
        {
            sharedPreferences.edit().putLong("archiver_time_stamp_token", 0L).apply();
            needToRefresh = true;
        }

        // The snapshot is updated on every call, so a credential change is reported by this
        // comparison only once; the zeroed token time is what keeps the refresh pending after
        // that.
        userSIPName = sharedPreferences.getString("userName", "");
        imsi = JalsaNoMain.getImsiString();
        site = sharedPreferences.getString("ip", "");

        return needToRefresh;
    }

    //fetch clientInfo
    private void fetchClientInfo(ERemoteActions.ERemoteActionType method) {
        // A 304 from the network means the server reported no change, and nothing is published.
        // Any other success is handled according to the action that asked; a non-success code or a
        // transport failure publishes CLIENT_INFO_ERROR.
        Callback<ClientInfo> callback = new Callback<ClientInfo>() {
            @Override
            public void onResponse(Call<ClientInfo> call, Response<ClientInfo> response) {
                Log.v(TAG_ANONYMOUS, "onResponse getClientInfo success = " + response.isSuccessful() + " type " + method);
                if (response.isSuccessful()) {

                    if (response.raw().networkResponse() != null && response.raw().networkResponse().code() == 304) {
                        Log.d(TAG_ANONYMOUS, "client info not modified -> do nothing");
                    } else {
                        Log.d(TAG_ANONYMOUS, "client info response success = " + response.isSuccessful());

                        ClientInfo resource = response.body();
                        // BRANDING_ANDROID_VERSION only checks for a newer APK. ALL_DATA also
                        // applies the server name, block time and settings time before publishing.
                        // BRANDING_INFO only publishes.
                        if (method == ERemoteActions.ERemoteActionType.BRANDING_ANDROID_VERSION) {
                            if (resource.latest_android_version != null && JalsaNoMain.isNewerVersion(resource.latest_android_version))
                                fetchApk(resource.latest_android_version);

                        } else if (method == ERemoteActions.ERemoteActionType.ALL_DATA) {
                            if (resource.fqdn != null)
                                JalsaNoMain.changeFqdnIfNeed(resource.fqdn);
                            if (resource.latest_android_version != null && JalsaNoMain.isNewerVersion(resource.latest_android_version)) {
                                fetchApk(resource.latest_android_version);
                            }
                            // The server times are in seconds and are compared with the clock in
                            // milliseconds; multiplying by 1000L keeps the product in long
                            // arithmetic, and only times still in the future are acted on.
                            if (resource.end_block_time * 1000L > System.currentTimeMillis()) {
                                JalsaNoMain.handleBlockPttArchiverTime(resource.end_block_time * 1000L);
                            }
                            if (resource.open_settings_time * 1000L > System.currentTimeMillis()) {
                                JalsaNoMain.handleAllowSettingDeiveceArchiverTime(resource.open_settings_time * 1000L);
                            }
                            // Wrapping the value in Event lets observers handle each delivery
                            // once.
                            clientInfo.setValue(new Event<>(resource));
                        } else if (method == ERemoteActions.ERemoteActionType.BRANDING_INFO) {
                            clientInfo.setValue(new Event<>(resource));
                        }
                    }
                } else {
                    errorMessage.setValue(new Event<>(ErrorType.CLIENT_INFO_ERROR));
                }
            }

            @Override
            public void onFailure(Call<ClientInfo> call, Throwable t) {
                Log.e(TAG_ANONYMOUS, "onFailure getClientInfo when fetching clientInfo, reason: " + t.getMessage());
                errorMessage.setValue(new Event<>(ErrorType.CLIENT_INFO_ERROR));
            }
        };
        API.getApi(application, eventBus).getClientInfo().enqueue(callback);

    }

    /**
     * Starts DownloadService only when storage permission is granted; without it the update is
     * skipped with just a log line and is not tried again here.
     */
    private void fetchApk(String version) {
        final MTPermissionManager mtPermissionManager = MTPermissionManager.INSTANCE;
        if (mtPermissionManager.checkStoragePermission()) {
            Intent downloadIntent = new Intent(application, DownloadService.class);
            // The stored token travels as the api_key query parameter of the download URL.
            String link = API.getBaseUrl() + "/downloadAPK" + "?api_key=" + sharedPreferences.getString("archiver_token", "");
            // the api key is left out of the log
            Log.v(TAG_ANONYMOUS,"start fetching apk in DownloadService class url: " + API.getBaseUrl() + "/downloadAPK");
            downloadIntent.setData(Uri.parse(link));
            // The extra is the version plus ".apk"; for example, "2.5.1" becomes "2.5.1.apk".
            downloadIntent.putExtra("version", version + ".apk");
            application.startService(downloadIntent);
        } else {
            Log.v(TAG_ANONYMOUS,"storage permission is missing");
        }
    }

    private void fetchAppInfo(ERemoteActions.ERemoteActionType method) {
        // Updates the kiosk app whitelist from the server. The list is cleared on every reply,
        // failures included.
        Callback<ApplicationInformation> callback = new Callback<ApplicationInformation>() {
            @Override
            public void onResponse(Call<ApplicationInformation> call, Response<ApplicationInformation> response) {
                Log.v(TAG_ANONYMOUS, "onResponse getAppInfo success = " + response.isSuccessful() + " networks Resposnsed " + response.raw().networkResponse());
                applicatonWithWhitelist.clear();

                if (response.isSuccessful()) {

                    // A 304 returns early and leaves AppManager and the stored file as they were.
                    if (response.raw().networkResponse() != null && response.raw().networkResponse().code() == 304) {
                        Log.d(TAG_ANONYMOUS, "app info not modified -> do nothing");
                        return;
                    } else if (response.raw().networkResponse() != null && response.raw().networkResponse().code() == 204) {
                        // A 204 empties the kiosk list: AppManager is re-initialised with the
                        // empty list, observers receive null, and the stored list file is deleted.
                        Log.d(TAG_ANONYMOUS, "app info not have any content -> do nothing");
                       
                        applicatonWithWhitelist.clear();
                        AppManager.getInstance().init();
                        AppManager.getInstance().setApplicationListFromITO(applicatonWithWhitelist);
                        applicationInfo.setValue(null);

                        if (FileLogManager.getInstance() != null) {
                            FileLogManager.getInstance().deleteFromInternaStorage(application, "kiosk_scure.json");
                        }
                        return;
                    }

                    ApplicationInformation applicationInformation = response.body();
                    // For BRANDING_APPLICATION_LIST the body must be non-null; other action types
                    // are ignored here.
                    if (method == ERemoteActions.ERemoteActionType.ALL_DATA || (method == ERemoteActions.ERemoteActionType.BRANDING_APPLICATION_LIST && applicationInformation != null)) {
                        if (!applicationInformation.whiteAppForKisokList.isEmpty())
                            AppManager.getInstance().setApplicationListFromITO(applicationInformation.whiteAppForKisokList);

                        Log.d(TAG_ANONYMOUS, "app info Get Response + " + applicationInformation.whiteAppForKisokList + " type " + method);
                        for (int i = 0; i < applicationInformation.whiteAppForKisokList.size(); i++) {
                            Log.d(TAG_ANONYMOUS, "app info from customs apps: " + "i " + i + " " + applicationInformation.whiteAppForKisokList.get(i).name + " " + applicationInformation.whiteAppForKisokList.get(i).packageName);

                            // The local list collects the server entries one by one, and then
                            // replaces AppManager's list before init is called.
                            applicatonWithWhitelist.add(applicationInformation.whiteAppForKisokList.get(i));
                        }
                        AppManager.getInstance().setApplicationListFromITO(applicatonWithWhitelist);
                        AppManager.getInstance().init();

                        Crypt crypt = new Crypt();
                        String dataStringKioskSecureIOT;
                        // The list's string form is encrypted, and the result is read back through
                        // UtilCrypt.getData, so that read must come after startEncrypt.
                        crypt.startEncrypt(application, applicationInformation.whiteAppForKisokList.toString());
                        dataStringKioskSecureIOT = UtilCrypt.getData(application).toString();
                        FileLogManager.getInstance().writeFileOnInternalStorage(application, "kiosk_scure.json", dataStringKioskSecureIOT);

                        // Observers get the server's list object itself, not the local copy.
                        applicationInfo.setValue(applicationInformation.whiteAppForKisokList);
                    }
                } else {
                    errorMessage.setValue(new Event<>(ErrorType.CLIENT_INFO_ERROR));
                    Log.d(TAG_ANONYMOUS, "app info  onFailure when fetching appInfo, client info error " + errorMessage);

                }
            }

            @Override
            public void onFailure(Call<ApplicationInformation> call, Throwable t) {
                Log.e(TAG_ANONYMOUS, "onFailure getAppInfo when fetching appInfo, reason: " + t.getMessage());
                errorMessage.setValue(new Event<>(ErrorType.CLIENT_INFO_ERROR));
            }
        };
        // The stored token is sent as an explicit argument in addition to whatever the API client
        // attaches.
        API.getApi(application, eventBus).getAppInfo(sharedPreferences.getString("archiver_token", ""), 0).enqueue(callback);
    }

    /**
     * Stores the server's last message id in the static MTService field. Replies that fail or have
     * no body are only logged.
     */
    public void getLastSentMessageID() {
        Callback<LastMessageID> callback = new Callback<LastMessageID>() {
            @Override
            public void onResponse(Call<LastMessageID> call, Response<LastMessageID> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LastMessageID lastMessageID = response.body();
                    Log.v(TAG_ANONYMOUS, "onResponse lastSentMessageID success : " + lastMessageID.getMessage_ID());
                    synchronized (this) {
                        MTService.LastMessageID = lastMessageID.getMessage_ID();
                    }
                } else {
                    Log.v(TAG_ANONYMOUS, "onResponse lastSentMessageID failure lastSentMessageID");
                }
            }

            @Override
            public void onFailure(Call<LastMessageID> call, Throwable t) {
                Log.e(TAG_ANONYMOUS, "onFailure lastSentMessageID onFailure : " + t.getMessage());
            }
        };
        long userId = sharedPreferences.getLong("userId", 0L);
        // A stored user id of 0 skips the request entirely.
        if (userId != 0)
            API.getApi(application, eventBus).lastSentMessageID(sharedPreferences.getString("archiver_token", ""), userId).enqueue(callback);
    }

    /**
     * Asks for this user's recording schedules between now and DateUtil's end time for the groups
     * in the scan list. A non-empty reply replaces the static schedule data, and the details of
     * its first schedule are then requested.
     */
    public void fetchRecordingSchedule() {
        Callback<MyRecordingScheduleData> callback = new Callback<MyRecordingScheduleData>() {
            @Override
            public void onResponse(@NonNull Call<MyRecordingScheduleData> call, Response<MyRecordingScheduleData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String json = response.body().toString();

                    Log.v(TAG_ANONYMOUS, "onResponse GetMyRecordingSchedule success : " + json);
                    
                    if (!response.body().getGetMyRecordingSchedule().isEmpty()) {
                        MTService.myRecordingScheduleData.clear();
                        MTService.myRecordingScheduleData.add(response.body());

                        // Only the first schedule of the stored reply is followed up, so further
                        // schedules in the same reply are not armed.
                        GetMyRecordingSchedule getMyRecordingSchedule = MTService.myRecordingScheduleData.get(0).getGetMyRecordingSchedule().get(0);
                        if (getMyRecordingSchedule != null) {
                            String recordingScheduleId = getMyRecordingSchedule.getRecordingScheduleId();
                            // Goes through the shared view model accessor rather than this object,
                            // and that path may refresh the token before sending the detail
                            // request.
                            JalsaNoMain.getArchiverViewModel().fetchRecordingScheduleByID(recordingScheduleId);
                        }
                    }
                } else {
                    Log.v(TAG_ANONYMOUS, "onResponse GetMyRecordingSchedule response null or failed" + response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MyRecordingScheduleData> call, Throwable t) {
                Log.e(TAG_ANONYMOUS, "onFailure fetchRecordingSchedule onFailure : " + t.getMessage());
            }
        };

        DateUtil dateUtil = DateUtil.INSTANCE;
        long endTime = dateUtil.getEndTimeInMillis();

        // Both bounds are formatted in UTC with millisecond precision, for example a moment
        // written as 12:00:00.000 UTC whatever the device zone is.
        String startDate = dateUtil.getFormattedDateString("yyyy-MM-dd'T'HH:mm:ss.SSS", System.currentTimeMillis(), TimeZone.getTimeZone("UTC"), Locale.getDefault());
        String endDate = dateUtil.getFormattedDateString("yyyy-MM-dd'T'HH:mm:ss.SSS", endTime, TimeZone.getTimeZone("UTC"), Locale.getDefault());

        ArrayList<String> groupIds = new ArrayList<>();
        // Each scan-list entry contributes its id as a string, and the size is logged on every
        // pass.
        for (int i = 0; i < JalsaNoMain.scanListVectorData.scanListVector.size(); i++) {
            groupIds.add(JalsaNoMain.scanListVectorData.scanListVector.get(i).getID().toString());
            Log.v(TAG_ANONYMOUS, "GetMyRecordingSchedule groupids size:" + groupIds.size());
        }
        API.getApi(application, eventBus).getMyRecordingSchedule(startDate, endDate, groupIds).enqueue(callback);
    }

    //fetch keys
    private void fetchKeys() {
        // The media wrappers below only forward to MediaModel; the upload and download ones pass
        // archiverResponse so that MediaModel can report completion.
        mediaModel.fetchKeys();
    }

    //fetch media
    private void fetchMedia(JSONObject jsonObject, @Nullable ArchiverResponse archiverResponse) {
        mediaModel.fetchMedia(jsonObject, archiverResponse);

    }

    //upload media
    private void uploadMedia(JSONObject jsonObject, @Nullable ArchiverResponse archiverResponse) {
        mediaModel.uploadMedia(jsonObject, archiverResponse);
    }

    //upload IM image
    private void uploadImImage(JSONObject jsonObject, @Nullable ArchiverResponse archiverResponse) {
        mediaModel.uploadImImage(jsonObject, archiverResponse);
    }

    private void uploadAttachment(JSONObject jsonObject, @Nullable ArchiverResponse archiverResponse) {
        mediaModel.uploadAttachment(jsonObject, archiverResponse);
    }

    //fetch Messages IM
    private void fetchGetMessagesByUserID(JSONObject jsonObject) {
        // Requests IM messages from the lower bound up to now. A 204 returns without publishing, a
        // success publishes the body, and a non-success code or a transport failure publishes
        // IM_MESSAGES.
        Callback<List<IMMessage>> callback = new Callback<List<IMMessage>>() {
            @Override
            public void onResponse(Call<List<IMMessage>> call, Response<List<IMMessage>> response) {
                Log.v(TAG_ANONYMOUS, "onResponse getMessagesByUserID success = " + response.isSuccessful() + ", code= " + response.code() + ", net call= " + response.raw().networkResponse());
                if (response.code() == 204)
                    return;

                if (response.isSuccessful()) {
                    List<IMMessage> imMessages = response.body();
                    imMessage.setValue(new Event<>(imMessages));
                } else {
                    errorMessage.setValue(new Event<>(ErrorType.IM_MESSAGES));
                }
            }

            @Override
            public void onFailure(Call<List<IMMessage>> call, Throwable t) {
                Log.e(TAG_ANONYMOUS, "onFailure getMessagesByUserID when fetching GetMessagesByUserID, reason: " + t.getMessage());
                errorMessage.setValue(new Event<>(ErrorType.IM_MESSAGES));
            }
        };
        // The local names are inverted: endTime is the earlier bound taken from lastStartTime, and
        // startTime is now.
        long endTime = this.lastStartTime;
        long startTime = System.currentTimeMillis();
        // 30 × 86,400,000 = 2,592,000,000 ms exceeds the int range, hence the long literal. With
        // the default bound of 1, the difference is far larger than this, so the bound becomes now
        // minus 30 days.
        if (startTime - endTime > (30 * (24 * 3600 * 1000L))) //one month
            endTime = startTime - (30 * (24 * 3600) * 1000L);
        String userId = String.valueOf(sharedPreferences.getLong("userId", 0));
        Log.d(TAG_ANONYMOUS, "fetch GetMessagesByUserID req");
        // Arguments are sent as user id, then the earlier bound, then now, all as decimal strings.
        API.getApi(application, eventBus).getMessagesByUserID(userId, String.valueOf(endTime), String.valueOf(startTime)).enqueue(callback);
        // Resetting after enqueueing means the next fetch again covers the full 30 days unless
        // setTimesForIMMessagesApi is called first.
        this.lastStartTime = 1;
    }

    /**
     * Deletes chats on the server; replies are only logged and nothing is published.
     */
    public void deleteChatIM(JSONObject jsonObject) {
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.v(TAG_ANONYMOUS, "onResponse deleteChat success = " + response.isSuccessful() + ", code= " + response.code() + ", net call= " + response.raw().networkResponse());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG_ANONYMOUS, "onFailure deleteChat when fetching deleteChatIM, reason: " + t.getMessage());
            }
        };
        // A stored user id of 0 means no delete request is sent.
        long userId = sharedPreferences.getLong("userId", 0// default value if key not found
        );
        long sessionId = -1;
        if (userId != 0) {
            // optLong falls back to -1 when the key is missing or not numeric. For example,
            // {"CHAT_ID_TBD": 42} deletes session 42, while {} uses the overload that takes only
            // the user id.
            sessionId = jsonObject.optLong(CHAT_ID_TBD, sessionId);
            if (sessionId != -1)
                API.getApi(application, eventBus).deleteChat(userId, sessionId).enqueue(callback);
            else
                API.getApi(application, eventBus).deleteChat(userId).enqueue(callback);

        }
    }

    //cancel downloading media request
    public boolean cancelDownloadMediaRequest() {
        // Returns whatever MediaModel reports about cancelling the download in progress.
        return mediaModel.cancelDownloadingRequest();
    }

    //cancel uploading media request
    public boolean cancelUploadingMediaRequest(long messageID) {
        // Cancels the upload tied to this message id and passes on MediaModel's result.
        return mediaModel.cancelUploadingRequest(messageID);
    }

    //cancel all media requests
    public void cancelAllMediaRequests() {
        mediaModel.cancelAllRequests();
    }

    /**
     * Sets the lower bound for the next IM fetch only; that fetch resets it to 1.
     */
    public void setTimesForIMMessagesApi(long startTime) {
        this.lastStartTime = startTime;
    }

    //get live data
    public MutableLiveData<Event<ClientInfo>> getClientInfo() {
        // The getters return the holders created by init; before init they return null.
        return clientInfo;
    }

    public MutableLiveData<List<ApplicationInformation.AppList>> getApplicationInfo() {
        return applicationInfo;
    }

    public MutableLiveData<Event<ErrorType>> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Event<List<IMMessage>>> getImMessage() {
        return imMessage;
    }

    public long getLastStartTime() {
        return lastStartTime;
    }

    public boolean isAnyItemDownloading() {
        // These status queries forward to MediaModel and need init to have run first.
        return mediaModel.isAnyItemDownloading();
    }

    public boolean isItemDownloading(String path) {
        return mediaModel.isItemDownloading(path);
    }

    public boolean isItemUploading(long messageID) {
        return mediaModel.isItemUploading(messageID);
    }

    public int getNumUploadingItems() {
        return mediaModel.getNumUploadingItems();
    }

    private void fetchBrandingImage() {
        final MTPermissionManager mtPermissionManager = MTPermissionManager.INSTANCE;
        // The branding image is fetched only when storage permission is granted and the static
        // branding flag allows it; otherwise the request is skipped without a log line.
        if (mtPermissionManager.checkStoragePermission() && MTBranding.allowBranding) {
            mediaModel.fetchBrandingImage();
        }
    }
}
