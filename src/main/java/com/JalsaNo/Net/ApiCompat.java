/*
 * Static one-line wrappers that forward to CompletableFuture, CompletionStage, LocationManager,
 * ICU TimeZone and PriorityQueue calls. They take raw types, so callers can pass untyped futures
 * and either Kotlin or Java two-argument functions.
 */
package com.JalsaNo.Net;

import android.icu.util.TimeZone;
import android.location.GnssStatus;
import android.location.LocationManager;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * Static helpers that forward to newer platform APIs.
 */
public abstract class ApiCompat {

    /**
     * The stage returned by handle is discarded, so the handler runs only for its side effects
     * once f completes, either normally or exceptionally.
     */
    public static void handleFuture(CompletableFuture f, Function2 handler) {
        f.handle(handler::invoke);
    }

    public static void handleStageWithKotlin(CompletionStage stage, Function2 fn) {
        // The Kotlin Function2 is adapted to a BiFunction through a method reference to its invoke
        // method.
        stage.handle(fn::invoke);
    }

    public static void handleStageWithBiFunction(CompletionStage stage, BiFunction fn) {
        stage.handle(fn);
    }

    public static void registerGnssCallback(LocationManager lm, GnssStatus.Callback cb) {
        lm.registerGnssStatusCallback(cb);
    }

    public static void completeFuture(CompletableFuture f, Object value) {
        f.complete(value);
    }

    public static void completeFutureExceptionally(CompletableFuture f, Throwable ex) {
        f.completeExceptionally(ex);
    }

    public static TimeZone utcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue<>(comparator);
    }
}
