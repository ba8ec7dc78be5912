package com.JalsaNo.Main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Main.RealTabHost;
import com.JalsaNo.Main.SignedInMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** S11: the helper screen lists a group's members from the core, or the groups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class HelperActivityTest {

    @Test
    public void listsTheMembersOfAGroup() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        Intent intent = new Intent(main, HelperActivity.class).putExtra("LIST_TYPE", 1).putExtra("GROUP_ID", 1);
        HelperActivity helper = Robolectric.buildActivity(HelperActivity.class, intent).setup().get();
        SignedInMain.idle();
        ListView list = helper.findViewById(R.id.theList);
        assertEquals(4, list.getCount()); // Dispatch: alice, bob, carol, dave (users.txt)
        assertNotNull(SignedInMain.rowWithText(list, "bob"));
    }

    @Test
    public void listsTheGroups() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        Intent intent = new Intent(main, HelperActivity.class).putExtra("LIST_TYPE", 2);
        HelperActivity helper = Robolectric.buildActivity(HelperActivity.class, intent).setup().get();
        SignedInMain.idle();
        ListView list = helper.findViewById(R.id.theList);
        assertEquals(JalsaNoMain.groupRows.size(), list.getCount());
        assertNotNull(SignedInMain.rowWithText(list, JalsaNoMain.groupRows.get(0).name));
    }
}
