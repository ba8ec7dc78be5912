/*
 * Keeps a per-device SQLite copy of the contact list, the group list and the group-to-contact
 * membership rows, each tagged with a user id read from the "PTT_PREFS" shared preferences. open()
 * must run first: it builds the nested DatabaseHelper, which creates or upgrades the three tables,
 * and stores the writable handle in mDb, which every later call uses. Full contact or group lists
 * are written off the calling thread by a LatestObjectTask on a fresh single-thread executor; the
 * task calls synchronized rewrite methods that empty a table and refill it in a transaction. After
 * a group rewrite, membership rows for groups that are gone are pruned. Membership changes run in
 * AsyncTasks, while reads and status updates run on the caller's thread and return Vectors built
 * from cursors.
 */
package com.JalsaNo.DB;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

import com.JalsaNo.Main.RowData;
import com.JalsaNo.Util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Most methods first check isClosed() and do nothing when the handle is missing or shut, but the
 * contact, group and id readers call mDb.rawQuery directly, so they need a successful open()
 * beforehand.
 */
public class ContactDBAdapter {
    /**
     * Version 2 is what makes onUpgrade add the mic-muted and affiliated group columns to
     * databases created at version 1.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME_PREFIX = "CONTACT_GROUP_DB";
    /**
     * Static, so every adapter instance shares it; methods load it lazily from "PTT_PREFS" and
     * read "userId" with 0 as the default when none is stored.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Each add call replaces the field with a new executor, so close() can only shut down the most
     * recently created one of each kind.
     */
    public ExecutorService contactExecutor, groupExecutor;
    private final Context mCtx;
    /**
     * Left null when getWritableDatabase fails in open(); isClosed() reports a null handle as
     * closed, which is what most guards rely on.
     */
    private SQLiteDatabase mDb;
    private DatabaseHelper mDbHelper;

    public ContactDBAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Builds the DDL from three parallel arrays, entry i of each describing one column; for
     * example columns {"a","b"}, types {"INTEGER","VARCHAR"}, constraints {"NOT NULL", null} and
     * table T give "CREATE TABLE IF NOT EXISTS T (a INTEGER NOT NULL,b VARCHAR)".
     */
    public static String getCreateTableQuery(SQLiteDatabase db, String tableName, String[] columns,
                                             String[] types, String[] constraints) throws ImproperTablesArgumentsException {
        // All three arrays must be the same length; otherwise the exception is thrown before any
        // text is built, and onCreate catches it and skips that table.
        if (columns.length != types.length || types.length != constraints.length) {
            throw new ImproperTablesArgumentsException();
        }
        StringBuffer createTablequery = new StringBuffer("CREATE TABLE IF NOT EXISTS " + tableName + " (");
        for (int i = 0; i < columns.length; i++) {
            createTablequery.append(columns[i]).append(" ");
            createTablequery.append(types[i]);
            // A null or empty constraint adds nothing, so the column ends right after its type
            // with no stray space.
            if (constraints[i] != null && constraints[i].length() > 0 && !constraints[i].equalsIgnoreCase("")) {
                String constraint = constraints[i];
                createTablequery.append(" ").append(constraint);
            }
            // Commas go between column definitions only, never after the last one, which would be
            // invalid SQL.
            if (i != columns.length - 1) {
                createTablequery.append(",");
            }
        }
        createTablequery.append(")");
        return createTablequery.toString();
    }

    /**
     * Returns at once; the delete-and-refill of the contact table happens later on the executor
     * thread, and its result and any exception stay in the discarded Future.
     */
    public void addContactLatestObject(ArrayList<RowData> contactObjects) {
        Log.d("PTT", "DB LOGS addContactLatestObject " + contactObjects.size());
        // Preferences must be loaded here because runAddContactLatestObject reads
        // sharedPreferences without a null check.
        if (sharedPreferences == null) {
            sharedPreferences = mCtx.getSharedPreferences(
                    "PTT_PREFS", Context.MODE_PRIVATE);
        }

        try {
            // shutdown() right after submit still lets the queued task run but accepts nothing
            // more; two quick calls make two executors whose tasks are serialized only by the
            // synchronized run methods, in no fixed order.
            contactExecutor = Executors.newSingleThreadExecutor();
            contactExecutor.submit(new LatestObjectTask(contactObjects, LatestObjectTask.TASK_TYPE_CONTACT));
            contactExecutor.shutdown();
        } catch (Exception e) {
            Log.e("[PTT]", "Exception :- " + e);
        }
    }

