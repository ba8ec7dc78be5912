package com.JalsaNo.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.CallLogRowData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Vector;

/** The rules the chat store (DbAdapter) and the call log (CallLogDbAdapter) keep for P7 and P11. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the app's sandbox, as the main-screen tests
public class ChatAndCallLogStoreTest {
    private static final long ME = 1001;
    private DbAdapter chat;

    @Before
    public void open() {
        TCPKeekAliveService.theTCPConnectionInfo.setID(ME);
        chat = new DbAdapter(ApplicationProvider.getApplicationContext(), null).open();
    }

    private boolean store(String to, String from, long msgId, int sendingStatus, long time) {
        return chat.addToChat(to, from, "text " + msgId, 1, "name", msgId, sendingStatus, 0, 0, 1, 0, false, 0, time, 0);
    }

    private int sendingStatus(long msgId) {
        try (Cursor c = chat.getMsgDeatil(msgId)) {
            return c.getInt(c.getColumnIndexOrThrow("MESSAGE_SENDING_STATUS"));
        }
    }

    @Test
    public void ownMessageGoesFromSentToDeliveredToRead() {
        long now = System.currentTimeMillis();
        assertTrue(store("1002", String.valueOf(ME), 7, 0, now));
        assertFalse("the same message twice", store("1002", String.valueOf(ME), 7, 0, now + 1));
        assertTrue("a message from someone else", store(String.valueOf(ME), "1002", 8, 0, now + 2));
        assertEquals(2, chat.updateMessageStatus(7, 0, 0));
        assertEquals(3, chat.updateMessageStatus(7, 1, 0));
        assertEquals(4, chat.updateMessageStatus(7, 0, 1));
        // acks only count for the user's own messages
        assertEquals(2, chat.updateMessageStatus(8, 1, 0));
        assertEquals(1, chat.getUnReadMsgCount());
        assertEquals(7, chat.getMaxMsgID());
    }

    @Test
    public void waitingMessageFailsAfterTwentySeconds() {
        long now = System.currentTimeMillis();
        store("1002", String.valueOf(ME), 1, 0, now);
        store("1002", String.valueOf(ME), 2, 0, now - 21000);
        assertEquals(2, chat.updateWaitingStatus());
        assertEquals(1, sendingStatus(2));
        assertEquals(0, sendingStatus(1));
    }

    @Test
    public void aBurstFileIsFoundAndMarkedReadByItsOwnId() {
        long burst = 1700000012345L;
        chat.addBurstFiles("og_Dispatch_" + burst + ".amr", burst);
        assertTrue(chat.fileExists(burst));
        assertEquals("0", chat.getFileRead(burst));
        chat.updateReadUnread("og_Dispatch_" + burst + ".amr", burst, true);
        assertEquals("1", chat.getFileRead(burst));
    }

    @Test
    public void callLogListsNewestFirstAndClearsOneSession() throws Exception {
        CallLogDbAdapter log = new CallLogDbAdapter(ApplicationProvider.getApplicationContext(), "PTT_CLOG" + ME).open();
        assertTrue(log.insertCallLog(5001, 1, 2, "Dispatch", "bob", 1002, -1L, 2));
        Thread.sleep(5);
        assertTrue(log.insertCallLog(5002, 3, 1, "Patrol", "alice", ME, ME, 1));
        Vector<CallLogRowData> rows = log.getAllCallLog();
        assertEquals(2, rows.size());
        assertEquals(5002, rows.get(0).id);
        assertEquals("(bob)", rows.get(1).talkerName);
        assertEquals(5002, log.getLastPttForTypeForSessionToRepeat(1).id);
        assertTrue(log.clearAllCallLogOfId(5001));
        assertEquals(1, log.getAllCallLog().size());
    }
}
