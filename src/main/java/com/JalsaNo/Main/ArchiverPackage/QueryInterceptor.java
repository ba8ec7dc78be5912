package com.JalsaNo.Main.ArchiverPackage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the archiver token (PTT_PREFS archiver_token) as api_key to every request that lacks it. */
public class QueryInterceptor implements Interceptor {
    private final SharedPreferences sharedPreferences;

    public QueryInterceptor(Context context) {
        sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String token = sharedPreferences.getString("archiver_token", "");
        if (token == null || token.isEmpty() || request.url().queryParameter("api_key") != null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().addQueryParameter("api_key", token).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