    /**
     * Synchronized on the adapter, so a contact rewrite and a group rewrite never interleave on
     * mDb; it returns null only because Callable needs a value.
     */
    private synchronized Object runAddContactLatestObject(ArrayList<RowData> contactObjects) {
        if (mDb == null || isClosed()) return null;
        ContentValues initialValues = null;
        try {
            // Clears every row, for any user, before the new list goes in; this delete runs
            // outside the transaction below, so it stays in effect even when the inserts are not
            // committed.
            mDb.delete(DatabaseHelper.TABLE_CONTACTS_LATEST, null, null);
            Log.e("[PTT]", "DB LOGS addContactLatestObject total size " + contactObjects.size());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // One transaction around all inserts makes a list of N contacts one commit instead of N.
        mDb.beginTransaction();
        try {
        for (int i = 0; i < contactObjects.size(); i++) {
            initialValues = new ContentValues();

            initialValues.put(DatabaseHelper.KEY_CONTACT_ID, contactObjects.get(i).getID());
            // The current user id tags each row; with no stored id the rows get 0.
            initialValues.put(DatabaseHelper.KEY_USER_ID, sharedPreferences.getLong("userId", 0));
            // The name is trimmed before storage; a null name throws here, leaves the loop, and
            // the finally block ends the transaction without marking it successful, so none of the
            // batch is kept.
            initialValues.put(DatabaseHelper.KEY_CONTACT_NAME, contactObjects.get(i).getName().trim());
            initialValues.put(DatabaseHelper.KEY_CONTACT_STATUS, contactObjects.get(i).getStatus());
            initialValues.put(DatabaseHelper.KEY_CONTACT_CORE_INDEX, contactObjects.get(i).getCoreIndex());
            initialValues.put(DatabaseHelper.KEY_CONTACT_INDEX, contactObjects.get(i).getIndex());
            initialValues.put(DatabaseHelper.KEY_CONTACT_IS_LARGE, contactObjects.get(i).getIsLarge());
            initialValues.put(DatabaseHelper.KEY_CONTACT_TYPE, contactObjects.get(i).getIsType());
            // Booleans are stored as 1 or 0; getAllContactsFromDb turns them back by comparing
            // with 1.
            initialValues.put(DatabaseHelper.KEY_CONTACT_IS_SELECTED, contactObjects.get(i).getIsSelected() ? 1 : 0);

            // A row that fails to insert is logged and skipped, so the other rows still go in.
            try {
                mDb.insert(DatabaseHelper.TABLE_CONTACTS_LATEST, null, initialValues);
            } catch (Exception e) {
                Log.e("[PTT]", "Exception :- " + e);
            }

        }
        // The commit mark and the endTransaction in finally are both skipped if close() shut the
        // database meanwhile, since calling them on a closed handle would throw.
        if (mDb != null && !isClosed()) {
            mDb.setTransactionSuccessful();
        }
        } finally {
            if (mDb != null && !isClosed()) {
                mDb.endTransaction();
            }
        }

        return null;
    }

    /**
     * Same hand-off as addContactLatestObject, but the task rewrites the group table and then
     * prunes orphaned membership rows.
     */
    public void addGroupLatestObject(ArrayList<RowData> contactObjects) {
        Log.d("PTT", "DB LOGS addGroupLatestObject total size " + contactObjects.size());
        if (sharedPreferences == null) {
            sharedPreferences = mCtx.getSharedPreferences(
                    "PTT_PREFS", Context.MODE_PRIVATE);
        }

        try {
            groupExecutor = Executors.newSingleThreadExecutor();
            groupExecutor.submit((Callable) new LatestObjectTask(contactObjects, LatestObjectTask.TASK_TYPE_GROUP));
            groupExecutor.shutdown();

        } catch (Exception e) {
            Log.e("[PTT]", "Exception :- " + e);
        }
    }

    /**
     * Empties the whole group table, refills it in one transaction, then calls
     * manageGroupContactMapping so membership rows follow the new group set.
     */
    private synchronized Object runAddGroupLatestObject(ArrayList<RowData> groupObjects) {
        if (mDb == null || isClosed()) return null;
        ContentValues initialValues = null;

        try {
            mDb.delete(DatabaseHelper.TABLE_GROUPS, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mDb.beginTransaction();
        try {
        for (int i = 0; i < groupObjects.size(); i++) {

            initialValues = new ContentValues();

            initialValues.put(DatabaseHelper.KEY_GROUP_ID, groupObjects.get(i).getID());
            initialValues.put(DatabaseHelper.KEY_USER_ID, sharedPreferences.getLong("userId", 0));
            initialValues.put(DatabaseHelper.KEY_GROUP_NAME, groupObjects.get(i).getName());
            initialValues.put(DatabaseHelper.KEY_GROUP_STATUS, groupObjects.get(i).getStatus());
            initialValues.put(DatabaseHelper.KEY_GROUP_CORE_INDEX, groupObjects.get(i).getCoreIndex());
            initialValues.put(DatabaseHelper.KEY_GROUP_INDEX, groupObjects.get(i).getIndex());
            initialValues.put(DatabaseHelper.KEY_GROUP_IS_LARGE, groupObjects.get(i).getIsLarge());
            initialValues.put(DatabaseHelper.KEY_GROUP_TYPE, groupObjects.get(i).getIsType());
            initialValues.put(DatabaseHelper.KEY_GROUP_IS_SELECTED, groupObjects.get(i).getIsSelected() ? 1 : 0);
            // Mic-muted and affiliated flags are stored as 1 or 0 in the two columns that
            // onUpgrade adds to version-1 databases.
            initialValues.put(DatabaseHelper.KEY_GROUP_MIC_MUTED, groupObjects.get(i).isGroupMicMuted() ? 1 : 0);
            initialValues.put(DatabaseHelper.KEY_GROUP_AFFILIATED, groupObjects.get(i).isGroupAffiliated() ? 1 : 0);

            try {
                Log.d("PTT", "DB LOGS addGroupLatestObject single group name" + groupObjects.get(i).getName());
                // insertOrThrow raises SQLException on a constraint failure such as a NOT NULL
                // column; the catch logs it and the loop continues with the next group.
                if (mDb.isOpen() && !isClosed()) {

                    mDb.insertOrThrow(DatabaseHelper.TABLE_GROUPS, null, initialValues);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        if (mDb != null && !isClosed()) {
            mDb.setTransactionSuccessful();
        }
        } finally {
            if (mDb != null && !isClosed()) {
                mDb.endTransaction();
            }
        }
        // Runs after endTransaction so its NOT IN subquery reads the committed group rows.
        manageGroupContactMapping();
        return null;
    }

    /**
     * Adds many membership rows for one group with a single INSERT on an AsyncTask; unlike the
     * single-row method it does no existence check first, so repeated contact ids give repeated
     * rows.
     */
    public void addMultipleContactGroupMappingObject(final long groupId, final List<Long> contactIdArray) {

        if (sharedPreferences == null && mCtx != null) {
            sharedPreferences = mCtx.getSharedPreferences(
                    "PTT_PREFS", Context.MODE_PRIVATE);
        }

        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] voids) {


                if (sharedPreferences == null) {
                    sharedPreferences = mCtx.getSharedPreferences(
                            "PTT_PREFS", Context.MODE_PRIVATE);
                }

                // With a closed handle or an empty id list nothing is written; an empty list would
                // otherwise leave a statement ending in "VALUES" with no rows.
                if (mDb != null && !isClosed()) {

                    if (sharedPreferences == null) {
                        sharedPreferences = mCtx.getSharedPreferences(
                                "PTT_PREFS", Context.MODE_PRIVATE);
                    }

                    long userId = sharedPreferences.getLong("userId", 0);

                    if (contactIdArray.size() > 0) {

                        // The column names are listed explicitly, so each tuple's order (group,
                        // user, contact) does not depend on the column order chosen at table
                        // creation.
                        String joinedQuery = "INSERT INTO " + DatabaseHelper.TABLE_GROUPS_CONTACT_MAPPING + " (" + DatabaseHelper.KEY_GROUP_ID + "," + DatabaseHelper.KEY_USER_ID + "," + DatabaseHelper.KEY_CONTACT_ID + ")  VALUES ";
                        for (int i = 0; i < contactIdArray.size(); i++) {
                            long contactID = contactIdArray.get(i);
                            // Example: group 7, user 3, contacts [10, 11] give "VALUES
                            // (7,3,10),(7,3,11)"; the comma is prepended to every tuple but the
                            // first.
                            if (i != 0) {
                                joinedQuery += ",(" + groupId + "," + userId + "," + contactID + ")";
                            } else {
                                joinedQuery += "(" + groupId + "," + userId + "," + contactID + ")";
                            }
                        }

                        // insertValuesList runs the statement and reports true whether or not it
                        // succeeded, so the result is not used here.
                        insertValuesList(joinedQuery);
                    }
                }
                return null;
            }
        }.execute();


    }

    /**
     * On an AsyncTask, either inserts one membership row if the group/contact pair is not yet
     * stored, or deletes the rows for that pair that belong to the current user.
     */
    public void addContactGroupMappingObjectonchanged(final boolean isAddMember, final long groupId, final long contactId) {
        Log.d("PTT", "DB LOGS inserted addContactGroupMappingObjectonchanged isAddmember "
                + isAddMember + ", groupID " + groupId + "conactsID " + contactId);
        if (sharedPreferences == null) {
            sharedPreferences = mCtx.getSharedPreferences(
                    "PTT_PREFS", Context.MODE_PRIVATE);
        }
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] voids) {

                if (mDb != null && !isClosed()) {
                    if (isAddMember) {
                        // The existence check matches group and contact for any user id, while the
                        // insert below tags the row with the current user.
                        if (!checkIsGroupID_ContactIDExistinDB(groupId, contactId)) {
                            // The single insert has its own transaction, committed and ended only
                            // if the database is still open afterwards.
                            mDb.beginTransaction();
                            ContentValues initialValues = new ContentValues();
                            initialValues.put(DatabaseHelper.KEY_GROUP_ID, groupId);
                            initialValues.put(DatabaseHelper.KEY_USER_ID, sharedPreferences.getLong("userId", 0));
                            initialValues.put(DatabaseHelper.KEY_CONTACT_ID, contactId);

                            try {
                                mDb.insertOrThrow(DatabaseHelper.TABLE_GROUPS_CONTACT_MAPPING, null, initialValues);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            if (mDb != null && !isClosed()) {
                                mDb.setTransactionSuccessful();
                                mDb.endTransaction();
                            }
                            Log.d("PTT", "DB LOGS addContactGroupMappingObjectLatest database Inserted" + initialValues.toString());
                        }
                    } else {
                        Log.d("PTT", "DB LOGS addContactGroupMappingObjectLatest database deleted");
                        // The delete matches group, contact and current user together, so
                        // membership rows stored under other user ids stay.
                        String where = DatabaseHelper.KEY_GROUP_ID + " = "
                                + groupId + " AND " + DatabaseHelper.KEY_CONTACT_ID + " = " + contactId + " AND " + DatabaseHelper.KEY_USER_ID + " = " + sharedPreferences.getLong("userId", 0);
                        mDb.delete(DatabaseHelper.TABLE_GROUPS_CONTACT_MAPPING, where, null);
                    }

                }
                return null;
            }
        }.execute();


    }

    /**
     * Builds the three membership values (group, current user, contact) for one row, loading
     * preferences first if no method has done so.
     */
    private ContentValues createGroupContactMappingValues(long groupId, long contactId) {
        if (sharedPreferences == null) {
            sharedPreferences = mCtx.getSharedPreferences(
                    "PTT_PREFS", Context.MODE_PRIVATE);
        }
        ContentValues initialValues = new ContentValues();
        initialValues.put(DatabaseHelper.KEY_GROUP_ID, groupId);
        initialValues.put(DatabaseHelper.KEY_USER_ID, sharedPreferences.getLong("userId", 0));
        initialValues.put(DatabaseHelper.KEY_CONTACT_ID, contactId);
        return initialValues;
    }

    /**
     * True when at least one membership row pairs this group and contact, for any user; false when
     * the database is not open or the query fails.
     */
    public boolean checkIsGroupID_ContactIDExistinDB(long groupid, long contactid) {
        boolean isExist = false;
        String query = "Select * from TABLE_GROUPS_CONTACT_MAPPING where " + DatabaseHelper.KEY_GROUP_ID + " = " + groupid + " AND " + DatabaseHelper.KEY_CONTACT_ID + " = " + contactid;
        Log.d("PTT", "DB LOGS checkIsGroupID_ContactIDExistinDB query " + query);

        if (mDb != null && !isClosed()) {
            Cursor cursor = mDb.rawQuery(query, null);
            try {
                // getCount forces the query to run; a count above zero is all that is needed, the
                // rows themselves are not read.
                if (cursor.getCount() > 0) isExist = true;
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isExist;
    }

    /**
     * True when a membership row with GroupId 0 exists for the contact, under any user id; false
     * when the database is closed.
     */
    public boolean checkIsPersonalContactExistingMappingDB(long contactid) {
        boolean isExist = false;
        String query = "Select * from TABLE_GROUPS_CONTACT_MAPPING where GroupId = 0 AND " + DatabaseHelper.KEY_CONTACT_ID + " = " + contactid;
        Log.d("PTT", "DB LOGS checkIsGroupID_ContactIDExistinDB query " + query);

        if (mDb != null && !isClosed()) {
            Cursor cursor = mDb.rawQuery(query, null);
            try {
                if (cursor.getCount() > 0) isExist = true;
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isExist;
    }

    /**
     * True only when the current user has membership rows plus at least one contact row or group
     * row; e.g. 0 contacts, 2 groups, 5 memberships give true, while 3 contacts, 0 groups, 0
     * memberships give false.
     */
    public boolean checkContactANDGroupDataAvailabel() {
        if (sharedPreferences == null) {
            sharedPreferences = mCtx.getSharedPreferences(
                    "PTT_PREFS", Context.MODE_PRIVATE);
        }
        Cursor cursor = null;
        Cursor cursorGroup = null;
        Cursor cursorMapping = null;

        // A null mDb throws a NullPointerException here, which the catch logs before the method
        // returns false; cursors opened before a failure stay unclosed.
        try {
            cursor = mDb.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_CONTACTS_LATEST + " WHERE " + DatabaseHelper.KEY_USER_ID + " = " + sharedPreferences.getLong("userId", 0), null);
            cursorGroup = mDb.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_GROUPS + " WHERE " + DatabaseHelper.KEY_USER_ID + " = " + sharedPreferences.getLong("userId", 0), null);
            cursorMapping = mDb.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_GROUPS_CONTACT_MAPPING + " WHERE " + DatabaseHelper.KEY_USER_ID + " = " + sharedPreferences.getLong("userId", 0), null);
            if ((((cursorGroup != null && cursorGroup.getCount() > 0)
                    || (cursor != null && cursor.getCount() > 0))
                    && cursorMapping != null && cursorMapping.getCount() > 0)) {
                if (cursorGroup != null) cursorGroup.close();
                if (cursor != null) cursor.close();
                cursorMapping.close();
                return true;
            } else {
                if (cursorGroup != null) cursorGroup.close();
                if (cursor != null) cursor.close();
                if (cursorMapping != null) cursorMapping.close();
            }
        } catch (Exception e) {
            Log.d("[PTT]", "DB LOGS checkContactANDGroupDataAvailabel exception " + e);
        }
        return false;
    }

    /**
     * Returns each distinct group id in the membership table, across all users, using GROUP BY
     * GroupId; failures are logged and give whatever ids were read so far.
     */
    public Vector<Long> getAllGroupsListIDFromDb() {
        Vector<Long> GroupIDList = new Vector<Long>();
        Log.v("[PTT]", "DB LOGS getting all groupidlistfromdb");
        Cursor cursor = null;


        try {
            cursor = mDb.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_GROUPS_CONTACT_MAPPING + " GROUP BY GroupId", null);
            if (cursor != null && cursor.getCount() > 0) {
                // The count check above is what makes this do-while safe, since moveToFirst on an
                // empty cursor has no row to read.
                cursor.moveToFirst();
                do {
                    final long groupID = cursor.getLong(cursor
                            .getColumnIndex(DatabaseHelper.KEY_GROUP_ID));
                    GroupIDList.add(groupID);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("[PTT]", "DB LOGS chintan exception in groupcontacrt" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        Log.d("PTT", "DB LOGS getAllGroupsListIDFromDb " + GroupIDList.size());
        return GroupIDList;
    }

    /**
     * Returns the contact ids of every membership row for the group, for any user; the query sits
     * outside the try, so a null mDb throws to the caller.
     */
    public Vector<Long> getAllContactListIDFromDb(long groupid) {
        Vector<Long> ContactIDList = new Vector<Long>();
        Log.v("[PTT]", "DB LOGS getting all contactidlistfromdb");
        Cursor cursor = mDb.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_GROUPS_CONTACT_MAPPING + " WHERE " + DatabaseHelper.KEY_GROUP_ID + " = " + groupid, null);

        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    final long contactID = cursor.getLong(cursor
                            .getColumnIndex(DatabaseHelper.KEY_CONTACT_ID));
                    ContactIDList.add(contactID);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.v("PTT", "Inside ContactDBAdapter exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d("PTT", "DB LOGS getAllContactListIDFromDb " + ContactIDList.size());
        return ContactIDList;
    }

    /**
     * Returns every stored contact, for any user, ordered by status from highest to lowest; a read
     * failure is logged and the contacts read so far are returned.
     */
    public Vector<RowData> getAllContactsFromDb() {
        Vector<RowData> ContactList = new Vector<RowData>();
        Log.v("[PTT]", "getting all contactsfromdb");
        Cursor cursor = mDb.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_CONTACTS_LATEST + " ORDER BY " + DatabaseHelper.KEY_CONTACT_STATUS + " DESC", null);

        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    RowData contactObject = new RowData();
                    // Column indexes are looked up again on each row; they do not change while the
                    // same cursor is read.
                    final int columnIndex = cursor
                            .getColumnIndex(DatabaseHelper.KEY_CONTACT_ID);
                    final int contactCoreIndex = cursor
                            .getColumnIndex(DatabaseHelper.KEY_CONTACT_CORE_INDEX);
                    final int contactIndex = cursor.getColumnIndex(DatabaseHelper.KEY_CONTACT_INDEX);
                    final int contactIsLarge = cursor.getColumnIndex(DatabaseHelper.KEY_CONTACT_IS_LARGE);
                    final int contactIsSelected = cursor.getColumnIndex(DatabaseHelper.KEY_CONTACT_IS_SELECTED);
                    final int contactName = cursor.getColumnIndex(DatabaseHelper.KEY_CONTACT_NAME);
                    final int contactStatus = cursor.getColumnIndex(DatabaseHelper.KEY_CONTACT_STATUS);
                    final int contactType = cursor.getColumnIndex(DatabaseHelper.KEY_CONTACT_TYPE);

                    contactObject.setId(cursor.getLong(columnIndex));
                    contactObject.setCoreIndex(cursor.getInt(contactCoreIndex));
                    contactObject.setIndex(cursor.getInt(contactIndex));
                    contactObject.setIsLarge(cursor.getInt(contactIsLarge));
                    // Stored 1 maps to selected, any other value to not selected.
                    contactObject.setSelected(cursor.getInt(contactIsSelected) == 1);
                    contactObject.setName(cursor.getString(contactName));
                    contactObject.setStatus(cursor.getInt(contactStatus));
                    contactObject.setType(cursor.getInt(contactType));

                    ContactList.add(contactObject);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.v("PTT", "Inside ContactDBAdapter exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Log.d("PTT", "DB LOGS getAllContactsFromDb " + ContactList.size());
        return ContactList;
    }

    /**
     * Returns every stored group with the same field mapping as getAllContactsFromDb plus the two
     * group flags; with no ORDER BY, rows come back in whatever order SQLite returns.
     */
    public Vector<RowData> getAllGroupsFromDb() {
        Vector<RowData> groupList = new Vector<RowData>();
        Log.v("[PTT]", "getting all contactsfromdb");
        Cursor cursor = mDb.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_GROUPS, null);

        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    RowData groupObject = new RowData();
                    final int groupID = cursor
                            .getColumnIndex(DatabaseHelper.KEY_GROUP_ID);
                    final int groupCoreIndex = cursor
                            .getColumnIndex(DatabaseHelper.KEY_GROUP_CORE_INDEX);
                    final int groupIndex = cursor.getColumnIndex(DatabaseHelper.KEY_GROUP_INDEX);
                    final int groupIsLarge = cursor.getColumnIndex(DatabaseHelper.KEY_GROUP_IS_LARGE);
                    final int groupIsSelected = cursor.getColumnIndex(DatabaseHelper.KEY_GROUP_IS_SELECTED);
                    final int groupName = cursor.getColumnIndex(DatabaseHelper.KEY_GROUP_NAME);
                    final int groupStatus = cursor.getColumnIndex(DatabaseHelper.KEY_GROUP_STATUS);
                    final int groupType = cursor.getColumnIndex(DatabaseHelper.KEY_GROUP_TYPE);
                    final int groupMicMuted = cursor.getColumnIndex(DatabaseHelper.KEY_GROUP_MIC_MUTED);
                    final int groupAffiliated = cursor.getColumnIndex(DatabaseHelper.KEY_GROUP_AFFILIATED);

                    groupObject.setId(cursor.getLong(groupID));
                    groupObject.setCoreIndex(cursor.getInt(groupCoreIndex));
                    groupObject.setIndex(cursor.getInt(groupIndex));
                    groupObject.setIsLarge(cursor.getInt(groupIsLarge));
                    groupObject.setSelected(cursor.getInt(groupIsSelected) == 1);
                    groupObject.setName(cursor.getString(groupName));
                    groupObject.setStatus(cursor.getInt(groupStatus));
                    groupObject.setType(cursor.getInt(groupType));
                    // The mic-muted and affiliated flags are true only for a stored 1.
                    groupObject.setGroupMicMuted(cursor.getInt(groupMicMuted) == 1);
                    groupObject.setGroupAffiliated(cursor.getInt(groupAffiliated) == 1);

                    groupList.add(groupObject);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.v("PTT", "Inside ContactDBAdapter exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Log.d("PTT", "DB LOGS getAllGroupsFromDb " + groupList.size());
        return groupList;
    }

    /**
     * Sets the status of every contact row with the given Contactindex, whatever its user; with a
     * closed database nothing happens and nothing is reported.
     */
    public void updateContactStatus(int status, int contactIndex) {
        try {
            if (mDb != null && !isClosed()) {
                String queryToUpdate = "UPDATE " + DatabaseHelper.TABLE_CONTACTS_LATEST + " SET " + DatabaseHelper.KEY_CONTACT_STATUS + " = " + status + " WHERE " + DatabaseHelper.KEY_CONTACT_INDEX + " = " + contactIndex;
                mDb.execSQL(queryToUpdate);
                Log.d("PTT", "DB LOGS updateContactStatus contactIndex " + contactIndex + ", newState " + status);
            }

        } catch (SQLException ex) {
            Log.v("[PTT]", "exception in update status" + status + "Throws an exceptions as:"
                    + ex.toString());
            ex.printStackTrace();

        }

    }

    public void deletePersonalContactFromMapping() {
        if (sharedPreferences == null) {
            sharedPreferences = mCtx.getSharedPreferences(
                    "PTT_PREFS", Context.MODE_PRIVATE);
        }

        try {
            Log.e("groupID", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds group ids in the current user's membership rows that have no matching group row for
     * that user, then deletes all membership rows for each such id, for any user.
     */
    public void manageGroupContactMapping() {
        if (sharedPreferences == null) {
            sharedPreferences = mCtx.getSharedPreferences(
                    "PTT_PREFS", Context.MODE_PRIVATE);
        }
        try {
            // Mapping rows whose group is no longer in the group table
            String queryForTypeAndID = "SELECT " + DatabaseHelper.KEY_GROUP_ID + " FROM " + DatabaseHelper.TABLE_GROUPS_CONTACT_MAPPING + " WHERE " + DatabaseHelper.KEY_USER_ID + " = " + sharedPreferences.getLong("userId", 0) + " AND " + DatabaseHelper.KEY_GROUP_ID + " NOT IN (SELECT " + DatabaseHelper.KEY_GROUP_ID + " FROM " + DatabaseHelper.TABLE_GROUPS + " WHERE " + DatabaseHelper.KEY_USER_ID + " = " + sharedPreferences.getLong("userId", 0) + ") GROUP BY " + DatabaseHelper.KEY_GROUP_ID;
            Log.e("queryForTypeAndID", "" + queryForTypeAndID);
            Cursor cursor = mDb.rawQuery(queryForTypeAndID, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    final long groupID = cursor.getLong(cursor
                            .getColumnIndex(DatabaseHelper.KEY_GROUP_ID));

                    // Example: groups table holds 5, membership holds 0, 5 and 8; the query
                    // returns 0 and 8, and only 8 is deleted because ids of 0 or less are kept.
                    if (groupID > 0) {
                        String where = DatabaseHelper.KEY_GROUP_ID + " = " + groupID;

                        mDb.delete(DatabaseHelper.TABLE_GROUPS_CONTACT_MAPPING, where, null);
                        Log.d("PTT", "DB LOGS manageGroupContactMapping " + groupID);
                    }
                } while (cursor.moveToNext());
            }
            // The cursor is closed only on the normal path; an exception in the loop skips this
            // line and goes to the catch.
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a closed database the answer is false; otherwise true if a group with id 99 is stored,
     * or else true only when no group has type 2.
     */
    public boolean hasToExitFromEmergency() {
        if (mDb == null || isClosed()) return false;
        Cursor cursor = mDb.rawQuery("Select * from " + DatabaseHelper.TABLE_GROUPS + " where " + DatabaseHelper.KEY_GROUP_ID + " = 99", null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
        }

        // Reached only when no group has id 99: a group with type 2 gives false, none gives true.
        cursor = mDb.rawQuery("Select * from " + DatabaseHelper.TABLE_GROUPS + " where " + DatabaseHelper.KEY_GROUP_TYPE + " = 2", null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    /**
     * Runs one prepared SQL statement when mDb is open; the result is true in every case, because
     * a return inside finally also discards any exception thrown in the try.
     */
    public boolean insertValuesList(String joinedQuery) {
        try {
            if (mDbHelper != null && !mDb.isOpen()) {
                mDbHelper.onOpen(mDb);
            }

            if (mDb.isOpen()) {
                Log.d("PTT", "DB LOGS insertValuesList " + joinedQuery);
                mDb.execSQL(joinedQuery);
                mDb.setTransactionSuccessful();
                mDb.endTransaction();
            } else {
                Log.d("PTT", "DB LOGS database is closed");
            }

        } catch (SQLException sqlException) {
            Log.d("[PTT]", "DB LOGS database123" + sqlException.getMessage());
            sqlException.printStackTrace();
        } finally {
            Log.d("[PTT]", "DB LOGS insertValuesList final added");
            return true;
        }

    }

    /**
     * A failed getWritableDatabase leaves mDb null yet still returns this, so callers must check
     * isClosed(); a NullPointerException from either step returns null instead.
     */
    public ContactDBAdapter open() {

        try {
            mDbHelper = new DatabaseHelper(mCtx);
            try {
                mDb = mDbHelper.getWritableDatabase();
            } catch (SQLiteException ex) {
                mDb = null;
            }
        } catch (NullPointerException ex) {
            return null;
        }
        return this;
    }

    /**
     * shutdown() lets already submitted rewrite tasks keep running without waiting for them; the
     * run methods check isClosed() before commit so a task that outlives this call does not touch
     * a closed handle.
     */
    public void close() {

        if (contactExecutor != null && !contactExecutor.isTerminated()) {
            contactExecutor.shutdown();
        }
        if (groupExecutor != null && !groupExecutor.isTerminated()) {
            groupExecutor.shutdown();
        }

        // The helper is closed only while the handle is open, so a second close() call does
        // nothing here.
        if (mDbHelper != null && !isClosed()) {
            mDbHelper.close();
        }
    }

    /**
     * Deletes all membership rows for every user; true if any were deleted or if the database was
     * not open, false when the table was already empty.
     */
    public boolean clearAllContactGroupMappingDb() {
        if (mDb == null || isClosed()) {
            return true;
        }
        return mDb.delete(DatabaseHelper.TABLE_GROUPS_CONTACT_MAPPING, null, null) > 0;
    }

    /**
     * True when the current user has a group with type other than 3 and id above 0 that has no
     * membership rows for that user; the query is built before the try, so sharedPreferences must
     * already have been loaded by another method.
     */
    public boolean checkIsGroupAdded() {
        String queryForAddingGroup = "SELECT " + DatabaseHelper.KEY_GROUP_ID + " FROM " + DatabaseHelper.TABLE_GROUPS + " WHERE " + DatabaseHelper.KEY_USER_ID + " = " + sharedPreferences.getLong("userId", 0) + " AND " + DatabaseHelper.KEY_GROUP_TYPE + " != 3 AND " + DatabaseHelper.KEY_GROUP_ID + " NOT IN (SELECT " + DatabaseHelper.KEY_GROUP_ID + " FROM " + DatabaseHelper.TABLE_GROUPS_CONTACT_MAPPING + " WHERE " + DatabaseHelper.KEY_USER_ID + " = " + sharedPreferences.getLong("userId", 0) + ") GROUP BY " + DatabaseHelper.KEY_GROUP_ID;
        Log.e("queryForAddingGroup", "" + queryForAddingGroup);

        try {
            Cursor cursor = mDb.rawQuery(queryForAddingGroup, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    final long groupID = cursor.getLong(cursor
                            .getColumnIndex(DatabaseHelper.KEY_GROUP_ID));

                    Log.e("groupIDAddingGroup", "" + groupID);

                    // The first qualifying id ends the search; groups with id 0 or below are
                    // passed over.
                    if (groupID > 0) {
                        cursor.close();
                        return true;
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Treats a handle that open() never obtained the same as one that was closed.
     */
    public boolean isClosed() {
        if (mDb == null) {
            return true;
        }
        return !mDb.isOpen();
    }

    /**
     * Owns the schema: each table is described by parallel column, type and constraint arrays that
     * onCreate passes to getCreateTableQuery.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        private static final String AUTOINCREMENT = " AUTOINCREMENT ";
        private static final String PRIMARY_KEY = "PRIMARY KEY";
        private static final String NOT_NULL = "NOT NULL";
        private static final String TABLE_CONTACTS_LATEST = "TABLE_CONTACTS_LATEST";
        private static final String TABLE_GROUPS = "TABLE_GROUPS";
        private static final String TABLE_GROUPS_CONTACT_MAPPING = "TABLE_GROUPS_CONTACT_MAPPING";
        private static final String KEY_ID = "_id";
        private static final String KEY_USER_ID = "UserId";
        private static final String KEY_CONTACT_ID = "contactId";
        private static final String KEY_CONTACT_NAME = "name";
        private static final String KEY_CONTACT_INDEX = "Contactindex";
        /**
         * Contact and group tables share the column names status, coreIndex, type, isLarge and
         * isSelected; they never clash because each table is created separately.
         */
        private static final String KEY_CONTACT_STATUS = "status";
        private static final String KEY_CONTACT_CORE_INDEX = "coreIndex";
        private static final String KEY_CONTACT_TYPE = "type";
        private static final String KEY_CONTACT_IS_LARGE = "isLarge";
        private static final String KEY_CONTACT_IS_SELECTED = "isSelected";

        private static final String KEY_GROUP_ID = "GroupId";
        private static final String KEY_GROUP_NAME = "DisplayName";
        private static final String KEY_GROUP_INDEX = "Groupindex";
        private static final String KEY_GROUP_STATUS = "status";
        private static final String KEY_GROUP_CORE_INDEX = "coreIndex";
        private static final String KEY_GROUP_TYPE = "type";
        private static final String KEY_GROUP_IS_LARGE = "isLarge";
        private static final String KEY_GROUP_IS_SELECTED = "isSelected";
        private static final String KEY_GROUP_MIC_MUTED = "isMicMuted";
        private static final String KEY_GROUP_AFFILIATED = "isAffiliated";

        /**
         * Nine entries, matching contactTypes and contactColumns position by position;
         * getCreateTableQuery rejects the set if the lengths ever differ.
         */
        public static final String[] contactConstraints = {NOT_NULL, NOT_NULL,
                NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL};

        public static final String[] contactTypes = {"INTEGER", "INTEGER",
                "VARCHAR", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER"};

        public static final String[] contactColumns = {KEY_CONTACT_ID, KEY_USER_ID,
                KEY_CONTACT_NAME, KEY_CONTACT_STATUS, KEY_CONTACT_TYPE, KEY_CONTACT_CORE_INDEX, KEY_CONTACT_IS_LARGE, KEY_CONTACT_IS_SELECTED, KEY_CONTACT_INDEX};

        /**
         * Eleven entries, one per group column, and every group column is NOT NULL, so each group
         * insert must supply all eleven values.
         */
        public static final String[] groupConstraints = {NOT_NULL, NOT_NULL,
                NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL};

        public static final String[] groupTypes = {"INTEGER", "INTEGER",
                "VARCHAR", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER"};

        public static final String[] groupColumns = {KEY_GROUP_ID, KEY_USER_ID,
                KEY_GROUP_NAME, KEY_GROUP_STATUS, KEY_GROUP_TYPE, KEY_GROUP_CORE_INDEX, KEY_GROUP_IS_LARGE, KEY_GROUP_IS_SELECTED, KEY_GROUP_MIC_MUTED, KEY_GROUP_AFFILIATED, KEY_GROUP_INDEX};


        public static final String[] mappingConstraints = {NOT_NULL,
                NOT_NULL, NOT_NULL};

        public static final String[] mappingTypes = {"INTEGER", "INTEGER", "VARCHAR"};

        /**
         * Position fixes column order in the created table: UserId, GroupId, contactId, which
         * lines up with mappingTypes INTEGER, INTEGER, VARCHAR.
         */
        public static final String[] mappingColumns = {KEY_USER_ID,
                KEY_GROUP_ID, KEY_CONTACT_ID};

        /**
         * Fixed database name and version; getWritableDatabase calls onCreate on a new file or
         * onUpgrade when the stored version is lower.
         */
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME_PREFIX, null, DATABASE_VERSION);

        }

        // Method is called during creation of the database
        @Override
        public void onCreate(SQLiteDatabase database) {
            Log.v("[PTT]", "Contacttablelog: if");
            // Each table is created in its own try, so a failure on one is logged and the
            // remaining tables are still attempted; IF NOT EXISTS leaves existing tables
            // untouched.
            try {

                String query;

                query = getCreateTableQuery(database, TABLE_GROUPS,
                        groupColumns, groupTypes, groupConstraints);
                Log.e("[PTT]", "Grouptablelog:" + query);
                database.execSQL(query);
                Log.e("[PTT]", "Grouptablelog:" + query);

            } catch (SQLException e) {
                Log.e("[PTT]", "conttableexception: Creating table problem SQL Exception: " + e.getMessage());
                e.printStackTrace();
            } catch (ImproperTablesArgumentsException e) {
                Log.e("[PTT]", "conttableexception: Creating table problem own Exception: " + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("[PTT]", "conttableexception: Creating table problem Exception: " + e);
            }

            try {

                String query;

                query = getCreateTableQuery(database, TABLE_GROUPS_CONTACT_MAPPING,
                        mappingColumns, mappingTypes, mappingConstraints);
                Log.e("[PTT]", "mappingtablelog:" + query);
                database.execSQL(query);
                Log.e("[PTT]", "mappingtablelog:" + query);
            } catch (SQLException e) {
                Log.e("[PTT]", "mappingconttableexception: Creating table problem SQL Exception: " + e.getMessage());
                e.printStackTrace();
            } catch (ImproperTablesArgumentsException e) {
                Log.e("[PTT]", "mappingconttableexception: Creating table problem own Exception: " + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("[PTT]", "mappingconttableexception: Creating table problem Exception: " + e);
            }

            try {

                String query;

                query = getCreateTableQuery(database, TABLE_CONTACTS_LATEST,
                        contactColumns, contactTypes, contactConstraints);
                Log.e("[PTT]", "Contacttablelog:" + query);
                database.execSQL(query);
                Log.e("[PTT]", "Contacttablelog:" + query);

            } catch (SQLException e) {
                Log.e("[PTT]", "conttableexception: Creating table problem SQL Exception: " + e.getMessage());
                e.printStackTrace();
            } catch (ImproperTablesArgumentsException e) {
                Log.e("[PTT]", "conttableexception: Creating table problem own Exception: " + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("[PTT]", "conttableexception: Creating table problem Exception: " + e);
            }


        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("PTT",
                    getClass().getSimpleName() + "Files: Upgrading database from version "
                            + oldVersion + " to " + newVersion + ", which will destroy all old data");

            // Only databases at version 1 or lower get the two new group columns; existing rows
            // keep their data and receive 0 through the DEFAULT, which NOT NULL requires.
            if (oldVersion <= 1) {
                // Each ALTER has its own try, so a column that already exists does not stop the
                // other from being added.
                try {
                    db.execSQL("ALTER TABLE TABLE_GROUPS " +
                            "ADD COLUMN " + DatabaseHelper.KEY_GROUP_MIC_MUTED + " INTEGER NOT NULL DEFAULT 0");

                } catch (Exception e) {
                    Log.e("PTT", "conttableexception: Creating table problem Exception: " + e);
                }

                try {
                    db.execSQL("ALTER TABLE TABLE_GROUPS " +
                            "ADD COLUMN " + DatabaseHelper.KEY_GROUP_AFFILIATED + " INTEGER NOT NULL DEFAULT 0");

                } catch (Exception e) {
                    Log.e("PTT", "conttableexception: Creating table problem Exception: " + e);
                    e.printStackTrace();
                }
            }
        }
    }

    /* Writes the latest contact or group list to the database on an executor thread */
    class LatestObjectTask implements Callable {

        /**
         * Values chosen by addContactLatestObject and addGroupLatestObject to pick which rewrite
         * call() performs.
         */
        public static final int TASK_TYPE_CONTACT = 0;
        public static final int TASK_TYPE_GROUP = 1;
        /**
         * Raw list passed unchanged to the rewrite method; it is held by reference, so later edits
         * by the caller can show up in what gets written.
         */
        final ArrayList _objects;
        final int _taskType;

        LatestObjectTask(ArrayList latestObjectArrayList, int taskType) {
            this._objects = latestObjectArrayList;
            this._taskType = taskType;
        }

        /**
         * Runs on the executor thread and hands off to the synchronized rewrite method; any other
         * task type returns null without touching the database.
         */
        @Override
        public Object call() throws Exception {

            switch (this._taskType) {
                case TASK_TYPE_CONTACT:
                    return runAddContactLatestObject(_objects);
                case TASK_TYPE_GROUP:
                    return runAddGroupLatestObject(_objects);
                default:
                    return null;
            }
        }
    }

}
