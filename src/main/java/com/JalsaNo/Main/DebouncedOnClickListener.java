/*
 * A click listener that ignores repeat clicks on a view arriving within minimumInterval
 * milliseconds of that view's previous click, passing the rest to onDebouncedClick.
 */
package com.JalsaNo.Main;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

abstract class DebouncedOnClickListener implements View.OnClickListener {
    private final long minimumInterval;
    private Map<View, Long> lastClickMap;

    public DebouncedOnClickListener(long minimumInterval) {
        this.minimumInterval = minimumInterval;
        this.lastClickMap = new WeakHashMap<View, Long>();
    }

    @Override public void onClick(View clickedView) {
        Long previousClickTimestamp = lastClickMap.get(clickedView);
        long currentTimestamp = SystemClock.uptimeMillis();

        // The time is stored even for ignored clicks, so steady fast taps stay blocked: with 500
        // ms, taps at 0, 400 and 800 fire only the first.
        lastClickMap.put(clickedView, currentTimestamp);

        if(previousClickTimestamp == null
            || Math.abs(currentTimestamp - previousClickTimestamp) > minimumInterval) {
            onDebouncedClick(clickedView);
        }
    }

    public abstract void onDebouncedClick(View clickedView);
}
