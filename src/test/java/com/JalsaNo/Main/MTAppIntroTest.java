package com.JalsaNo.Main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTAppIntroTest {

    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void twoSlidesThenThePermissionScreen() {
        MTAppIntro intro = Robolectric.buildActivity(MTAppIntro.class).setup().get();
        View root = intro.getWindow().getDecorView();
        assertNotNull(find(root, intro.getString(R.string.intro_title_welcome)));
        ((Button) find(root, "Next")).performClick();
        assertNotNull(find(root, intro.getString(R.string.intro_title_location)));
        ((Button) find(root, "Done")).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MTPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
