package com.JalsaNo.Util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

object ImageUtil {
    /** Loads a drawable resource through Glide and hands it to callback once it is ready. */
    @JvmStatic
    fun loadDrawableWithGlide(context: Context, @DrawableRes resId: Int, callback: (Drawable) -> Unit) {
        Glide.with(context).load(resId).into(LoadDrawableTarget(callback))
    }
}
