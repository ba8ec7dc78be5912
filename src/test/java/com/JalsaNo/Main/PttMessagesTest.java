package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.JalsaNo.DB.DbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.mtcore.PttServer;

/** P7: an instant message to a contact, its statuses from the core, and a reply shown in the thread. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class PttMessagesTest {

    @Test
    public void messageToContactIsStoredDeliveredAndAnswered() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        // A message from carol while no chat is open only raises the unread badge.
        PttServer.sendMessage(1003, "are you there?");
        SignedInMain.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.chat_badge).getVisibility());

        // bob's row in the contact list: its IM drawer opens the chat with bob
        ListView contacts = (ListView) SignedInMain.openTab(main, JalsaNoMain.TAB_CONTACTS);
        View bob = SignedInMain.rowWithText(contacts, "bob");
        ((SlidingDrawer) bob.findViewById(R.id.IMSlidingDrawer)).open();
        SignedInMain.idle();
        assertEquals(JalsaNoMain.TAB_CHAT, JalsaNoMain.getMainTabHost().getCurrentTab());
        EditText input = main.findViewById(R.id.edit_text_out);
        input.setText("hello bob");
        ((android.view.ViewGroup) input.getParent()).getChildAt(1).performClick(); // the send button
        SignedInMain.idle();

        DbAdapter store = JalsaNoMain.getChatStore(main);
        try (Cursor sent = store.getMsgDeatil(store.getMaxMsgID())) {
            assertEquals("hello bob", sent.getString(sent.getColumnIndexOrThrow("MESSAGE")));
            assertEquals(2, sent.getInt(sent.getColumnIndexOrThrow("MESSAGE_SENDING_STATUS")));
            assertEquals(1, sent.getInt(sent.getColumnIndexOrThrow("NUM_DELIVERERED_ACK")));
        }
        PttServer.sendMessage(1002, "hi alice");
        SignedInMain.idle();
        View thread = JalsaNoMain.getMainTabHost().getCurrentView();
        View bubble = SignedInMain.rowWithText(thread, "hello bob");
        assertEquals(View.VISIBLE, ((View) bubble.getParent()).findViewById(R.id.OutImageDeliverId).getVisibility());
        assertNotNull(SignedInMain.rowWithText(thread, "hi alice"));
        StartAppTest.screenshot(main, "4_chat");
        // the bubble's menu deletes "hello bob" from the thread and from the store
        long sentId = store.getMaxMsgID();
        int position = JalsaNoMain.getChatAdapter(main).getItem(0).message.endsWith("hello bob") ? 0 : 1;
        com.JalsaNo.Main.IM.RowIMData own = JalsaNoMain.getChatAdapter(main).getItem(position);
        assertTrue(own.message, own.message.endsWith("hello bob"));
        new ChatMessageDialogClickListener(main, own.timestamp, "bob", position, own.message, 1)
                .onClick(new android.app.AlertDialog.Builder(main).create(), android.content.DialogInterface.BUTTON_POSITIVE);
        try (Cursor gone = store.getMsgDeatil(sentId)) {
            assertEquals(0, gone.getCount());
        }
    }
}
