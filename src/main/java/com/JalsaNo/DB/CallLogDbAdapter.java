/*
 * Stores push-to-talk call history in a per-user SQLite database and reads it back for history
 * lists and for repeating the last call. CallLogDbAdapter wraps a DatabaseHelper whose database
 * file name comes from the static user set by the most recent constructor call. The adapter must
 * be constructed and then open() called before any insert, delete or query touches mDb.
 * insertCallLog builds a recording file name when local recording is enabled, decorates the talker
 * name and inserts one row stamped with the current epoch milliseconds. Readers sort by that
 * timestamp, newest first, and turn rows into CallLogRowData; pruning methods cap the table by
 * total row count or by entries per caller id and call type.
 */
package com.JalsaNo.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.CallLogRowData;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.R;
import com.JalsaNo.Util.DateUtil;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Holds one database handle, mDb, between open() and close(). Most instance methods use mDb
 * directly and need open() to have set it; only the two getLastPtt lookups check it for null
 * first.
 */
public class CallLogDbAdapter {
    private static final String TAG = CallLogDbAdapter.class.getSimpleName();

    /**
     * When a caller id already has this many rows or more of one call type,
     * deleteOldEntriesAsRequiered removes that id's oldest row of the type.
     */
    public static final int MAX_ENTRIES_PER_USER_PER_TYPE = 5;
    /**
     * When a call type already has this many distinct caller ids and the id being checked has no
     * rows of that type yet, deleteOldEntriesAsRequiered drops every row of the id whose latest
     * entry is oldest.
     */
    public static final int MAX_USERS_TO_STORE = 10;
    /**
     * DatabaseHelper appends the user name to this prefix, giving one database file per user.
     */
    private static final String DATABASE_NAME_PREFIX = "PTT_CLOG";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade, whose last block drops and
     * recreates the table, so existing history is lost on an upgrade to this version.
     */
    private static final int DATABASE_VERSION = 4;

    public static String getTag() {
        return TAG;
    }

    public static String getUser() {
        return user;
    }

    /**
     * Static, so all adapters share it: each constructor overwrites it, and the next
     * DatabaseHelper created in open() uses whichever name was set last.
     */
    private static String user;
    private final Context mCtx;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    public CallLogDbAdapter(final Context ctx, final String uname) {
        // Keeps the application context so the helper does not hold on to a shorter-lived
        // component that was passed in.
        mCtx = ctx.getApplicationContext();
        user = uname;
    }

    /**
     * Builds the row for insertCallLog and, as a side effect, publishes the audio file name in
     * MTService.mCurrentCallAudioFileName. The stored talker name is the given name in
     * parentheses, prefixed by a label for private or alert calls. For example, sessType 6,
     * Call_type 1 and name "Bob" give " (" + privateCall text + ") (Bob)", while a plain call
     * gives "(Bob)". foreign_Talker_Id goes to the talker id column and foreign_Talker_id to the
     * initiator id column.
     */
    private ContentValues createCallLogContextValues(long Call_Id, int Call_type, int sessType, String active_group, String remitentName, long foreign_Talker_Id, long foreign_Talker_id, int BurstType,String mFilename) {
        ContentValues initialValues = null;
        // Epoch milliseconds from Date, so the value does not depend on the device time zone;
        // every reader orders rows by it.
        long l=getUTCTimeStamp();
        MTService.mCurrentCallAudioFileName = mFilename;
        Context l_Context= JalsaNoApplication.getAppContext();
        String calltyp="";
        // session types 6 and 7 are private calls
        if (sessType==6||sessType==7) {
            calltyp = l_Context.getString(R.string.privateCall);
        }
        // call types 4 and 5 are alerts
        if (Call_type==4||Call_type==5) {
            // Runs after the private-call test and overwrites its label, so a call that is both
            // private and an alert is labelled as an alert.
            calltyp = l_Context.getString(R.string.alertCall);
        }
        // Only a non-empty label gets the surrounding spaces and parentheses.
        if(!calltyp.equals(""))calltyp=" ("+calltyp+") ";
        remitentName=calltyp+"("+remitentName+")";
        initialValues = new ContentValues();
        initialValues.put(DatabaseHelper.KEY_CALLLOG_ID, Call_Id);
        initialValues.put(DatabaseHelper.KEY_CALLLOG_CALLTYPE, Call_type);
        initialValues.put(DatabaseHelper.KEY_CALLLOG_SESSIONTYPE, sessType);
        initialValues.put(DatabaseHelper.KEY_CALLLOG_TIMESTAMP, l);
        initialValues.put(DatabaseHelper.KEY_CALLLOG_TALKER_NAME, remitentName);
        initialValues.put(DatabaseHelper.KEY_CALLLOG_CALL_TALKERID, foreign_Talker_Id);
        initialValues.put(DatabaseHelper.KEY_CALLLOG_CALL_INITATORID, foreign_Talker_id);
        initialValues.put(DatabaseHelper.KEY_CALLLOG_CALL_BURSTTYPE, BurstType);
        initialValues.put(DatabaseHelper.KEY_CALLLOG_AUDIO, mFilename);
        Log.d("PTT", "calllog audiofile:"+mFilename);
        return initialValues;
    }

