/*
 * Gives color helpers for views: state lists that map enabled and disabled states to colors, the
 * organization's branding primary color, and a black or white text color chosen by how dark that
 * primary color is. isColorDark decides the text color, and setBackgroundAndColors reuses that
 * color to tint filled circular image views.
 */
package com.JalsaNo.Util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat

import com.JalsaNo.Main.R
import com.JalsaNo.branding.OrganizationBranding

import kotlin.jvm.JvmStatic

class UiUtil {
    companion object {
        @JvmStatic
        fun getColorStateList(@ColorInt colorInt: Int): ColorStateList {
            // The enabled and disabled entries get the same color, so the tint does not change
            // when the view is disabled.
            return ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(colorInt,colorInt)
            )
        }
        @JvmStatic
        fun getDisabledColorStateList(@NonNull context: Context, @ColorInt colorInt: Int): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            )
            val colors = intArrayOf(
                colorInt,  // Color for active state
                ContextCompat.getColor(context, android.R.color.darker_gray) // Color for disabled state
            )
            return ColorStateList(states, colors)
        }
        @JvmStatic
        fun getOrgBrandingPrimaryColor() : Int{
            return OrganizationBranding.getInstance().primaryColorInt
        }
        @JvmStatic
        fun getOrgBrandingTextColor() : Int{
            val isDark = isColorDark(OrganizationBranding.getInstance().primaryColorInt)
            return if(isDark){
                Color.WHITE
            } else{
                Color.BLACK
            }
        }
        // Kotlin callers read it as a property
        val orgBrandingTextColor: Int
            @JvmName("orgBrandingTextColorValue") get() = getOrgBrandingTextColor()
        @JvmStatic
        fun isColorDark(color: Int): Boolean {
            val red = Color.red(color) * 0.299
            val green = Color.green(color) * 0.587
            val blue = Color.blue(color) * 0.114
            // This is weighted luminance scaled to 0..1. Red (255,0,0) gives 0.299, and 1 - 0.299
            // = 0.701 >= 0.5, so it counts as dark and gets white text. Gray (128,128,128) gives
            // about 0.502, so it is not dark and gets black text.
            val brightness = (red + green + blue) / 255

            return 1-brightness >= 0.5
        }
        @JvmStatic
        fun setBackgroundAndColors(view: ImageView, color: Int,filled : Boolean) = with(view) {

            setBackgroundResource(if(filled) R.drawable.circle_shape_filled else R.drawable.circle_shape)
            // While the view is disabled, the circle background turns light gray whatever color
            // was passed.
            background.colorFilter = PorterDuffColorFilter(if (isEnabled) color else Color.LTGRAY, PorterDuff.Mode.SRC_ATOP)

            // Filled circles give the icon the branding text color so it contrasts with the fill.
            // Outlined circles keep the given color unless the view is disabled.
            var newColor = color
            if(filled){
                newColor = getOrgBrandingTextColor()
            }else if(!isEnabled){
                newColor = Color.LTGRAY
            }
            setColorFilter(newColor, PorterDuff.Mode.MULTIPLY)
        }
    }
}
