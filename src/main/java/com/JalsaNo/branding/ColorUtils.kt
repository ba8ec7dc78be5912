package com.JalsaNo.branding

import android.graphics.Color

object ColorUtils {
    /** The colour with its HSV value lowered by [percent] percent, alpha kept. */
    @JvmStatic
    fun darken(color: Int, percent: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = (hsv[2] * (100 - percent.coerceIn(0, 100)) / 100f)
        return Color.HSVToColor(Color.alpha(color), hsv)
    }
}
