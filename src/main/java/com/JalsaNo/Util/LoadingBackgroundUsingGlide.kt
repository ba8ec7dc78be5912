/*
 * Loads a drawable resource with Glide, caching it on disk, and sets it as the view's background,
 * using the same resource on error.
 */
package com.JalsaNo.Util

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

suspend fun loadingBackgroundUsingGlide(context : Context , imageResource : Int , targetView : View) {
    Glide.with(context).load(imageResource).error(imageResource).diskCacheStrategy(
        DiskCacheStrategy.ALL).
    into(LoadingBackgroundViewTarget(targetView) )
}
