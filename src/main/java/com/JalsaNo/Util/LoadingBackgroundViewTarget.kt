/*
 * A Glide target that sets each loaded Drawable as the view's background. Clearing the load leaves
 * the current background in place.
 */
package com.JalsaNo.Util

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LoadingBackgroundViewTarget(private val view : View) : CustomTarget<Drawable>()
{
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }
}
