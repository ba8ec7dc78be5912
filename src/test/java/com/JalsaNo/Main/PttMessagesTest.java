package com.JalsaNo.Main;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class PttMessagesTest {
    @Test
    public void sendsAndReceivesMessages() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        JalsaNoMain.getMainTabHost().setCurrentTab(JalsaNoMain.TAB_CONTACTS);
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) JalsaNoMain.getMainTabHost().getCurrentView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
 MTTabHost th = JalsaNoMain.getMainTabHost();
        android.view.ViewGroup tc = main.findViewById(android.R.id.tabcontent);
        System.out.println("TC " + th.getTabContentView() + " vs " + tc + " n=" + tc.getChildCount() + " tabs " + th.getTabWidget().getTabCount() + " cur " + th.getCurrentTab());
        System.out.println("listparent " + list.getParent() + " tabcontent " + JalsaNoMain.getMainTabHost().getTabContentView().getChildCount());
        System.out.println("rows " + list.getCount() + " children " + list.getChildCount());
        View bobRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.contactNameTextView);
            System.out.println("row " + i + " " + name.getText());
            if ("bob".contentEquals(name.getText())) bobRow = row;
        }
        ((SlidingDrawer) bobRow.findViewById(R.id.IMSlidingDrawer)).open();
        ShadowLooper.idleMainLooper();
        System.out.println("tab " + JalsaNoMain.getMainTabHost().getCurrentTab());
        EditText in = JalsaNoMain.getInputEditText(main);
        System.out.println("in " + in + " parent " + (in==null?null:in.getParent()) + " cur " + JalsaNoMain.getMainTabHost().getCurrentView() + " same " + (main==JalsaNoMain.getInstance()));
        in.setText("hello bob");
        for (android.view.ViewParent v = in.getParent(); v != null; v = v.getParent()) System.out.println("  up " + v);
        System.out.println("tabhost " + JalsaNoMain.getMainTabHost() + " attached " + JalsaNoMain.getMainTabHost().isAttachedToWindow()+ " content " + main.findViewById(android.R.id.content));
        View send = (View) in.getParent();
        ((android.view.ViewGroup) send).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        System.out.println("STATUS " + stubs.mtcore.PttServer.status());
        long id = stubs.mtcore.PttServer.sendMessage(1002, "hi alice");
        ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        StartAppTest.screenshot(main, "p7_chat");
    }
}
