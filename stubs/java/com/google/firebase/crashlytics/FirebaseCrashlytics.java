package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (firebase-crashlytics is not on Maven Central). Crash reports
 * are not sent anywhere; the app's own tracer handler writes them to a file. Only the collection
 * switch that the app sets is kept.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private volatile boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
