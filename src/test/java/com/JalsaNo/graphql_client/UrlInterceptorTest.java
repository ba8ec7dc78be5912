package com.JalsaNo.graphql_client;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** WFM and lone-worker requests go to the servers that the settings name, with the stored tokens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlInterceptorTest {
    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private SharedPreferences prefs;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().get("authorization"));
            byte[] body = "{\"data\":{}}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        Context ctx = ApplicationProvider.getApplicationContext();
        prefs = ctx.getSharedPreferences("PTT_PREFS", 0);
        client = new OkHttpClient.Builder().addInterceptor(new UrlInterceptor(prefs)).build();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void post(String marker) throws Exception {
        Request.Builder b = new Request.Builder().url("http://unused.invalid/ignored")
                .post(RequestBody.create("{}", MediaType.get("application/json")));
        if (marker != null) b.header(marker, "true");
        try (Response r = client.newCall(b.build()).execute()) {
            assertEquals(200, r.code());
        }
    }

    @Test
    public void wfmAndLoneWorkerRequestsReachTheConfiguredServersWithTheirTokens() throws Exception {
        int port = server.getAddress().getPort();
        prefs.edit()
                .putString("wfm_server_url", "http://127.0.0.1:" + port + "/graphql")
                .putString("lw_server_url", "http://127.0.0.1:" + port + "/lw")
                .putString("wfm_token", "wfm-secret")
                .putString("lw_token", "lw-secret")
                .commit();
        post(UrlInterceptor.HEADER_REQUEST_WFM);
        post(UrlInterceptor.HEADER_REQUEST_LW);
        assertEquals("/graphql [wfm-secret]", seen.get(0));
        assertEquals("/lw [lw-secret]", seen.get(1)); // the WFM token is replaced, not added to
        prefs.edit().putString("wfm_server_url", "127.0.0.1:" + port + "/graphql").commit();
        assertEquals("https://127.0.0.1:" + port + "/graphql", new UrlInterceptor(prefs).getBaseURL()); // no scheme: https
    }

    @Test
    public void aBlankLoneWorkerSettingFallsBackToTheDefaultServer() {
        prefs.edit().putString("lw_server_url", " ").commit();
        assertEquals(UrlInterceptor.DEFAULT_BASE_LW_URL, new UrlInterceptor(prefs).getBaseLwURL());
    }
}
