package com.JalsaNo.sync;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.ui.Interface.WFMScreenListener;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.wfm.WfmServer;

/** Test support for the WFM jobs: the stand-in server, the WFM sign-in the app does, the main screen as host. */
public final class WfmJobs {
    private WfmJobs() {}

    public static SharedPreferences prefs() {
        return ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("PTT_PREFS", 0);
    }

    /**
     * WorkManager is a process-wide singleton and outlives a test's Application: bind it to the
     * current one (its worker factory and settings), as a fresh process would.
     */
    public static void newWorkManager() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        androidx.work.impl.WorkManagerImpl current = androidx.work.impl.WorkManagerImpl.getInstance();
        if (current == null || current.getApplicationContext() == app) return;
        current.cancelAllWork().getResult().get();
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field f = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        WorkManager.getInstance(app);
    }

    /**
     * Starts the stand-in and signs worker1 in to the core (which hands the user's WFM right and the
     * stand-in's addresses), then in to the WFM with the app's token worker.
     */
    public static void startServerAndSignIn() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        newWorkManager();
        connect();
        WfmServer.start(0);
        com.JalsaNo.Main.SignedInMain.users("server 1005 " + WfmServer.url() + " " + WfmServer.url() + " - - 0 0\n");
        prefs().edit().putString("userName", "worker1").putString("password", "secret1").commit();
        Robolectric.setupService(com.JalsaNo.Main.MTService.class);
        com.JalsaNo.Main.MTService.coreSignOut(); // the core (one per JVM) may still hold an earlier test's sign-in
        com.JalsaNo.Main.MTService.mService.send(android.os.Message.obtain(null, 11, 0));
        await(() -> WfmServer.url().equals(prefs().getString("wfm_server_url", null)));
        WorkManager.getInstance(ApplicationProvider.getApplicationContext()).enqueue(
                new OneTimeWorkRequest.Builder(WfmGenerateTokenService.class).build());
        await(() -> prefs().getString("wfm_token", null) != null);
    }

    /** Posts one GraphQL operation to the stand-in as the signed-in user (what the user did elsewhere); returns the answer. */
    public static String post(String operation, String document) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(WfmServer.url()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("authorization", prefs().getString("wfm_token", ""));
        String body = new com.google.gson.Gson().toJson(java.util.Map.of("operationName", operation, "query", document));
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Runs a suspending DAO call (the test's own setup and checks). */
    @SuppressWarnings("unchecked")
    public static <T> T db(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws Exception {
        return (T) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke((kotlin.coroutines.Continuation<? super T>) cont));
    }

    /** Waits until every work with the tag has finished. */
    public static void awaitWork(String tag) {
        await(() -> {
            try {
                java.util.List<WorkInfo> all = WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosByTag(tag).get();
                return !all.isEmpty() && all.stream().allMatch(w -> w.getState().isFinished());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** The device is online: the network is connected and its listeners (WorkManager's constraint) hear it. */
    public static void connect() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.<Context>getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (ConnectivityManager.NetworkCallback cb : Shadows.shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(cm.getActiveNetwork());
            cb.onCapabilitiesChanged(cm.getActiveNetwork(), cm.getNetworkCapabilities(cm.getActiveNetwork()));
        }
    }

    /** Runs the main looper until the condition holds (workers run on their own threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen hosting one WFM page, as the WFM host opens a page over the main content. */
    public static FragmentActivity show(Fragment page) {
        FragmentActivity main = Robolectric.buildActivity(JalsaNoMain.class).setup().get();
        // the service the main screen binds (Robolectric binds without creating it)
        Robolectric.setupService(com.JalsaNo.Main.MTService.class);
        open(main, page);
        connect();
        return main;
    }

    public static void open(FragmentActivity main, Fragment page) {
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).addToBackStack(null).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pages' host (WFMScreenListener): openPage shows the page above the current one. */
    public static WFMScreenListener host(FragmentActivity main) {
        return new WFMScreenListener() {
            public void openSignIn() {}
            public void openClock() {}
            public void openLogbook() {}
            public void openPage(Fragment page) {
                open(main, page);
            }
        };
    }
}
