package com.JalsaNo.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads a drawable resource off the main thread through Glide and hands the result to the
 * callback on the main thread; the callback gets null when the load fails.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    public static void loadBitmapWithGlide(Context context, int resId, Function1<Bitmap, Unit> callback) {
        Glide.with(context).asBitmap().load(resId).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.invoke(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.invoke(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadDrawableWithGlide(Context context, int resId, Function1<Drawable, Unit> callback) {
        Glide.with(context).load(resId).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.invoke(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.invoke(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
