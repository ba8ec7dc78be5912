package com.JalsaNo.Main;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and never puts their views in the
 * window, so the main screen's tab contents could not be found or drawn. This empty shadow, named
 * in a test's @Config(shadows) with Spec, lets the framework's TabHost run as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    /** The same for the tab specs (Robolectric keeps their indicator and content aside). */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
