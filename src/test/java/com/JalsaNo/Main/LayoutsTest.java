package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every layout inflates with the app theme, and every view-binding class finds all of its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    private static String bindingName(String layout) {
        StringBuilder b = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return "com.JalsaNo.Main.databinding." + b + "Binding";
    }

    @Test
    public void everyLayoutInflatesAndEveryBindingFindsItsViews() throws Exception {
        ContextThemeWrapper ctx = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        List<String> failed = new ArrayList<>();
        int layouts = 0, bindings = 0;
        for (Field f : R.layout.class.getFields()) {
            layouts++;
            String name = f.getName();
            try {
                Class<?> binding;
                try {
                    binding = Class.forName(bindingName(name));
                } catch (ClassNotFoundException e) {
                    binding = null;
                }
                if (binding == null) {
                    try {
                        View v = inflater.inflate(f.getInt(null), new FrameLayout(ctx), false);
                        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                    } catch (android.view.InflateException merge) {
                        inflater.inflate(f.getInt(null), new FrameLayout(ctx), true); // a <merge> root
                    }
                    continue;
                }
                bindings++;
                Object b;
                try {
                    b = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(ctx), false);
                } catch (NoSuchMethodException e) {
                    b = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(ctx));
                }
                for (Field v : binding.getFields()) {
                    if (v.get(b) == null) failed.add(name + ": " + v.getName() + " not found");
                }
            } catch (Throwable t) {
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                failed.add(name + ": " + c);
            }
        }
        assertTrue("layouts: " + layouts, layouts >= 62);
        assertTrue("bindings: " + bindings, bindings >= 20);
        assertEquals(new ArrayList<String>(), failed);
    }
}
