/*
 * Draws a round icon: a filled circle in the background colour, raised by half the shadow height,
 * and a translucent circle of the same radius drawn at the true centre as a shadow. The main icon,
 * then any secondary icons, are centred on the raised circle. with() resolves the icon and
 * diameter from resources, the setters change the one IconDrawable the builder holds, and build()
 * clears its Context and returns that same object.
 */
package com.JalsaNo.Main.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

import java.util.Map;

public class RoundIconDrawableBuilder {

    private IconDrawable drawable;

    private RoundIconDrawableBuilder(Context context, Drawable icon, int bgColor, int size){
        drawable = new IconDrawable(context, icon, bgColor, size);
    }

    public static RoundIconDrawableBuilder with(Context context, @DrawableRes int iconId, int backgroundColor, @DimenRes int size){
        // The dimension is converted to whole pixels and becomes both the circle's diameter and
        // the drawable's intrinsic width.
        int iconSize = context.getResources().getDimensionPixelSize(size);
        return new RoundIconDrawableBuilder(context, AppCompatResources.getDrawable(context, iconId), backgroundColor, iconSize);
    }

    public RoundIconDrawableBuilder setTintForIcon(int iconColor){
        drawable.tintColorForIcon = iconColor;
        return this;
    }

    public RoundIconDrawableBuilder setBottomShadowHeight(int heightInDp){
        // Caps the shadow at 24 dp. The pixel value drives drawing, while the dp value only
        // switches the shadow circle off when it is 0; for example, 30 becomes 24, which is 72 px
        // at density 3.
        if(heightInDp > 24)
            heightInDp = 24;
        drawable.shadowHightInDp = heightInDp;
        drawable.shadowHeightInPixel = drawable.dpToPx(drawable.shadowHightInDp);
        return this;
    }

    /**
     * Each key is drawn in the map's iteration order, tinted with its value; a value of 0 leaves
     * it untinted.
     */
    public RoundIconDrawableBuilder setSecondaryIconsWithTint(Map<Drawable, Integer> value){
        drawable.secondaryIcons = value;
        return this;
    }

    public IconDrawable build(){
        drawable.destroy();
        return drawable;
    }

    public static class IconDrawable extends Drawable {

        private Drawable icon;
        private Paint paint;
        private Context context;
        private int backgroundColor;
        private int trans;
        private int width;
        private int desiredIconHeight;
        private int desiredIconWidth;
        private int tintColorForIcon;
        private Map<Drawable, Integer> secondaryIcons;
        private int shadowHightInDp = 8;
        private int shadowHeightInPixel = 0;
        private int drawAlpha = 255;

        private IconDrawable (Context context, Drawable icon, int color, int size){
            this.context = context;
            shadowHeightInPixel = dpToPx(shadowHightInDp);
            this.icon = icon;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            // The shadow colour is the background colour with its alpha set to 80 out of 255.
            trans =  ColorUtils.setAlphaComponent(color, 80);
            backgroundColor = color;
            width = size;
            // An icon reporting 0 or less is sized at half the diameter. For example, 96 px gives 48 px.
            desiredIconWidth = (icon.getIntrinsicWidth() <= 0)?(int) (width * 0.5):icon.getIntrinsicWidth();
            desiredIconHeight= (icon.getIntrinsicHeight() <= 0)?(int) (width * 0.5):icon.getIntrinsicHeight();
        }

        private int dpToPx(int dp) {
            // Uses the system display metrics rather than the context, so it still works after
            // destroy() has cleared the context. For example, 8 dp at density 2.75 truncates to 22
            // px.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            int px = (int) (dp * (displayMetrics.density));
            return px;
        }

        public void destroy(){
            context = null;
        }

        @Override
        public void draw(Canvas canvas) {

            Rect bounds = getBounds();
            paint.setColor(backgroundColor);
            // Scales the colour's own alpha by the setAlpha value. For example, drawAlpha 128
            // turns alpha 255 into 128, and the shadow's 80 into 40.
            paint.setAlpha(Color.alpha(backgroundColor) * drawAlpha / 255);
            // The radius is bounds.centerX(), which equals half the width only when the bounds
            // start at x 0.
            canvas.drawCircle(bounds.centerX(), bounds.centerY() -  shadowHeightInPixel/2, bounds.centerX(), paint);
            if (shadowHightInDp != 0) {
                paint.setColor(trans);
                paint.setAlpha(Color.alpha(trans) * drawAlpha / 255);
                canvas.drawCircle(bounds.centerX(), bounds.centerY() , bounds.centerX(), paint);
            }

            if(tintColorForIcon!=0){
                // mutate() keeps the colour filter from spreading to other drawables that share
                // this icon's state; the filter is reapplied on every draw while the tint is
                // nonzero.
                icon.mutate().setColorFilter(tintColorForIcon, PorterDuff.Mode.SRC_IN);
            }
            // Example: a diameter of 96 and a 22 px shadow give a height of 140 and a centre of
            // (48, 70). The raised centre is then (48, 59), so a 48 px icon gets bounds 24, 35,
            // 72, 83.
            icon.setBounds(bounds.centerX() - desiredIconWidth/2, bounds.centerY() -  shadowHeightInPixel/2 - desiredIconHeight/2, bounds.centerX() -  desiredIconWidth/2 + desiredIconWidth, bounds.centerY() -  shadowHeightInPixel/2 - desiredIconHeight/2 + desiredIconHeight);
            icon.draw(canvas);

            if(secondaryIcons!=null){
            for (Map.Entry<Drawable, Integer> entry : secondaryIcons.entrySet()) {
                    Drawable icon = entry.getKey ();
                    Integer tColor = entry.getValue ();

                // Secondary icons without an intrinsic size use the same half-diameter fallback as
                // the main icon.
                int w = icon.getIntrinsicWidth() <= 0?(int) (width * 0.5):icon.getIntrinsicWidth();
                int h = icon.getIntrinsicHeight() <= 0?(int) (width * 0.5):icon.getIntrinsicHeight();
                if(tColor!=0){
                    icon.mutate().setColorFilter(tColor, PorterDuff.Mode.SRC_IN);
                }

                icon.setBounds(bounds.centerX() - w/2, bounds.centerY() -  shadowHeightInPixel/2 - h/2, bounds.centerX() -  w/2 + w, bounds.centerY() -  shadowHeightInPixel/2 - h/2 + h);
                icon.draw(canvas);
            }
            }
        }

        @Override
        public int getIntrinsicHeight() {
            // The height reserves twice the shadow height on top of the diameter, to leave room
            // for the shifted circles.
            return width + (shadowHeightInPixel*2);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public void setAlpha(int alpha) {
            // drawAlpha is kept separately because draw() resets the paint colour each time, which
            // overwrites the alpha set on the paint here.
            drawAlpha = alpha;
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

}
