package com.JalsaNo.Main;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflater factory that intercepts only the internal IconMenuItemView. Returning null lets normal
 * inflation create every other view.
 */
class IconMenuItemInflaterFactory implements LayoutInflater.Factory {
    public IconMenuItemInflaterFactory(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {
            // Inflation or class-lookup failures are swallowed and fall through to null, leaving
            // default inflation.
            try { // Ask our inflater to create the view
                LayoutInflater f = activity.getLayoutInflater();
                final View view = f.createView(name, null, attrs);
                // Restyle the menu item from a posted runnable
                new Handler().post(new MenuItemStyleRunnable(view));
                return view;
            } catch (InflateException e) {
            } catch (ClassNotFoundException e) {
            }
        }
        return null;
    }

    public final JalsaNoMain activity;
}
