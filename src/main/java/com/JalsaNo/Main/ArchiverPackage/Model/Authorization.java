/*
 * Fetches an archiver auth token through Retrofit, either at once or later via a Handler, caches
 * it in the "PTT_PREFS" preferences, and reports the result twice: to the per-request
 * ArchiverResponse and to the IAuthResponse set with setCallback. fetchTokenAfterDelay posts a
 * MyRunnable that just calls fetchToken with the same arguments, and cancelHandlerCallbacks drops
 * whatever is still pending. The request map is never read here; it travels unchanged to the
 * IAuthResponse callbacks. Credentials come from preferences: the IMSI when "sign_in_with_imsi" is
 * true or absent, otherwise the stored userName and password.
 */
package com.JalsaNo.Main.ArchiverPackage.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.JalsaNo.Main.ArchiverPackage.API;
import com.JalsaNo.Main.ArchiverPackage.ArchiverResponse;
import com.JalsaNo.Main.ArchiverPackage.ERemoteActions.ERemoteActionType;
import com.JalsaNo.Main.ArchiverPackage.SimpleEventBus;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ConnectException;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Authorization {
    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * Static, so each new Authorization replaces the handler that every instance posts to and
     * cancels on; new Handler() binds to the constructing thread's Looper, so the constructor must
     * run on a thread that has one.
     */
    private static Handler authHandler;
    private SimpleEventBus eventBus;
    /**
     * Null until setCallback is called; while null, no onAuthSucceed or onAuthFailure is sent and
     * connection errors do not switch the API protocol.
     */
    private Authorization.IAuthResponse authResponse = null;

    public Authorization(@NonNull Context context, SimpleEventBus eventBus) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        this.eventBus = eventBus;
        authHandler = new Handler();
    }

    public void cancelHandlerCallbacks() {
        // A null token removes every pending runnable and message on the shared handler, including
        // delayed token fetches posted by any instance.
        authHandler.removeCallbacksAndMessages(null);
    }

    public void fetchTokenAfterDelay(long delayMillis, @Nullable ArchiverResponse archiverResponse1, Map<ERemoteActionType, JSONObject> map) {
        // delayMillis counts from now; both arguments are held by the runnable and passed
        // unchanged to fetchToken when it fires.
        authHandler.postDelayed(new MyRunnable(archiverResponse1, map), delayMillis);
    }

    public class MyRunnable implements Runnable {

        private ArchiverResponse archiverResponse;
        private Map<ERemoteActionType, JSONObject> map;

        public MyRunnable(@Nullable ArchiverResponse archiverResponse1, Map<ERemoteActionType,JSONObject> map1) {
            this.archiverResponse = archiverResponse1;
            this.map = map1;
        }

        @Override
        public void run() {
            Log.v("PTT", "fetch token archiver request after delay");
            fetchToken(archiverResponse, map);
        }
    }

    public void fetchToken(@Nullable ArchiverResponse archiverResponse1, Map<ERemoteActionType, JSONObject> map1){

        // Each outcome feeds the ArchiverResponse first and the IAuthResponse second, so on
        // success the token is already in preferences when onAuthSucceed runs.
        Callback<Token> callback = new Callback<Token>() {
            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                ArchiverResponse archiverResponse = archiverResponse1;
                Map<ERemoteActionType, JSONObject> map = map1;
                Log.e("PTT " + API.ArchiverAPI.class.getSimpleName(), "onFailure getUserToken call req failed with url " + call.request().url() + ", reason: " + t.getMessage());

                // execute callback when fail
                try {
                    // A null archiverResponse throws here and is swallowed by the catch, so the
                    // listener notification below is still reached.
                    archiverResponse.onFailureProcess();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (authResponse != null) {
                    // Only connection refusals and TLS handshake failures switch the API protocol;
                    // other throwables leave it unchanged, and every onFailure reports
                    // isNetworkError as true.
                    if (t instanceof ConnectException || t instanceof SSLHandshakeException) {
                        API.changeAPIProtocol();
                    }
                    authResponse.onAuthFailure(archiverResponse, map, true);
                }
            }

            @Override
            public void onResponse(@NonNull Call<Token> call, Response<Token> response) {
                ArchiverResponse archiverResponse = archiverResponse1;
                Map<ERemoteActionType, JSONObject> map = map1;
                // isSuccessful means an HTTP 2xx status; any other status goes to the else branch,
                // which reports isNetworkError as false.
                if (response.isSuccessful()) {
                    Token t = response.body();
                    Log.v("PTT " + API.ArchiverAPI.class.getSimpleName(), "onResponse success getUserToken");
                    synchronized (this) {
                        // cache at shared preferences immediately
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Stores the fetch time in milliseconds next to the three tokens; apply
                        // updates the in-memory preferences at once and writes to disk in the
                        // background.
                        editor.putLong("archiver_time_stamp_token", System.currentTimeMillis());
                        editor.putString("archiver_token", t.getToken());
                        editor.putString("jitsi_token", t.getJitsi_token());
                        editor.putString("jitsi_token_regular", t.getJitsi_token_regular());
                        editor.apply();
                    }
                    try{
                        // Round-trips the Token through Gson to give the callback a JsonObject of
                        // its serialized fields; an exception here is only logged and does not
                        // stop onAuthSucceed.
                        JsonObject je = JsonParser.parseString(new Gson().toJson(t)).getAsJsonObject();

                        if (archiverResponse != null) {
                            // execute callback when succeed
                            archiverResponse.onProcessSuccess(je);
                        } else {
                            Log.e("PTT " + API.ArchiverAPI.class.getSimpleName(), "archiverResponse is null");
                        }
                    }catch (Exception e){
                        android.util.Log.e("PTT", "Authorization onResponse: ex " + e.getMessage());
                        e.printStackTrace();
                    }

                    if (authResponse != null) {
                        authResponse.onAuthSucceed(archiverResponse, map);
                    }
                } else {
                    Log.v("PTT " + API.ArchiverAPI.class.getSimpleName(), "onResponse failure getUserToken ");
                    try {
                        // If reading the error body throws, the ArchiverResponse failure call is
                        // skipped, but onAuthFailure below still runs.
                        Log.e("PTT " + API.ArchiverAPI.class.getSimpleName(), response.errorBody().string());
                        // execute callback when fail
                        if (archiverResponse != null) {
                            archiverResponse.onFailureProcess();
                        } else {
                            Log.e("PTT " + API.ArchiverAPI.class.getSimpleName(), "archiverResponse is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (authResponse != null) {
                        authResponse.onAuthFailure(archiverResponse, map, false);
                    }

                }
            }
        };

        // if sign in with IMSI is true, get token based on it with a different method:
        //  using IMSI instead of user name and password.
        // otherwise, use user name and password
        if (sharedPreferences.getBoolean("sign_in_with_imsi", true)) {
            Log.v("PTT", this.getClass().getName() + " try login with imsi: use imsi explicitly=" + sharedPreferences.getBoolean("sign_in_with_imsi", false));

            // The IMSI is read from JalsaNoMain at call time; enqueue returns at once and the
            // callback runs when the request completes.
            API.getApi(context, eventBus).getUserToken(JalsaNoMain.getImsiString()).enqueue(callback);
        } else {
            //get user name and password from shared preferences
            String userName = sharedPreferences.getString("userName", "");
            // Missing credentials are sent as empty strings; the request is made regardless.
            String password = sharedPreferences.getString("password", "");

            API.getApi(context, eventBus).getUserToken(userName, password).enqueue(callback);
        }
    }

    public void setCallback(Authorization.IAuthResponse callback) {
        // Replaces any earlier listener; passing null stops listener notifications and the
        // protocol switch.
        this.authResponse = callback;
    }

    /**
     * isNetworkError is true when the call itself failed (onFailure) and false when the server
     * answered with a non-2xx status.
     */
    public interface IAuthResponse {
        void onAuthSucceed(ArchiverResponse archiverResponse, final Map<ERemoteActionType, JSONObject> map);
        void onAuthFailure(ArchiverResponse archiverResponse, final Map<ERemoteActionType, JSONObject> map1, boolean isNetworkError);
    }
}