    /**
     * check if any entries already exist in db for newentry with type and ID
     */
    private void deleteOldEntriesAsRequiered(long callID, int callType, int sessionType) {
        // Two cases. If the caller id already has rows of this type, only that id's own history is
        // trimmed, by one oldest row, once it reaches MAX_ENTRIES_PER_USER_PER_TYPE. If the id is
        // new for this type, room is made by dropping one whole id once MAX_USERS_TO_STORE
        // distinct ids exist. For example, an id with 5 rows of the type loses only its oldest
        // row, leaving 4.
        Log.v("PTT", "calllog delete start");
        int currentRecords = getNumberOfCurrentRecordsPresentForIDAndType(callID, callType);
        AudioHelper.appendLongAndLog("calllog current entries exist for calltype : "+callType+" current records : "+currentRecords+" : user -> ",callID,"PTT");
        if (currentRecords > 0) {
            if (currentRecords >= MAX_ENTRIES_PER_USER_PER_TYPE) {
                Log.v("PTT", "calllog same user check : need to delete");
                deleteOldestEntryOfIdAndType(callID, callType);
            } else {
                Log.v("PTT", "calllog same user check : need not to delete");
            }
        } else {
            int distinctIDsForType = getNumberOfDistinctIDsOfType(callType);
            Log.v("PTT", "calllog distinct ids for calltype :"+callType+" : " + distinctIDsForType);
            if (distinctIDsForType >= MAX_USERS_TO_STORE) {
                Log.v("PTT", "calllog need to delete 1 Id of type : " + callType);
                deleteOldestIDForType(callType);
            } else {
                Log.v("PTT", "calllog need not to delete 1 Id of type : " + callType);
            }
        }
        Log.v("PTT", "calllog delete end");
    }

    /**
     * Removes at most one row: the inner SELECT picks the _id with the smallest timestamp among
     * rows of this id and type. If nothing matches, the subquery yields NULL, "_id = NULL" matches
     * no row and nothing is deleted.
     */
    private void deleteOldestEntryOfIdAndType(long callID, int callType) {
        String sql = "DELETE FROM " + DatabaseHelper.TABLE_CALLLOG + " WHERE "+  DatabaseHelper.KEY_ID +" =  (SELECT "+DatabaseHelper.KEY_ID+" FROM " + DatabaseHelper.TABLE_CALLLOG + " WHERE "
                + DatabaseHelper.KEY_CALLLOG_CALLTYPE + " = " + callType
                + " AND " + DatabaseHelper.KEY_CALLLOG_ID + " = " + callID
                + " ORDER BY " + DatabaseHelper.KEY_CALLLOG_TIMESTAMP + " ASC LIMIT 1)";
        mDb.execSQL(sql);
    }

    /**
     * Groups rows by caller id and type, keeps the groups of callType and orders them by their
     * newest timestamp ascending, so LIMIT 1 yields the id whose latest call is oldest. All rows
     * of that id with this type are deleted, while its rows under other types stay. For example,
     * with type-2 ids 5 (latest t=100) and 8 (latest t=300), every type-2 row of id 5 is removed.
     */
    private void deleteOldestIDForType(int callType) {
        String sql ="DELETE FROM "+DatabaseHelper.TABLE_CALLLOG+" WHERE "+ DatabaseHelper.KEY_CALLLOG_ID+" IN "
                +"( SELECT "+DatabaseHelper.KEY_CALLLOG_ID+" FROM "+DatabaseHelper.TABLE_CALLLOG
                +" GROUP BY "+DatabaseHelper.KEY_CALLLOG_ID+" , "+DatabaseHelper.KEY_CALLLOG_CALLTYPE
                +" HAVING "+DatabaseHelper.KEY_CALLLOG_CALLTYPE+" = "+callType
                +" ORDER BY MAX("+DatabaseHelper.KEY_CALLLOG_TIMESTAMP+") LIMIT 1) AND "
                +DatabaseHelper.KEY_CALLLOG_CALLTYPE+" = "+ callType;

        mDb.execSQL(sql);
    }

