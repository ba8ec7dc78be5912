/*
 * OkHttp interceptor that lets POST requests through untouched. For every other method it can swap
 * the response body for a DownloadProgressResponseBody that posts ProgressEvents and a completion
 * signal to the event bus.
 */
package com.JalsaNo.Main.ArchiverPackage;

import com.JalsaNo.Main.ArchiverPackage.Model.MediaModel;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    private final SimpleEventBus eventBus;
    private final String TAG = ("PTT " + this.getClass().getCanonicalName());

    public ProgressInterceptor(SimpleEventBus eventBus) {
        this.eventBus = eventBus;
    }

    private Response onGetMethod(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        Response.Builder responseBuilder = originalResponse.newBuilder();
        String key = originalResponse.request().header("identifier");
        long startRange = MediaModel.extractStartServerRange(originalResponse.header("Content-Range"));
        String full_size = request.url().queryParameter("full_size");

        try {
            // Only requests with full_size=true and a non-empty identifier header are tracked. The
            // identifier is the bus key, and startRange offsets the byte count for resumed
            // downloads.
            if (full_size != null && full_size.equals("true") && key != null && !key.equals("")) {
                responseBuilder.body(new DownloadProgressResponseBody(key, originalResponse.body(), new ProgressListener() {
                    @Override
                    public void update(String key, long bytesRead, long contentLength, boolean done) {
                        // The final read triggers onComplete, which also removes the key from the
                        // bus.
                        if (!done)
                            eventBus.post(new ProgressEvent(key, contentLength, bytesRead), key);
                        else
                            eventBus.onComplete(key);
                    }
                }, startRange));
            } else {
                responseBuilder.body(originalResponse.body());
            }

        } catch (Exception e) {
            // newBuilder already carries the original body, so on failure the response goes out
            // unwrapped.
            e.printStackTrace();
        }

        return responseBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

       if(chain.request().method().equals("POST"))
            return chain.proceed(chain.request());

        return onGetMethod(chain);
    }

}
