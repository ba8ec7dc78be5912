/*
 * Keeps one process-wide Retrofit client for the archiver server in static fields. setBaseUrl
 * records the server address and drops the cached client when the address changes.
 * changeAPIProtocol flips between http and https for addresses given without a scheme. getApi
 * lazily builds the OkHttp and Retrofit stack against the current base_url. testUrl and
 * isApiAvailable let callers check the address before a client is built, and ArchiverAPI declares
 * the endpoints that client exposes.
 */
package com.JalsaNo.Main.ArchiverPackage;

import android.content.Context;

import com.JalsaNo.Main.ArchiverPackage.Model.ApplicationInformation;
import com.JalsaNo.Main.ArchiverPackage.Model.ClientInfo;
import com.JalsaNo.Main.ArchiverPackage.Model.IMMessage;
import com.JalsaNo.Main.ArchiverPackage.Model.LastMessageID;
import com.JalsaNo.Main.ArchiverPackage.Model.Token;
import com.JalsaNo.Model.AttendanceResponse;
import com.JalsaNo.Model.MyRecordingSchedule;
import com.JalsaNo.Model.MyRecordingScheduleData;
import com.JalsaNo.Model.ScheduleAttendance;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public class API {


    /**
     * Upper bound for the on-disk HTTP cache that getApi creates.
     */
    private static final long CACHE_SIZE_BYTES = 10 * 1024 * 1024;//10 mega bytes

    @Inject
    public API() {
    }

    /**
     * Built lazily by getApi and set to null whenever the address or scheme changes, so the next
     * getApi rebuilds against the new base_url.
     */
    private static ArchiverAPI api;
    private static String base_url = "";
    /**
     * True when the last address given to setBaseUrl had no scheme; only then may
     * changeAPIProtocol toggle the scheme.
     */
    private static boolean allowChangeUrl = true;

    private static boolean addressHasChanged(@NotNull String url) {
        if (url.startsWith("http")) {
            allowChangeUrl = false;
            return !base_url.equals(url);
        } else {
            allowChangeUrl = true;
            return !base_url.contains(url);
        }

    }

    public static synchronized void changeAPIProtocol() {
        if (allowChangeUrl) {
            api = null;
            if (base_url.startsWith("https"))
                base_url = base_url.replace("https", "http");
            else if (base_url.startsWith("http"))
                base_url = base_url.replace("http", "https");
        }
    }


    public static boolean testUrl(@NotNull String url) {
        if (!url.startsWith("http"))
            url = "http://" + url;

        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            base_url = "";
            return false;
        } else
            return true;
    }

    public static void setBaseUrl(String url) {

        if (addressHasChanged(url)) {
            api = null;
            if (url.startsWith("http"))
                base_url = url;
            else
                base_url = "https://" + url;
        }
    }

    /**
     * Precondition: base_url must hold a valid URL, since Retrofit rejects an empty or unparsable
     * base URL. The context and eventBus from the first call are captured in the client, and later
     * arguments are ignored until api is reset.
     */
    public static synchronized ArchiverAPI getApi(Context context, SimpleEventBus eventBus) {
        if (api == null) {
            OkHttpClient.Builder okBuBuilder = new OkHttpClient.Builder();

            // Level NONE makes this interceptor log nothing.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            // Application interceptors run in the order they are added, so QueryInterceptor's
            // request changes are in place before ProgressInterceptor reads the request. Download
            // progress for this client goes to this eventBus.
            ProgressInterceptor progressInterceptor = new ProgressInterceptor(eventBus);
            //define cache
            okBuBuilder.cache(
                    new Cache(context.getCacheDir(), CACHE_SIZE_BYTES))
                    .addInterceptor(new QueryInterceptor(context))
                    .addInterceptor(progressInterceptor)
                    .addInterceptor(logging);

            OkHttpClient httpClient = okBuBuilder
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(100, TimeUnit.SECONDS)
                    .build();

            // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted
            // names or single-quoted strings.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            // Create retrofit built instance using Gson Converter Factory
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(base_url)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();


            api = retrofit.create(ArchiverAPI.class);
        }
        return api;
    }

    public static String getBaseUrl() {
        return base_url;
    }

    /**
     * Empty only before the first setBaseUrl or after a failed testUrl.
     */
    public static boolean isApiAvailable() {
        return !API.base_url.equals("");
    }

    /**
     * Paths start with "/", so Retrofit resolves each one against the host root and drops any path
     * segment in base_url. Endpoints marked Cache-Control: no-cache make the OkHttp cache
     * revalidate with the server instead of answering from disk.
     */
    public interface ArchiverAPI {
        @GET("/auth/{imsi}")
        @Headers("Cache-Control: no-cache")
        Call<Token> getUserToken(@Path("imsi") String imsi);


        @GET("/auth/{sip}/{password}")
        @Headers("Cache-Control: no-cache")
        Call<Token> getUserToken(@Path("sip") String sip, @Path("password") String password);

        @GET("/getClientInfo")
        @Headers("Cache-Control: no-cache")
        Call<ClientInfo> getClientInfo();

        @GET("/getApplicationList")
        @Headers("Cache-Control: no-cache")
        Call<ApplicationInformation> getAppInfo(@Query("api_key") String api_key, @Query("type") int type);

        @GET("/getKeys")
        Call<ResponseBody> getKeys();

        @GET("/getBrandingImage")
        Call<ResponseBody> getBrandingImage();

        @GET("/getMessagesByUserID")
        Call<List<IMMessage>> getMessagesByUserID(@Query("user_id") String user_id, @Query("start_time") String startTime, @Query("end_time") String endTime);

        @DELETE("/deleteChat")
        Call<ResponseBody> deleteChat(@Query("sender_id") long userId);

        @DELETE("/deleteChat")
        Call<ResponseBody> deleteChat(@Query("sender_id") long senderId, @Query("receiver_id") long receiverId);

        @Multipart
        @POST("/uploadMedia")
        @Headers("Cache-Control: no-cache")
        Call<JsonElement> uploadMedia(@Header("file-path") String filePath, @Query("receiver_id") long receiverId, @Part MultipartBody.Part file);

        @GET("/downloadMedia")
        @Headers("Cache-Control: no-cache")
        @Streaming
        Call<ResponseBody> downloadMedia(@Header("Range") String range, @Header("identifier") String identifier, @Query("media_key") String mediakey, @Query("full_size") boolean full_size);

        @Multipart
        @POST("/uploadImImage")
        @Headers("Cache-Control: no-cache")
        Call<JsonElement> uploadImImage(@Header("file-path") String file_path, @Query("receiver_id") long receiverId, @Part MultipartBody.Part file);


        @Multipart
        @Headers("Cache-Control: no-cache")
        @POST("/uploadAttachments")
        Call<JsonElement> uploadAttachment(@Part MultipartBody.Part file,
                                           @Query("filename") String filename,
                                           @Query("camera_side") String cameraSide,
                                           @Query("hasVoice") Boolean hasVoice,
                                           @Query("version") String version,
                                           @Query("user_id") String userId,
                                           @Query("seconds") String seconds,
                                           @Query("type") String type);

        @GET("/getLastMessageID")
        Call<LastMessageID> lastSentMessageID(@Query("api_key") String api_key, @Query("user_id") long userId);

        /**
         * Retrofit repeats a List query parameter once per element, e.g. Group_Ids=a&Group_Ids=b.
         */
        @GET("/GetMyRecordingSchedule")
        Call<MyRecordingScheduleData> getMyRecordingSchedule(@Query("StartTime") String startTime, @Query("EndTime") String stopTime, @Query("Group_Ids") List<String> group_ids);

        @GET("/GetRecordingScheduleByID")
        Call<MyRecordingSchedule> GetRecordingScheduleByID(@Query("RecordingScheduleId") String RecordingScheduleId);

        @PUT("/StartRecordingAttendance")
        Call<AttendanceResponse> startRecordingAttendance(@Query("RecordingScheduleId") String recordingScheduleId, @Query("ParticipantUserId") String participantUserId, @Query("Icons")String icons, @Query("Reason")int reason);

        @PUT("/UpdateRecordingAttendance")
        Call<ScheduleAttendance> updateRecordingAttendance(@Query("Attendance_id") String attendance_id, @Query("Icons") String icons, @Query("Reason") int reason);

        @PUT("/EndRecordingAttendance")
        Call<ScheduleAttendance> endRecordingAttendance(@Query("Attendance_id") String attendance_id, @Query("Reason") int reason);

    }
}