    /**
     * method for geting string for creating a table in SQL.
     *
     * @param db             the writeable database
     * @param tableName      the name of the table to create
     * @param columnNames    the names of the columns
     * @param columnTypes    the types of the columns
     * @param columnsConst   constraints for the columns (e.g. primary, default, ...)
     *                       NOTICE: in case of a column should have no constraints, use null or "" for that column!
     * @return the sql statement for creating that table
     * <p/>
     * ATTENTION: the arrays columnNames, columnTypes and columnsConst must be
     * passed equal sized, otherwise a ImproperTablesArgumentsException will thrown.
     */
    public static String getCreateTableQuery(SQLiteDatabase db, String tableName, String[] columnNames, String[] columnTypes, String[] columnsConst)
            throws ImproperTablesArgumentsException {

        // check if all passed arrays are equale in size
        if (columnNames.length != columnTypes.length
                || columnTypes.length != columnsConst.length) {
            throw new ImproperTablesArgumentsException();
        }

        // IF NOT EXISTS makes a repeated call leave an existing table untouched. For example,
        // names {"_id","A"}, types {"INTEGER","STRING"} and constraints {"PRIMARY KEY", null}
        // produce "CREATE TABLE IF NOT EXISTS T (_id INTEGER PRIMARY KEY,A STRING)".
        StringBuffer sb = new StringBuffer("CREATE TABLE IF NOT EXISTS " + tableName + " (");

        for (int i = 0; i < columnNames.length; i++) {
            sb.append(columnNames[i] + " " + columnTypes[i]);
            // A null or empty constraint appends nothing, so that column ends with its type.
            if (columnsConst[i] != null && columnsConst[i].length()>0 && !columnsConst[i].equalsIgnoreCase("")) {
                sb.append(" " + columnsConst[i]);
            }
            // The comma goes only between columns, never after the last one.
            if (i != columnNames.length - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Counts the rows of this caller id and call type through the cursor's row count; a null
     * cursor counts as 0.
     */
    private int getNumberOfCurrentRecordsPresentForIDAndType(long callID, int callType) {
        int records = 0;
        String sql = "SELECT " + DatabaseHelper.KEY_CALLLOG_ID + " FROM " + DatabaseHelper.TABLE_CALLLOG
                + " WHERE " + DatabaseHelper.KEY_CALLLOG_CALLTYPE + " = " + callType + " AND "
                + DatabaseHelper.KEY_CALLLOG_ID + " = " + callID;
        Cursor c = mDb.rawQuery(sql, null);
        if (c != null) {
            records = c.getCount();
            c.close();
        }
        return records;
    }

    /**
     * DISTINCT makes each caller id count once, however many rows it has for the type.
     */
    private int getNumberOfDistinctIDsOfType(int callType) {
        int records = 0;
        String sql = "SELECT DISTINCT " + DatabaseHelper.KEY_CALLLOG_ID + " FROM " + DatabaseHelper.TABLE_CALLLOG
                + " WHERE " + DatabaseHelper.KEY_CALLLOG_CALLTYPE + " = " + callType;
        Cursor c = mDb.rawQuery(sql, null);
        if (c != null) {
            records = c.getCount();
            c.close();
        }
        return records;
    }

    /**
     * Counts every row by loading all of them through a cursor, whereas deleteoldestEntry uses
     * DatabaseUtils.queryNumEntries.
     */
    private int getNumberofCurrentrecords() {
        int records = 0;
        String sql = "SELECT * FROM " + DatabaseHelper.TABLE_CALLLOG;
        Cursor c = mDb.rawQuery(sql, null);
        if (c != null) {
            records = c.getCount();
            c.close();
        }
        return records;
    }
    private long getUTCTimeStamp() {
        Date dd=new Date();
        return dd.getTime();
    }

    /**
     * Returns true only when at least one row was deleted, so clearing an already empty log
     * returns false.
     */
    public boolean clearAllCallLog() {
        return mDb.delete(DatabaseHelper.TABLE_CALLLOG, null, null) > 0;
    }
    /**
     * The id is bound as a ? argument. The method returns false when that caller id has no rows.
     */
    public boolean clearAllCallLogOfId(long callId) {
        return mDb.delete(DatabaseHelper.TABLE_CALLLOG, DatabaseHelper.KEY_CALLLOG_ID + " = ?",
                new String[]{String.valueOf(callId)}) > 0;
    }

    /**
     * Closing the helper closes the database it handed out, so mDb must not be used until open()
     * runs again; isClosed then reports true.
     */
    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    /**
     * Caps the table at 300 rows: with 305 rows, the subquery selects 5 rowids and those rows are
     * deleted. The subquery has no ORDER BY, so the rows removed are whichever rowids SQLite
     * returns first, not the ones with the smallest timestamp.
     */
    public void deleteoldestEntry() {
        long rowCount = DatabaseUtils.queryNumEntries(mDb, DatabaseHelper.TABLE_CALLLOG);
        Log.v("PTT", "Current count of call log : " + rowCount);
        if (rowCount > 300) {
            String sql = "Delete from " + DatabaseHelper.TABLE_CALLLOG + " where rowid IN (Select rowid from " + DatabaseHelper.TABLE_CALLLOG
                    + " limit " + (rowCount - 300) + ")" + ";";
            mDb.execSQL(sql);
        }
    }

    /**
     * Returns up to the 300 newest rows, newest first, in a new Vector; an empty table gives an
     * empty Vector. index holds the position in that order, so 0 is the newest call. An exception
     * while reading is logged, and the rows read so far are still returned.
     */
    public Vector<CallLogRowData> getAllCallLog() {
        Vector<CallLogRowData> calllogs = new Vector<CallLogRowData>();
        Cursor c = null;
        Log.v("PTT", "getting all calllogs");
        String s = "SELECT * FROM " + DatabaseHelper.TABLE_CALLLOG + " ORDER BY " + DatabaseHelper.KEY_CALLLOG_TIMESTAMP + " DESC LIMIT 300";
        c = mDb.rawQuery(s, null);
        try {
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                int count = 0;
                do {
                    CallLogRowData logEntry = new CallLogRowData();
                    // Column indexes are looked up again for each row, though they are the same
                    // for every row of the cursor.
                    int indexColumnID = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_ID);
                    // sessionType is filled from the call type column and logSessionType from the
                    // session type column, so the field names do not match the column names.
                    int indexColumnSessionType = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_CALLTYPE);
                    int indexColumnSessionGroupType = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_SESSIONTYPE);
                    int indexColumnTimeStamp = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_TIMESTAMP);
                    int indexColumnTalkerName = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_TALKER_NAME);
                    int indexColumnTalkerID = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_CALL_TALKERID);
                    int indexColumnInitiatorID = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_CALL_INITATORID);
                    int indexColumnBurstTypeID = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_CALL_BURSTTYPE);
                    int indexColumnFilePath = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_AUDIO);
                    logEntry.id = c.getLong(indexColumnID);
                    logEntry.sessionType = c.getInt(indexColumnSessionType);
                    logEntry.logSessionType = c.getInt(indexColumnSessionGroupType);
                    logEntry.index = count;
                    // The timestamp is read as text and parsed back to epoch milliseconds; a
                    // non-numeric value throws NumberFormatException, which the catch below
                    // handles.
                    String epochFull = c.getString(indexColumnTimeStamp);
                    long epoch= Long.parseLong(epochFull);
                    Date date = new Date(epoch);
                    logEntry.date = date;
                    // displayName is set to the literal "XXX" for every row; the decorated caller
                    // name stored by createCallLogContextValues goes to talkerName.
                    logEntry.displayName="XXX";
                    logEntry.talkerName=c.getString(indexColumnTalkerName);
                    logEntry.talkerid=c.getInt(indexColumnTalkerID);
                    logEntry.callInitId=c.getInt(indexColumnInitiatorID);
                    logEntry.callbrustType=c.getInt(indexColumnBurstTypeID);
                    logEntry.audioPath=c.getString(indexColumnFilePath);
                    calllogs.add(logEntry);
                    count++;
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Log.v("PTT", "Inside CallLogDbAdapter exception:" + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return calllogs;
    }

    /**
     * Builds the recording name from local time, direction, group, session kind and caller, ending
     * in ".amr". call_type 1 gives "_in_" and every other value gives "_out_". For example,
     * call_type 1, session 6, group "G1" and caller "Bob" yield the formatted time followed by
     * "_in_G1_ps_Bob.amr".
     */
    public String getCallLogFileName(int call_type, int calllog_session_type, String active_group, String remitentName, long utcTimeStamp) {
        String fileName="";

        // Formatted in the device's default time zone and locale, unlike the stored timestamp,
        // which is zone-free epoch milliseconds.
        String currentCallTime=DateUtil.INSTANCE.getFormattedDateString("yyyy_MM_dd_HH_mm_ss",utcTimeStamp,TimeZone.getDefault(),Locale.getDefault());
        fileName=currentCallTime+(call_type==1?"_in_":"_out_")+active_group+"_";
        switch (calllog_session_type){
            case 6: {
                fileName=fileName+"ps";
                break;
            }
            case 7: {
                fileName=fileName+"pd";
                break;
            }
            case 9:
            case 10:
            case 11: {
                fileName=fileName+"broadcast";
                break;
            }
            case 2:
                {
                fileName=fileName+"radio";
                break;
            }
            case 12:
            case 13: {
                fileName=fileName+"emergency";
                break;
            }
            case 4: {
                fileName=fileName+"pggroup";
                break;
            }
            case 1: {
                fileName=fileName+"conf";
                break;
            }
            case 3: {
                fileName=fileName+"adhoc";
                break;
            }
            // Session types not listed above, such as 5 and 8, get "unknown".
            default:
                fileName=fileName+"unknown";
                break;

        }
        // The raw remitentName is used here; the stored talker name gets its label and parentheses
        // later, in createCallLogContextValues.
        fileName=fileName+"_"+remitentName+".amr";
        return  fileName;
    }

    /**
     * Session group 1 limits the search to session types 6 and 7.
     */
    public CallLogRowData getLastPttForPrivateCall(int call_type){
        return getLastPttForType(call_type,1);
    }

    /**
     * Returns the newest matching row, or null. A matching row has burst type 1, a caller id other
     * than 0 and 99, a session type in the chosen group and a call type in the set chosen by
     * call_type. The result carries only id, sessionType, logSessionType, date and audioPath; the
     * talker fields stay at their defaults.
     */
    public CallLogRowData getLastPttForType(int call_type,int session_type_group){
        Cursor c = null;
        String call_typeCond="";
        String session_typeCond="";
        String InitiatorCond="";
        CallLogRowData logEntry = null;
        // Group 1 and group 2 each pick a set of session types. Any other value leaves the
        // condition empty, so the WHERE text holds "IN" with no list, the query throws inside the
        // try below and the method returns null.
        if(session_type_group==1){
            session_typeCond="('7','6')";
        }
        else if(session_type_group==2){
            session_typeCond="('2','4','1')";
        }
        // When branding requests that sessions always repeat, call_type is forced to 2. This drops
        // the initiator filter and accepts call types 1, 2 and 3.
        if(BrandingManager.getBranding().isSessionToRepeatAlways()) call_type=2;

        // call types 0 and 1 also filter on whether the local user initiated the call
        switch(call_type){
            case 0:{
                // Case 0 keeps rows of call type 1 or 2 whose initiator differs from the local
                // connection id; case 1 keeps only type-3 rows that the local id initiated. These
                // lines sit outside any try, so theTCPConnectionInfo must be non-null here.
                InitiatorCond=" AND "+DatabaseHelper.KEY_CALLLOG_CALL_INITATORID+" <> "+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString();
                call_typeCond="('1','2')";
                break;
            }
            case 1:{
                InitiatorCond=" AND "+DatabaseHelper.KEY_CALLLOG_CALL_INITATORID+" = "+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString();
                call_typeCond="('3')";
                break;
            }
            case 3:
            case 2:{
                call_typeCond="('1','2','3')";
                break;
            }
            // Any other call_type leaves the set empty, which makes the query fail inside the try
            // below, so the method returns null.
            default:
                call_typeCond="";
                break;

        }
        if(mDb!=null)
           {
            try {
                // Arguments: not distinct, all columns, no selection arguments, no grouping or
                // having, ordered by timestamp descending, limit 1.
                c=mDb.query(false,DatabaseHelper.TABLE_CALLLOG,null,
                        DatabaseHelper.KEY_CALLLOG_SESSIONTYPE+" IN "+session_typeCond+" AND "+DatabaseHelper.KEY_CALLLOG_ID+" NOT IN ('99','0') "
                                +"AND "+DatabaseHelper.KEY_CALLLOG_CALL_BURSTTYPE+" IN ('1') "
                        +"AND "+DatabaseHelper.KEY_CALLLOG_CALLTYPE+" IN "+call_typeCond+InitiatorCond,null,null,
                        null,DatabaseHelper.KEY_CALLLOG_TIMESTAMP+" DESC","1");
            } catch (Exception e) {
                Log.v("PTT", "Inside CallLogDbAdapter exception1:" + e.getMessage());
                c=null;
            }
        }
        else {
            Log.v("PTT", "Inside CallLogDbAdapter mDb null1.");
            c=null;
        }
        try {
                if (c != null && c.getCount() > 0) {
                    c.moveToFirst();
                    logEntry = new CallLogRowData();
                    int indexColumnID = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_ID);
                    int indexColumnSessionType = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_CALLTYPE);
                    int indexColumnSessionGroupType = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_SESSIONTYPE);
                    int indexColumnTimeStamp = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_TIMESTAMP);
                    int indexColumnFilePath = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_AUDIO);
                    logEntry.id = c.getLong(indexColumnID);
                    logEntry.sessionType = c.getInt(indexColumnSessionType);
                    logEntry.logSessionType = c.getInt(indexColumnSessionGroupType);
                    String epochFull = c.getString(indexColumnTimeStamp);
                    long epoch = Long.parseLong(epochFull);
                    Date date = new Date(epoch);
                    logEntry.date = date;
                    logEntry.audioPath = c.getString(indexColumnFilePath);
                }

        } catch (Exception e) {
            // If reading fails after the entry was created, the partly filled entry is still
            // returned.
            Log.v("PTT", "Inside CallLogDbAdapter exception2:" + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return logEntry;
    }

    /**
     * Same lookup as getLastPttForType, but with a fixed session set and without the branding
     * override of call_type. It returns null when nothing matches or the query fails.
     */
    public CallLogRowData getLastPttForTypeForSessionToRepeat(int call_type){
        Cursor c = null;
        String call_typeCond="";
        String session_typeCond="";
        String InitiatorCond="";
        CallLogRowData logEntry = null;
        switch(call_type){
            case 0:{
                InitiatorCond=" AND "+DatabaseHelper.KEY_CALLLOG_CALL_INITATORID+" <> "+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString();
                call_typeCond="('1','2')";
                break;
            }
            case 1:{
                InitiatorCond=" AND "+DatabaseHelper.KEY_CALLLOG_CALL_INITATORID+" = "+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString();
                call_typeCond="('3')";
                break;
            }
            case 3:
            case 2:{
                call_typeCond="('1','2','3')";
                break;
            }
            default:
                call_typeCond="";
                break;

        }
        // Covers the private-call types 7 and 6 plus 4 and 1, but not 2, unlike session group 2 in
        // getLastPttForType.
        session_typeCond="('7','6','4','1')";
        if(mDb!=null) {
            try {
                c=mDb.query(false,DatabaseHelper.TABLE_CALLLOG,null, DatabaseHelper.KEY_CALLLOG_SESSIONTYPE+" IN "+session_typeCond+" AND "+DatabaseHelper.KEY_CALLLOG_ID+" NOT IN ('99','0') AND "+DatabaseHelper.KEY_CALLLOG_CALL_BURSTTYPE+" IN ('1') AND "+DatabaseHelper.KEY_CALLLOG_CALLTYPE+ " IN "+call_typeCond+InitiatorCond,null,null,null,DatabaseHelper.KEY_CALLLOG_TIMESTAMP+" DESC","1");
            } catch (Exception e) {
                Log.v("PTT", "Inside CallLogDbAdapter exception:" + e.getMessage());
                c=null;
            }
        }
        else {
            Log.v("PTT", "Inside CallLogDbAdapter mDb null.");
            c=null;
        }
        try {
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                logEntry = new CallLogRowData();
                int indexColumnID = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_ID);
                int indexColumnSessionType = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_CALLTYPE);
                int indexColumnSessionGroupType = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_SESSIONTYPE);
                int indexColumnTimeStamp = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_TIMESTAMP);
                int indexColumnFilePath = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_AUDIO);
                logEntry.id = c.getLong(indexColumnID);;
                logEntry.sessionType = c.getInt(indexColumnSessionType);
                logEntry.logSessionType = c.getInt(indexColumnSessionGroupType);;
                String epochFull = c.getString(indexColumnTimeStamp);
                long epoch= Long.parseLong(epochFull);
                Date date = new Date(epoch);
                logEntry.date = date;
                logEntry.audioPath = c.getString(indexColumnFilePath);
            }

        } catch (Exception e) {
            Log.v("PTT", "Inside CallLogDbAdapter exception2:" + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return logEntry;
    }

    /**
     * Returns the newest row of any type with every field filled as in getAllCallLog, or null when
     * the table is empty or a read fails.
     */
    public CallLogRowData getRecentCallLog() {
        CallLogRowData logEntry = null;
        Cursor c = null;
        String s = "SELECT * FROM " + DatabaseHelper.TABLE_CALLLOG
                + " ORDER BY " + DatabaseHelper.KEY_CALLLOG_TIMESTAMP
                + " DESC LIMIT 1";
        c = mDb.rawQuery(s, null);
        try {
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                logEntry = new CallLogRowData();
                int indexColumnID = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_ID);
                int indexColumnSessionType = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_CALLTYPE);
                int indexColumnSessionGroupType = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_SESSIONTYPE);
                int indexColumnTimeStamp = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_TIMESTAMP);
                int indexColumnTalkerName = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_TALKER_NAME);
                int indexColumnTalkerID = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_CALL_TALKERID);
                int indexColumnInitiatorID = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_CALL_INITATORID);
                int indexColumnBurstTypeID = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_CALL_BURSTTYPE);
                int indexColumnFilePath = c.getColumnIndex(DatabaseHelper.KEY_CALLLOG_AUDIO);
                logEntry.id = c.getLong(indexColumnID);;
                logEntry.sessionType = c.getInt(indexColumnSessionType);
                logEntry.logSessionType = c.getInt(indexColumnSessionGroupType);;
                String epochFull = c.getString(indexColumnTimeStamp);
                long epoch= Long.parseLong(epochFull);
                Date date = new Date(epoch);
                logEntry.date = date;
                logEntry.displayName="XXX";
                logEntry.talkerName=c.getString(indexColumnTalkerName);
                logEntry.talkerid=c.getInt(indexColumnTalkerID);
                logEntry.callInitId=c.getInt(indexColumnInitiatorID);
                logEntry.callbrustType=c.getInt(indexColumnBurstTypeID);
                logEntry.audioPath = c.getString(indexColumnFilePath);
            }
        } catch (Exception e) {
            Log.v("PTT", "Inside CallLogDbAdapter exception:" + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return logEntry;
    }

    /**
     * Inserts a call log record, with a recording file name when local call recording is enabled.
     */
    public boolean insertCallLog(long callID, int call_type, int calllog_session_type,
                                 String active_group, String remitentName, long foreign_Talker_Id, long foreign_Talker_id, int BurstType) {
        // Stays -1 when insertOrThrow throws, which makes the method return false.
        long id = -1;
        String mcallLOGfileName = "";
        boolean ret_val;
        Log.v("PTT", "calllog record insert start : "+callID);
        // An initiator id of -1 is replaced by MTService.Call_InitiatorId before the row is built.
        if(foreign_Talker_id==-1) foreign_Talker_id=MTService.Call_InitiatorId;

        // create file name first
        if(UserAccessRightsProvider.getLocalCallRecordingEnabled().isEnableRecording()){
            // This time is read separately from the row timestamp taken in
            // createCallLogContextValues, so the file name and the stored time can differ
            // slightly.
            long l=(new Date()).getTime();
            mcallLOGfileName = getCallLogFileName(call_type,calllog_session_type,active_group,remitentName,l);
        }

        Log.d("PTT", "calllog setFileName: " + mcallLOGfileName);
        ContentValues initialValues = createCallLogContextValues(callID, call_type,
                calllog_session_type, active_group, remitentName, foreign_Talker_Id, foreign_Talker_id, BurstType, mcallLOGfileName);
        try{
            // mDb must already be open here; only SQLException is caught.
            id = mDb.insertOrThrow(DatabaseHelper.TABLE_CALLLOG, null,
                    initialValues);
        }
        catch(SQLException e){
            e.printStackTrace();
        }

        if (id >= 0) {
            ret_val = true;
            Log.v("PTT", "calllog record insert : true ");
        } else {
            ret_val = false;
            Log.v("PTT", "calllog record insert : false ");
        }
        return ret_val;
    }

    /**
     * Returns true before a successful open(), when getWritableDatabase failed, and after close().
     */
    public boolean isClosed() {
        if (mDb == null) {
            return true;
        }
        return !(mDb.isOpen());
    }

    /**
     * Returns this for chaining. If getWritableDatabase throws SQLiteException, the adapter is
     * still returned but mDb is null, so isClosed() reports true. A NullPointerException while
     * creating the helper makes the method return null.
     */
    public CallLogDbAdapter open() {
        try {
            mDbHelper = new DatabaseHelper(mCtx);
            try {
                mDb = mDbHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                mDb = null;
            }
        } catch (java.lang.NullPointerException e) {
            return null;
        }
        return this;
    }

    /**
     * Creates and upgrades the single call log table; the column, type and constraint arrays are
     * index-aligned and fed to getCreateTableQuery.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        private static final String TABLE_CALLLOG = "IPRS_CALLLOG";

        private static final String KEY_ID = "_id";
        private static final String KEY_CALLLOG_ID = "CALLLOG_ID";
        private static final String KEY_CALLLOG_CALLTYPE = "CALLLOG_CALLTYPE";
        private static final String KEY_CALLLOG_SESSIONTYPE = "CALLLOG_SESSIONTYPE";
        private static final String KEY_CALLLOG_TIMESTAMP = "CALLLOG_TIMESTAMP";
        private static final String KEY_CALLLOG_TALKER_NAME = "CALLLOG_TALKER_NAME";
        private static final String KEY_CALLLOG_CALL_TALKERID = "CALLLOG_CALL_TALKERID";
        private static final String KEY_CALLLOG_CALL_INITATORID = "CALLLOG_CALL_INITATORID";
        /**
         * Not in columnNames, so only the step for versions below 2 adds this column, and the
         * later steps recreate the table without it.
         */
        private static final String KEY_CALLLOG_CALL_INITATORNAME = "CALLLOG_CALL_INITATORNAME";
        private static final String KEY_CALLLOG_CALL_BURSTTYPE = "CALLLOG_CALL_BURSTTYPE";
        private static final String KEY_CALLLOG_AUDIO = "CALLLOG_AUDIO";

        // the next declarations are used as the argument for the
        // getCreateTableQuery.
        private static final String PRIMARY_KEY = "PRIMARY KEY";
        /**
         * The leading and trailing spaces make PRIMARY_KEY + AUTOINCREMENT read "PRIMARY KEY
         * AUTOINCREMENT " in the generated SQL.
         */
        private static final String AUTOINCREMENT = " AUTOINCREMENT ";
        private static final String NOT_NULL = "NOT NULL";
        private static final String NULL = "NULL";


        /**
         * Order must match columnTypes and columnConstraints entry by entry. Adding a column means
         * extending all three arrays; otherwise getCreateTableQuery throws
         * ImproperTablesArgumentsException, which onCreate only logs.
         */
        public static final String[] columnNames = {KEY_ID,
                KEY_CALLLOG_ID,KEY_CALLLOG_CALLTYPE, KEY_CALLLOG_SESSIONTYPE, KEY_CALLLOG_TIMESTAMP, KEY_CALLLOG_TALKER_NAME,
                KEY_CALLLOG_CALL_TALKERID, KEY_CALLLOG_CALL_INITATORID, KEY_CALLLOG_CALL_BURSTTYPE, KEY_CALLLOG_AUDIO};
        public static final String[] columnTypes = {"INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "STRING", "INTEGER",
                "INTEGER", "INTEGER", "STRING"};

        /**
         * Only _id is a key. Every other column except the audio file name is NOT NULL, so each
         * insert must supply a value for it.
         */
        public static final String[] columnConstraints = {PRIMARY_KEY+AUTOINCREMENT,
                NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL,
                NOT_NULL,NULL};


        public DatabaseHelper(Context context) {
            // For example, user "u1" opens a database file named "PTT_CLOGu1", and a null user
            // gives "PTT_CLOGnull" through string concatenation.
            super(context, DATABASE_NAME_PREFIX + "" + getUser(),
                    null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Errors are logged and swallowed, so a failed create leaves no table and later
            // queries on this database fail.
            try {
                String createTableQuery = getCreateTableQuery(db,
                        TABLE_CALLLOG, columnNames, columnTypes, columnConstraints);
                Log.v("PTT", "Calllog:" + createTableQuery);
                db.execSQL(createTableQuery);

            } catch (SQLException e) {
                Log.e("PTT", "Files: Creating table problem SQL Exception: " + e.getMessage());
                e.printStackTrace();
            } catch (ImproperTablesArgumentsException e) {
                Log.e("PTT", "Files: Creating table problem own Exception: " + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("PTT", "Files: Creating table problem Exception: " + e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("PTT", getClass().getSimpleName() + "Files: Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // Runs only for upgrades from version 0 or 1. The three steps are not exclusive: from
            // version 1, this block, then the next, then the last all run, and the result is a
            // freshly created, empty table.
            if (oldVersion<2 && newVersion == 4) {
                Log.e("sss", "old version < 2");
                Log.d("PTT", "old version < 2");
                db.delete(DatabaseHelper.TABLE_CALLLOG, null, null);
                db.execSQL("ALTER TABLE " + DatabaseHelper.TABLE_CALLLOG + " ADD COLUMN " + DatabaseHelper.KEY_CALLLOG_TALKER_NAME + " STRING  NOT NULL DEFAULT '' ");
                db.execSQL("ALTER TABLE " + DatabaseHelper.TABLE_CALLLOG + " ADD COLUMN " + DatabaseHelper.KEY_CALLLOG_CALL_INITATORNAME + " STRING NOT NULL DEFAULT '' ");
                db.execSQL("ALTER TABLE " + DatabaseHelper.TABLE_CALLLOG + " ADD COLUMN " + DatabaseHelper.KEY_CALLLOG_CALL_INITATORID+ " INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE " + DatabaseHelper.TABLE_CALLLOG + " ADD COLUMN " + DatabaseHelper.KEY_CALLLOG_CALL_BURSTTYPE+ " INTEGER NOT NULL DEFAULT 0");
            }
            if (oldVersion<3 && newVersion == 4) {
                Log.e("sss", "old version < 3");
                Log.d("PTT", "old version < 3");
                // Clears the rows, drops the table and recreates it from the current arrays,
                // discarding any columns added by the previous step.
                db.delete(DatabaseHelper.TABLE_CALLLOG, null, null);
                db.execSQL("DROP TABLE IF EXISTS "+TABLE_CALLLOG);
                try {
                    String createTableQuery = getCreateTableQuery(db,
                            TABLE_CALLLOG, columnNames, columnTypes, columnConstraints);
                    Log.v("PTT", "Calllog:" + createTableQuery);
                    db.execSQL(createTableQuery);

                } catch (SQLException e) {
                    Log.e("PTT", "Files: Creating table problem SQL Exception: " + e.getMessage());
                    e.printStackTrace();
                } catch (ImproperTablesArgumentsException e) {
                    Log.e("PTT", "Files: Creating table problem own Exception: " + e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.e("PTT", "Files: Creating table problem Exception: " + e);
                }
            }
           // onUpgrade runs only when the stored version is lower and the target is
           // DATABASE_VERSION, so this block runs on every upgrade and removes all call history.
           if (oldVersion < DATABASE_VERSION && newVersion == DATABASE_VERSION) {
                Log.d(getTag(), "old version <"+DATABASE_VERSION);
                db.delete(DatabaseHelper.TABLE_CALLLOG, null, null);
                db.execSQL("DROP TABLE IF EXISTS "+TABLE_CALLLOG);
                try {
                    String createTableQuery = getCreateTableQuery(db,
                            TABLE_CALLLOG, columnNames, columnTypes, columnConstraints);
                    Log.v(getTag(), "Calllog:" + createTableQuery);
                    db.execSQL(createTableQuery);

                } catch (SQLException e) {
                    Log.e(getTag(), "Files: Creating table problem SQL Exception: " + e.getMessage());
                    e.printStackTrace();
                } catch (ImproperTablesArgumentsException e) {
                    Log.e(getTag(), "Files: Creating table problem own Exception: " + e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.e(getTag(), "Files: Creating table problem Exception: " + e);
                }
            }
        }

    }
}
