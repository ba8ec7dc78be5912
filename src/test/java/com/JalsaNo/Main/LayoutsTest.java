package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout inflates with the app theme, and every view-binding class finds all of its views. */
@RunWith(RobolectricTestRunner.class)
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
        // inflated in the main screen, as the app does (its custom views talk to it as the MTController)
        Context ctx = Robolectric.buildActivity(JalsaNoMain.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        List<String> failed = new ArrayList<>();
        int layouts = 0, bindings = 0;
        // the app's own layouts (R.layout also names the libraries' ones)
        String[] own = new File("../src/main/res/layout").list();
        for (String file : own) {
            layouts++;
            String name = file.replace(".xml", "");
            Field f = R.layout.class.getField(name);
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
