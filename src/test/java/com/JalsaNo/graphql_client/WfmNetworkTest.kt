package com.JalsaNo.graphql_client

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.JalsaNo.Main.GenerateTokenMutation
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.wfm.WfmServer

/** WFM sign-in: the GenerateToken mutation goes through the app's client and adapters to the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WfmNetworkTest {
    private lateinit var client: GraphQLClient

    @Before
    fun setUp() {
        WfmServer.start(0)
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("PTT_PREFS", 0)
        prefs.edit().putString("wfm_server_url", WfmServer.url()).commit()
        val interceptor = UrlInterceptor(prefs)
        client = GraphQLClient(OkHttpClient.Builder().addInterceptor(interceptor).build(), interceptor)
    }

    @After
    fun tearDown() = WfmServer.stop()

    private fun login(user: String, password: String) = runBlocking {
        client.client.mutation(GenerateTokenMutation(user, password, Optional.present("v2.1.4")))
                .addHttpHeader(UrlInterceptor.HEADER_REQUEST_WFM, "true")
                .addHttpHeader(UrlInterceptor.HEADER_NO_AUTHENTICATION, "true")
                .execute()
    }

    @Test
    fun signInReturnsATokenAndAWrongPasswordTheServersErrorCode() {
        val ok = login("worker1", "secret1")
        assertTrue(ok.errors.toString(), !ok.hasErrors())
        assertNotNull(ok.data?.wfmUserLogin?.token)
        assertEquals(1, ok.data?.wfmUserLogin?.org_id)

        val bad = login("worker1", "wrong")
        assertTrue(bad.hasErrors())
        assertNotNull(bad.errors!![0].nonStandardFields?.get("ERROR_CODE"))
    }
}
