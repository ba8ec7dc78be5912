/*
 * Adapts a Glide load into a plain callback: the loaded Drawable goes to the lambda, and clearing
 * the load does nothing.
 */
package com.JalsaNo.Util

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LoadDrawableTarget(val callback:((Drawable) -> Unit)) : CustomTarget<Drawable>()
{
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        callback(resource)
    }
}
