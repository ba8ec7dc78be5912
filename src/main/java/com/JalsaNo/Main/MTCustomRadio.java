/*
 * Adds no behaviour of its own; the three constructors only forward to AppCompatCheckBox, so the
 * widget can be built in code or inflated from XML with or without a default style attribute.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class MTCustomRadio extends AppCompatCheckBox {
    public MTCustomRadio(Context context) {
        super(context);
    }

    public MTCustomRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTCustomRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
