package com.JalsaNo;

public final class BuildConfig {
    /**
     * WFM GraphQL endpoint for clients built without the UrlInterceptor; the same "not configured"
     * default as UrlInterceptor.DEFAULT_BASE_URL (the wfm_server_url setting overrides it there).
     */
    public static final String API_URL = "http://www.test.com";
}
