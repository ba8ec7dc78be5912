package com.JalsaNo.Main;

import android.os.AsyncTask;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaContact;

// Called on Caller Activity Context : JalsaNoMain.class
/**
 * Background task that sends the device contacts to the service in bulk.
 * <p>
 * Execution workflow:
 * <ul>
 * <li>Display a notification indicating contact synchronization is in progress.</li>
 * <li>Strip the characters {@code ? < > & " ' ;} from each display name and cut it to 12 characters.</li>
 * <li>Submit the contacts in packets via {@link JalsaNoMain#coreAddContactsInBulk}.</li>
 * <li>Send the remaining contacts as a last packet.</li>
 * <li>Update the notification once synchronization is complete, then cancel it.</li>
 * </ul>
 */

class ContactSyncTask extends AsyncTask<Void, Void, Void> {
    public final MTJavaContact[] contacts;
    public final JalsaNoMain mainActivity;

    public ContactSyncTask(JalsaNoMain mainActivity, MTJavaContact[] contacts) {
        this.mainActivity = mainActivity;
        this.contacts = contacts;
    }

    @Override
    public final Void doInBackground(Void... params) {
        AudioHelper.appendIntAndLog(new StringBuilder("Syncing : "), "Contacts to sync", this.contacts.length);
        // A packet holds at most 15 entries, and the three arrays are filled in parallel by the
        // same index.
        long[] cIds = new long[15];
        String[] cNames = new String[15];
        boolean[] ccLetterArt = new boolean[15];
        int curNumberOfContacts = 0;
        int parallelPackets = 0;
        // Notification id 95 is reused below, so the same entry is updated to "completed" and then
        // cancelled.
        this.mainActivity.notificationBar(95, R.drawable.sync, this.mainActivity.getString(R.string.sync_contacts), 0);
        // With no contacts the loop never runs and coreAddContactsInBulk is not called. The
        // notification is still shown and cancelled.
        int length = this.contacts.length;
        int i = 0;
        while (i < length) {
            MTJavaContact contact = this.contacts[i];
            // Each listed character is removed wherever it appears. For example, "O'Neil <Work>"
            // becomes "ONeil Work".
            String n = contact.DisplayName.replace("?", "").replace("<", "").replace(">", "").replace("&", "").replace("\"", "").replace("'", "").replace(";", "");
            // A name that is empty after stripping is sent with its art flag set to false.
            ccLetterArt[parallelPackets] = n.length() > 0;
            cIds[parallelPackets] = contact.ContactId;
            Log.v("Contacts to sync", new StringBuilder("Syncing : ").append(n).append(":").append(n.length()).toString());
            // The cleaned name is cut to at most 12 characters. For example, "Alexander Hamilton"
            // becomes "Alexander Ha".
            cNames[parallelPackets] = new String(n.substring(0, Math.min(n.length(), 12)));
            parallelPackets++;
            curNumberOfContacts++;
            Log.v("Contacts to sync", "Syncing : " + parallelPackets);
            if (parallelPackets == 15) {
                Log.v("Contacts to sync", "Syncing : Packet of 15 sent");
                this.mainActivity.coreAddContactsInBulk(parallelPackets, cIds, cNames, ccLetterArt, JalsaNoMain.isArtSupported);
                parallelPackets = 0;
            } else if (curNumberOfContacts == this.contacts.length) {
                int numberOfContactsToSync = this.contacts.length % 15;
                Log.v("Contacts to sync", new StringBuilder("Syncing : Packet of ").append(numberOfContactsToSync).append(" sent (last)").toString());
                this.mainActivity.coreAddContactsInBulk(numberOfContactsToSync, cIds, cNames, ccLetterArt, JalsaNoMain.isArtSupported);
            }
            i++;
        }
        this.mainActivity.notificationBar(95, R.drawable.sync, this.mainActivity.getString(R.string.sync_completed), 0);
        this.mainActivity.notificationBarCancel(95);
        return null;
    }
}
