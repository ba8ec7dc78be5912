/*
 * Wraps the app's SQLite database, which holds a chat history table of messages with delivery and
 * read counters, a file operations table keyed by file ID, and a reg table whose row with _id 1
 * holds a user name and a tries count. Callers build the adapter, call open(), and then work
 * through the single mDb handle until close(); open() can leave mDb null, which isClosed()
 * reports. Most chat queries pick out the local user by matching SENDER or RECEIPIENT against the
 * ID in TCPKeekAliveService's connection info. History loading and sending status updates run on
 * AsyncTask threads, and the history task hands its rows to an IMIntermediate held by weak
 * reference. DatabaseHelper builds both tables from parallel column, type and constraint arrays
 * and brings older schemas up to date step by step.
 */
package com.JalsaNo.DB;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.IM.RowIMData;
import com.JalsaNo.Main.IMIntermediate;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Util.DateUtil;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class DbAdapter {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_USER_NAME = "user_name";
	public static final String KEY_NUM_OF_TRIES = "number_of_tries";

	/**
	 * Replaced on each open(); close() closes it, and that also closes the database it handed out.
	 */
	private DatabaseHelper mDbHelper;
	/**
	 * Null until open() succeeds, and set to null when getWritableDatabase fails; close() does not
	 * clear it, so isClosed() then reads isOpen() instead.
	 */
	private SQLiteDatabase mDb;
	
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion.
	 * Each new schema step needs its own oldVersion < N block there, and the same column in the
	 * arrays that onCreate uses, so that fresh and upgraded databases match.
	 */
	private static final int DATABASE_VERSION = 6;
	private static final String DATABASE_NAME = "PTT";
	private static final String DATABASE_REG_TABLE = "reg";
	private static final String DATABASE_REG_CREATE = "create table " + DATABASE_REG_TABLE + 
	" (_id integer primary key autoincrement," + KEY_USER_NAME + " integer," + KEY_NUM_OF_TRIES + " integer);";
	
	private final Context mCtx;

	private final String TAG = "PTT "+getClass().getName();
	/**
	 * Weak, so a pending history task does not keep the listener alive; each use checks get() for
	 * null first.
	 */
	private final WeakReference<IMIntermediate> intermediateWeakRef;

	/**
	 * Holds 86,400,000, the length of one day in milliseconds, which ChatHistory multiplies by its
	 * day count and subtracts from System.currentTimeMillis().
	 */
	public static final long SINGLE_DAY_IN_SECONDS = 24 * 60 * 60 * 1000;

	/**
	 * Keeps the application context rather than ctx itself, so the adapter and the tasks it starts
	 * hold no Activity. No database work happens until open().
	 */
	public DbAdapter(Context ctx, IMIntermediate intermediate) {
		mCtx = ctx.getApplicationContext();
		intermediateWeakRef = new WeakReference<>(intermediate);
	}

	/**
	 * Returns null only when a NullPointerException is thrown while the helper is built or opened.
	 * If getWritableDatabase fails with SQLiteException, mDb becomes null but this is still
	 * returned, so callers should check isClosed(). Apart from getIsMessageResent, the methods
	 * below use mDb without a null check.
	 */
	public DbAdapter open() {
		try {
			mDbHelper = new DatabaseHelper(mCtx);
			try{
				mDb = mDbHelper.getWritableDatabase();
			}catch(SQLiteException  se)
			{
				mDb = null;
			}
		} catch (NullPointerException npe) {
			return null;
		}
		return this;
	}

	/**
	 * True both when open() could not get a database and after close() has closed it.
	 */
	public boolean isClosed(){
		if(mDb==null)
			return true;
		else
			return !mDb.isOpen();
	}

	public void close() {
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}
	
	/**
	 * Updates only the row whose _id is 1. If that row does not exist, nothing is written and
	 * false is returned.
	 */
	public boolean setUserName(String usr_name)
	{
		Log.v("PTT", getClass().getSimpleName()+" Set user name to "+usr_name);
		ContentValues values = new ContentValues();
		values.put(KEY_USER_NAME, usr_name);
		return mDb.update(DATABASE_REG_TABLE, values, KEY_ROWID + "=" + 1, null) > 0;
	}
	
	/**
	 * Reads user_name from the first row the query returns, with no filter or ordering, and
	 * returns null when the table has no rows.
	 */
	public String getUserName()
	{
		String ret = null;
		Cursor cursor = mDb.query(DATABASE_REG_TABLE, new String[] {
				"user_name"}, null, null, null, null,
				null);
		if (cursor != null && cursor.getCount() > 0) 
		{
			cursor.moveToFirst();		   
			ret = cursor.getString(0);
		}
		if(cursor!=null)cursor.close();
		Log.v("PTT", getClass().getSimpleName()+" getUserName return "+ret);
		return ret;
	}
	
	/**
	 * Returns the tries count of the first row, or -1 when the table has no rows.
	 */
	public int getNumberOfRegTries()
	{
		Cursor cursor = mDb.query(DATABASE_REG_TABLE, new String[] {
				KEY_NUM_OF_TRIES}, null, null, null, null,
				null);
		if (cursor != null && cursor.getCount() > 0) 
		{		
			cursor.moveToFirst();
			Log.v("PTT", getClass().getSimpleName()+" Current Number of registration tries = "+cursor.getInt(0));
			int res = cursor.getInt(0);
			cursor.close();
			return res;
		}
		if(cursor!=null)cursor.close();
		return -1;
	}
	
	/**
	 * A read-then-write increment on row 1: a stored 2 becomes 3. With no rows the read gives -1,
	 * so 0 would be written, but the update then matches no row and returns false.
	 */
	public boolean updateNumOfRegTries()
	{
		int nrt = getNumberOfRegTries();
		Log.v("PTT", getClass().getSimpleName()+" Changing number of registartion tries");
		ContentValues values = new ContentValues();
		values.put(KEY_NUM_OF_TRIES, nrt + 1);
		return mDb.update(DATABASE_REG_TABLE, values, KEY_ROWID + "=" + 1, null) > 0;
	}
	
	/**
	 * Opens the PTT database at DATABASE_VERSION, creates the chat and file tables on first use,
	 * and migrates older files in onUpgrade. Each table is described by three parallel arrays:
	 * entry i of the columns, types and constraints arrays together describe one column.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
		
		private final String TAG = "PTT "+getClass().getName();

		private static final String PRIMARY_KEY = "PRIMARY KEY";
		private static final String NOT_NULL = "NOT NULL";
		private static final String KEY_ID = "_id";
		private static final String TABLE_FILE_OPERATIONS = "FILE_OPERATIONS";
		private static final String AUTOINCREMENT = " AUTOINCREMENT ";
		private static final String KEY_FILE_ID = "FILE_ID";
		private static final String KEY_FILENAME = "FILE_NAME";
		 private static final String KEY_IS_READ = "IS_READ";
		 private static  final  String KEY_DURATION = "DURATION" ;
		
		/**
		 * FILE_ID is the autoincrement primary key, so at most one row matches a given ID;
		 * DURATION falls back to its default of 0 when an insert leaves it out.
		 */
		public static final String[] fileOperationsTypes = {
				"INTEGER", "VARCHAR", "INTEGER", "INTEGER" };
		public static final String[] fileOperationsColumns = {
				KEY_FILE_ID, KEY_FILENAME, KEY_IS_READ, KEY_DURATION};
		public static final String[] fileOperationsConstraints = {
				PRIMARY_KEY + AUTOINCREMENT, NOT_NULL, NOT_NULL, NOT_NULL + " DEFAULT 0"};

		private static final String TABLE_CHAT_HISTORY = "IPRS_CHAT_HISTORY";
		private static final String KEY_DIALOG_ID = "DIALOG_ID";
		private static final String KEY_SENDER = "SENDER";
		private static final String KEY_RECEIPIENT = "RECEIPIENT";
		private static final String KEY_NAME = "NAME";
		private static final String KEY_TIMESTAMP = "TIMESTAMP";
		private static final String KEY_MESSAGE = "MESSAGE";
		private static final String KEY_MESSAGE_ID = "MESSAGE_ID";
		private static final String KEY_MESSAGE_SENDING_STATUS = "MESSAGE_SENDING_STATUS";
		private static final String KEY_PRIORITY = "PRIORITY";
		private static final String KEY_NUM_DELIVER_ACK = "NUM_DELIVERERED_ACK";
		private static final String KEY_NUM_READ_ACK = "MESSAGE_NUM_READ_ACK";
		private static final String KEY_NUM_EXPECTED_RECEPIENTS = "MSG_NUM_EXPECTED_RECEPIENTS";
		private static final String KEY_IS_RESENT = "IS_RESENT";
		private static final String KEY_IS_FILE_PATH = "IS_FILE_PATH";
		private static final String KEY_MEDIA_STATUS = "MEDIA_STATUS";
		
		/**
		 * Matches chatHistoryColumns entry by entry: SENDER, RECEIPIENT, NAME and MESSAGE are
		 * VARCHAR, while TIMESTAMP, MESSAGE_ID and the counters are INTEGER. A column added here
		 * also needs an ALTER TABLE step in onUpgrade, or upgraded databases will lack it.
		 */
		public static final String[] chatHistoryTypes = {
				"INTEGER", "INTEGER", "VARCHAR", "VARCHAR", "VARCHAR", "INTEGER",
				"VARCHAR", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER",
				 "INTEGER", "INTEGER", "INTEGER", "INTEGER"};
		/**
		 * ChatHistory passes this array as its query projection, so every listed column must exist
		 * in upgraded databases too, or the whole history query throws.
		 */
		public static final String[] chatHistoryColumns = {
				KEY_ID, KEY_DIALOG_ID, KEY_NAME, KEY_SENDER, KEY_RECEIPIENT, KEY_TIMESTAMP, 
				KEY_MESSAGE, KEY_MESSAGE_ID, KEY_MESSAGE_SENDING_STATUS, KEY_NUM_DELIVER_ACK, KEY_NUM_READ_ACK,  
				KEY_NUM_EXPECTED_RECEPIENTS, KEY_IS_RESENT, KEY_IS_FILE_PATH, KEY_MEDIA_STATUS,  KEY_PRIORITY};
		
		/**
		 * Every column except _id is NOT NULL, and createChatHistoryContextValues supplies all
		 * fifteen of the others. A null sender, recipient, name or message makes the insert be
		 * ignored under CONFLICT_IGNORE, and addToChat then returns false.
		 */
		public static final String[] chatHistoryConstraints = {
				PRIMARY_KEY + AUTOINCREMENT, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL,
				NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL,  
				NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL, NOT_NULL};

		/**
		 * No cursor factory is passed. The file name PTT and the version decide whether onCreate
		 * or onUpgrade runs on the first getWritableDatabase.
		 */
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Runs only when the database has no schema yet. It builds the chat table, then the unique
		 * (SENDER, TIMESTAMP) index that lets addToChat ignore a second row with the same pair,
		 * then the file table. An exception at any step skips the later steps and is only logged,
		 * so a failed chat table also leaves no file table.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				String chatHistoryQuery = getCreateTableQuery(db, TABLE_CHAT_HISTORY, chatHistoryColumns, chatHistoryTypes, chatHistoryConstraints);
				Log.v("PTT", "Files table:"+chatHistoryQuery);
				db.execSQL(chatHistoryQuery);
				Log.v("try11", "onCreate, creating index");
				db.execSQL("CREATE UNIQUE INDEX unique_message ON "+TABLE_CHAT_HISTORY+"(SENDER, TIMESTAMP)");

				String fileTableQuery = getCreateTableQuery(db, TABLE_FILE_OPERATIONS, fileOperationsColumns, fileOperationsTypes, fileOperationsConstraints);
				Log.v("PTT", "Files:"+fileTableQuery);
				db.execSQL(fileTableQuery);
			} catch (SQLException sqlE) {
				Log.e(TAG, "Files: Creating table problem SQL Exception: "
						+ sqlE.getMessage());
				sqlE.printStackTrace(); 
			}
			catch (ImproperTablesArgumentsException e)
			{
				Log.e(TAG, "Files: Creating table problem own Exception: "
						+ e.getMessage());
				e.printStackTrace(); 
			}
			catch(Exception e)
			{
				Log.e(TAG, "Files: Creating table problem Exception: "
						+ e.getMessage()); 
			}
		}

		/**
		 * Applies, in order, each step whose version is above oldVersion; a version 3 database
		 * gets only the steps for 4, 5 and 6. Each ALTER adds a column with NOT NULL DEFAULT 0, so
		 * existing rows read 0 there and no rows are deleted. An SQLException stops the remaining
		 * steps and is only printed.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Files: Upgrading database from version " + oldVersion
					+ " to " + newVersion + ", which will destroy all old data");
			try {

				if (oldVersion < 2) {
					Log.d(TAG, "old version < 2");
					db.execSQL("ALTER TABLE " + TABLE_FILE_OPERATIONS + " ADD COLUMN " + KEY_DURATION + " INTEGER NOT NULL DEFAULT 0");
				}

				if(oldVersion < 3) {
					Log.d(TAG, "old version < 3");

					db.execSQL("ALTER TABLE " + TABLE_CHAT_HISTORY + " ADD COLUMN " + KEY_MESSAGE_SENDING_STATUS + " INTEGER NOT NULL DEFAULT 0");

					db.execSQL("ALTER TABLE " + TABLE_CHAT_HISTORY + " ADD COLUMN " + KEY_MESSAGE_ID + " INTEGER NOT NULL DEFAULT 0");

					db.execSQL("ALTER TABLE " + TABLE_CHAT_HISTORY + " ADD COLUMN " + KEY_NUM_DELIVER_ACK + " INTEGER NOT NULL DEFAULT 0");

					db.execSQL("ALTER TABLE " + TABLE_CHAT_HISTORY + " ADD COLUMN " + KEY_NUM_READ_ACK + " INTEGER NOT NULL DEFAULT 0");

					db.execSQL("ALTER TABLE " + TABLE_CHAT_HISTORY + " ADD COLUMN " + KEY_NUM_EXPECTED_RECEPIENTS + " INTEGER NOT NULL DEFAULT 0");

					db.execSQL("ALTER TABLE " + TABLE_CHAT_HISTORY + " ADD COLUMN " + KEY_IS_RESENT + " INTEGER NOT NULL DEFAULT 0");
				}

				if (oldVersion < 4) {
					Log.d(TAG, "old version < 4");
					db.execSQL("ALTER TABLE " + TABLE_CHAT_HISTORY + " ADD COLUMN " + KEY_IS_FILE_PATH + " INTEGER NOT NULL DEFAULT 0");
				}

				if (oldVersion < 5) {
					Log.d(TAG, "old version < 5");
					db.execSQL("ALTER TABLE " + TABLE_CHAT_HISTORY + " ADD COLUMN " + KEY_MEDIA_STATUS + " INTEGER NOT NULL DEFAULT 0");
				}
				if (oldVersion < 6) {
					Log.d(TAG, "old version < 6");
					db.execSQL("ALTER TABLE " + TABLE_CHAT_HISTORY + " ADD COLUMN " + KEY_PRIORITY + " INTEGER NOT NULL DEFAULT 0");

					Log.v("try11", "onUpgrade, creating index");
					// If existing rows already share a SENDER and TIMESTAMP, creating this index
					// throws; the catch below swallows that, and the table then has no unique
					// index.
					db.execSQL("CREATE UNIQUE INDEX unique_message ON "+TABLE_CHAT_HISTORY+"(SENDER, TIMESTAMP)");
				}

			} catch (SQLException sqlE) {
				// skip this
				sqlE.printStackTrace();
			}
		}
	}
	
	/**
	 * Throws ImproperTablesArgumentsException before building anything if the three arrays differ
	 * in length. Example: columns {FILE_ID, FILE_NAME}, types {INTEGER, VARCHAR}, constraints
	 * {"PRIMARY KEY AUTOINCREMENT ", "NOT NULL"} give "CREATE TABLE IF NOT EXISTS T (FILE_ID
	 * INTEGER PRIMARY KEY AUTOINCREMENT ,FILE_NAME VARCHAR NOT NULL)". IF NOT EXISTS makes a
	 * repeated call harmless.
	 */
	public static String getCreateTableQuery(SQLiteDatabase db,
			String tableName, String[] colums, String[] types,
			String[] constraints) throws ImproperTablesArgumentsException {
		if ((colums.length != types.length)
				|| (types.length != constraints.length))
			throw new ImproperTablesArgumentsException();

		StringBuffer createVoiceLogBuffer = new StringBuffer(
				"CREATE TABLE IF NOT EXISTS " + tableName + " (");
		for (int i = 0; i < colums.length; i++) {
			createVoiceLogBuffer.append(colums[i]).append(" ").append(types[i]);
			// A null or empty constraint adds nothing, so a column can be declared with its type
			// alone.
			if (constraints[i] != null && constraints[i].length() > 0
					&& !constraints[i].equalsIgnoreCase(""))
				createVoiceLogBuffer.append(" ").append(constraints[i]);
			// A comma goes between columns, never after the last one, so the closing bracket
			// follows directly.
			if (i != colums.length - 1)
				createVoiceLogBuffer.append(",");
		}

		createVoiceLogBuffer.append(")");
		return createVoiceLogBuffer.toString();
	}

	/**
	 * Milliseconds since the epoch, the same scale as System.currentTimeMillis().
	 */
	private long getUTCTimeStamp()
	{
		return new Date().getTime();
	}
	
	/**
	 * Fills the values by column name, so the argument order here need not match
	 * chatHistoryColumns. isFilePath is stored as 1 or 0, which ChatHistory reads back with == 1.
	 */
	private ContentValues createChatHistoryContextValues(String receipient, String sender, String msg, long bubbleID, 
			String name, long messageID, int sendingStatus, int numDeliver, int numRead, int expectedReceipent, 
			int isResent, boolean isFilePath, int mediaStatus, long timestamp, int priority)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(DatabaseHelper.KEY_SENDER, sender);
		initialValues.put(DatabaseHelper.KEY_RECEIPIENT, receipient);
		initialValues.put(DatabaseHelper.KEY_MESSAGE, msg);
		initialValues.put(DatabaseHelper.KEY_TIMESTAMP, timestamp);
		initialValues.put(DatabaseHelper.KEY_DIALOG_ID, bubbleID);
		initialValues.put(DatabaseHelper.KEY_NAME, name);
		initialValues.put(DatabaseHelper.KEY_MESSAGE_ID, messageID);
		initialValues.put(DatabaseHelper.KEY_MESSAGE_SENDING_STATUS, sendingStatus);
		initialValues.put(DatabaseHelper.KEY_NUM_DELIVER_ACK, numDeliver);
		initialValues.put(DatabaseHelper.KEY_NUM_READ_ACK, numRead);
		initialValues.put(DatabaseHelper.KEY_NUM_EXPECTED_RECEPIENTS, expectedReceipent);
		initialValues.put(DatabaseHelper.KEY_IS_RESENT, isResent);
		initialValues.put(DatabaseHelper.KEY_IS_FILE_PATH, isFilePath ? 1 : 0);
		initialValues.put(DatabaseHelper.KEY_MEDIA_STATUS, mediaStatus);
		initialValues.put(DatabaseHelper.KEY_PRIORITY, priority);
		return initialValues;
	}
	
	/**
	 * fileID is written to FILE_ID, so the row is found later by the same ID. DURATION is
	 * written only when above 0. An insert with 0 gets the column default of 0, and an update with
	 * 0 leaves the stored duration as it was.
	 */
	private ContentValues createFileContextValues(String fileName, long fileID, boolean isRead, int duration)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(DatabaseHelper.KEY_FILE_ID, fileID);
		initialValues.put(DatabaseHelper.KEY_FILENAME, fileName);
		initialValues.put(DatabaseHelper.KEY_IS_READ, isRead ? 1 : 0);
		if(duration > 0)
			initialValues.put(DatabaseHelper.KEY_DURATION,duration);
		return initialValues;
	}

	/**
	 * Guards against duplicates twice: checkSameMsg skips a row with the same MESSAGE_ID, sender
	 * and recipient, and CONFLICT_IGNORE makes insertWithOnConflict return -1 when the unique
	 * index already holds the same SENDER and TIMESTAMP. Returns true only when a new row was
	 * written; an SQLException also gives false.
	 */
	public boolean addToChat(String receipient, String sender, String msg, long bubbleID, String name,
			long messageID, int sendingStatus, int numDeliver, int numRead, int expectedReceipent, int isResent, boolean isFilePath,
			int mediaStatus, long timestamp, int priority)
	{
		if(!checkSameMsg(messageID, sender, receipient))
		{
			ContentValues values = createChatHistoryContextValues(receipient, sender, msg, bubbleID, name, messageID, 
					sendingStatus, numDeliver, numRead, expectedReceipent, isResent, isFilePath, mediaStatus, timestamp, priority);
			long i;
			try{
				i = mDb.insertWithOnConflict(DatabaseHelper.TABLE_CHAT_HISTORY, null, values, SQLiteDatabase.CONFLICT_IGNORE);
			}catch(SQLException se){ i = -1; se.printStackTrace();}
			return i >= 0;
		}
		return false;
	}
	
	/**
	 * Takes MAX over the local user's sent messages. An aggregate always yields one row, so with
	 * no such messages the value is NULL, getLong reads it as 0, and 0 is returned. Any exception
	 * also gives 0.
	 */
	public long getMaxMsgID()
	{
		Cursor cursor = null;
		try
		{
			Log.v("PTT", "getMaxMsgID()");
			String maxOrderQuery =
					"SELECT MAX("+DatabaseHelper.KEY_MESSAGE_ID + ")" + 
					" FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+
					" WHERE " +DatabaseHelper.KEY_SENDER + " LIKE " +  " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
			cursor = mDb.rawQuery(maxOrderQuery, null);
			if(cursor!=null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				long r1 = cursor.getLong(0);
				cursor.close();
				Log.v("PTT", "Max Message Id: "+r1);
				return r1;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if(cursor!=null)cursor.close();
		return 0;
	}

	/**
	 * Covers every sender. On an empty table the NULL maximum reads as 0, so -1 comes back only
	 * when an exception is thrown.
	 */
	public long getMaxMsgTimestamp()
	{
		Cursor cursor = null;
		try
		{
			Log.v("PTT", "getMaxMsgTimestamp()");
			String maxOrderQuery =
					"SELECT MAX("+DatabaseHelper.KEY_TIMESTAMP + ")" +
							" FROM "+DatabaseHelper.TABLE_CHAT_HISTORY;
			cursor = mDb.rawQuery(maxOrderQuery, null);
			if(cursor!=null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				long r1 = cursor.getLong(0);
				cursor.close();
				Log.v("PTT", "Max timestamp: "+r1);
				return r1;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if(cursor!=null)cursor.close();
		return -1;
	}
	
	/**
	 * Finds the dialog of a message the local user sent, by its MESSAGE_ID; returns 0 when there
	 * is no such row or the query fails.
	 */
	public long getDialogID(long msgID)
	{
		Cursor cursor = null;
		try
		{
			Log.v("PTT", "getDialogID()");
			String maxOrderQuery =
					"SELECT "+DatabaseHelper.KEY_DIALOG_ID + 
					" FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+
					" WHERE " + DatabaseHelper.KEY_SENDER + " LIKE " +  " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'"+
					" AND " + DatabaseHelper.KEY_MESSAGE_ID + " = " + msgID;
			cursor = mDb.rawQuery(maxOrderQuery, null);
			if(cursor!=null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				long r1 = cursor.getLong(0);
				cursor.close();
				Log.v("PTT", "Dialog Id: "+r1);
				return r1;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if(cursor!=null)cursor.close();
		return 0;
	}

	/**
	 * Sender and receiver are bound as arguments, while messageID is written into the query text.
	 * A failed query leaves cursor null and returns false, so addToChat then attempts the insert
	 * anyway.
	 */
	public boolean checkSameMsg(long messageID, String sender, String receiver)
	{
		boolean ret = false; 
		Cursor cursor = null;
		try
		{
			String query = "SELECT "+"*"+" FROM " + DatabaseHelper.TABLE_CHAT_HISTORY + " WHERE " + DatabaseHelper.KEY_MESSAGE_ID + " = " + messageID + 
					" AND " + DatabaseHelper.KEY_SENDER + " = ?" +
					" AND " + DatabaseHelper.KEY_RECEIPIENT + " = ?";
			cursor = mDb.rawQuery(query, new String[] { sender, receiver });
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		if(cursor != null)
		{
			if(cursor.getCount() >= 1)
				ret = true;
		}
		if(cursor!=null)cursor.close();
		return ret;
	}


	/**
	 * Matches on TIMESTAMP alone, across every sender and dialog, so every row with that timestamp
	 * gets the status. The string is bound as an argument; the column's INTEGER affinity lets a
	 * numeric string compare equal to the stored number.
	 */
	public void updateMediaStatus(String timestamp, int status)
	{
		Log.v(TAG,"updateMediaStatus Started");
		try{
			String query = "UPDATE "+DatabaseHelper.TABLE_CHAT_HISTORY+" SET "+DatabaseHelper.KEY_MEDIA_STATUS+" = "+status+" WHERE "+
					DatabaseHelper.KEY_TIMESTAMP+" = ?";
			mDb.execSQL(query, new Object[] { timestamp });
		}catch(Exception e)
		{
			e.printStackTrace();
		} 
	}
	
	/**
	 * The update runs later on an AsyncTask thread, so true is returned before it happens and a
	 * failure is only logged. The task reads status and messageID from the enclosing parameters.
	 */
	public boolean updateSendingStatus(long messageID, int status)
	{
		new AsyncTask()
		{
			@Override
			protected Object doInBackground(Object[] params)
			{
				try{
					String query = "UPDATE "+DatabaseHelper.TABLE_CHAT_HISTORY+" SET "+DatabaseHelper.KEY_MESSAGE_SENDING_STATUS+" = "+status+" WHERE "+
							DatabaseHelper.KEY_MESSAGE_ID+" = "+messageID+" AND "+DatabaseHelper.KEY_SENDER +" LIKE" + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
					mDb.execSQL(query);
				}
				catch (Exception e)
				{
					Log.v("PTT", "UpdateSendingStatus for Message ID:"+messageID+"Throws an exceptions as:"+e.toString());
					e.printStackTrace();
				}
				return null;
			}
		}.execute();
		return true;

	}

	/**
	 * Changes only the local user's message with this ID. Only SQLException is caught, so other
	 * exceptions reach the caller.
	 */
	public void updateMessageIsResent(long messageID, int status)
	{
		try{
			String query = "UPDATE "+DatabaseHelper.TABLE_CHAT_HISTORY+" SET "+DatabaseHelper.KEY_IS_RESENT+" = "+status+" WHERE "+
					DatabaseHelper.KEY_MESSAGE_ID+" = "+messageID+" AND "+DatabaseHelper.KEY_SENDER +" LIKE " + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
			mDb.execSQL(query);
		}
		catch (SQLException e)
		{
			Log.v("PTT", "updateMessageIsResent for Message ID:"+messageID+"Throws an exceptions as:"+e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Records one acknowledgement, then reports the resulting state. numAcks == 1 adds one
	 * delivery ack; otherwise numReadAcks == 1 adds one read ack; any other pair only reads.
	 * Example: a message with 1 delivery and 0 reads that gets a read ack ends with 1 read, so 4
	 * is returned. With no matching row, or on an error, 2 is returned.
	 */
	public int updateMessageStatus(long messageID, int numAcks, int numReadAcks)
	{
		Cursor cursor = null;
		try
		{
			if(numAcks == 1){
				String query = "UPDATE "+DatabaseHelper.TABLE_CHAT_HISTORY+" SET "+DatabaseHelper.KEY_NUM_DELIVER_ACK+" = "+DatabaseHelper.KEY_NUM_DELIVER_ACK+" + 1 WHERE "+
						DatabaseHelper.KEY_MESSAGE_ID+" = "+messageID+" AND "+DatabaseHelper.KEY_SENDER +" LIKE " + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
				mDb.execSQL(query);
			}
			else
			{
				if(numReadAcks == 1){
					String query = "UPDATE "+DatabaseHelper.TABLE_CHAT_HISTORY+" SET "+DatabaseHelper.KEY_NUM_READ_ACK+" = "+DatabaseHelper.KEY_NUM_READ_ACK+" + 1 WHERE "+
							DatabaseHelper.KEY_MESSAGE_ID+" = "+messageID+" AND "+DatabaseHelper.KEY_SENDER +" LIKE " + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
					mDb.execSQL(query);
				}
			}
			String query = "SELECT * FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+" WHERE "+
					DatabaseHelper.KEY_MESSAGE_ID+" = "+messageID+" AND "+DatabaseHelper.KEY_SENDER +" LIKE" + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
			cursor = mDb.rawQuery(query, null);
			if(cursor != null)
			{
				if(cursor .getCount() > 0)
				{
					cursor.moveToFirst();
					int iExpectedAck = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_NUM_EXPECTED_RECEPIENTS));
					int iDeliveryAck =  cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_NUM_DELIVER_ACK));
					int iReadAck =  cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_NUM_READ_ACK));
					Log.v("PTT", "updateMessageStatus for Message ID:"+messageID+
							" iExpectedAck: "+iExpectedAck+" iDeliveryAck: "+iDeliveryAck
							+" iReadAck: "+iReadAck);
					cursor .close();
					// 4 = read, 3 = delivered, 2 = sent
					if(iReadAck >= 1)
						return 4;
					else if(iDeliveryAck >= 1)
						return 3;
					else
						return 2;
				}
			}
		}
		catch (Exception e)
		{
			Log.v("PTT", "updateMessageStatus for Message ID:"+messageID+"Throws an exceptions as:"+e.toString());
			e.printStackTrace();
			if(cursor != null)cursor.close();
		}
		finally
		{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return 2;
	}
		
	/**
	 * Scans the local user's messages still at sending status 0. It marks the first one whose
	 * TIMESTAMP is more than 20000 ms old as 1 and then stops, so at most one message changes per
	 * call. Example: rows stamped now-5000 and now-25000, in that order: the first is kept, the
	 * second is set to 1, and its MESSAGE_ID is returned. If none is old enough, the ID of the
	 * last row scanned is returned; with no rows, 0.
	 */
	public long updateWaitingStatus()
	{
		Log.v("PTT", "updateWaitingStatus Started");
		long ret = 0;
		Cursor cursor = null;
		try
		{
			// status 0 = waiting
			String query = "SELECT * FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+" WHERE "+
					DatabaseHelper.KEY_MESSAGE_SENDING_STATUS+" = "+0+" AND "+DatabaseHelper.KEY_SENDER +" LIKE" + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
			cursor = mDb.rawQuery(query, null);
			if(cursor != null)
			{
				if(cursor .getCount() > 0)
				{
					cursor.moveToFirst();
					do
					{
						String timeStamp =  cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_TIMESTAMP));
						ret = cursor.getLong(cursor.getColumnIndex(DatabaseHelper.KEY_MESSAGE_ID));
						// A TIMESTAMP that is not a number throws here, and the catch ends the
						// whole scan, not just this row.
						Long sentTime = Long.parseLong(timeStamp);
						Log.v("PTT", "Update Waiting Status Store Time = "+sentTime+", Current Time = "+System.currentTimeMillis());
						if(System.currentTimeMillis() - sentTime > 20000L)
						{
							Log.v("PTT", "Update Waiting Status : 20 Sec Attempt @ " +System.currentTimeMillis());
							// status 1 = failed
							String updateQuery = "UPDATE "+DatabaseHelper.TABLE_CHAT_HISTORY+" SET "+DatabaseHelper.KEY_MESSAGE_SENDING_STATUS+" =  "+1
									+" WHERE "+DatabaseHelper.KEY_MESSAGE_ID+" = "+ret+" AND "+DatabaseHelper.KEY_SENDER +" LIKE" + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
							mDb.execSQL(updateQuery);
							break;
						}
					}while(cursor.moveToNext());
				}
			}
		}
		catch (Exception e)
		{
			Log.v("PTT", "Throws an exceptions as:"+e.toString());
			e.printStackTrace();
		}
		if(cursor != null)cursor.close();
		return ret;
	}
	
	/**
	 * Returns the cursor still open and on its first row when there is one; the caller must close
	 * it. It matches any sender, so when two senders share a MESSAGE_ID the caller sees whichever
	 * row comes first. Returns null on an error.
	 */
	public Cursor getMsgDeatil(long msgID)
	{
		Cursor cursor = null;
		try
		{
			String query = "SELECT * FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+" WHERE "+
					DatabaseHelper.KEY_MESSAGE_ID+"="+msgID;
			cursor = mDb.rawQuery(query, null);
			if(cursor != null)
			{
				if(cursor .getCount() > 0)
				{
					cursor.moveToFirst();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return cursor;
	}
	

	/**
	 * Collects the distinct senders of messages addressed to the local user in this dialog, each
	 * parsed as a number. A sender that is not a number throws, and the catch returns the IDs
	 * gathered before it.
	 */
	public ArrayList<Long> getReceipentID(long dialogID)
	{
		ArrayList<Long> memberIDList = new ArrayList<Long>();
		Cursor cursor = null;
		try
		{
			String query = "SELECT DISTINCT "+DatabaseHelper.KEY_SENDER+" FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+" WHERE "+
					DatabaseHelper.KEY_DIALOG_ID+" = "+dialogID+" AND "+DatabaseHelper.KEY_RECEIPIENT +" LIKE " + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
			cursor = mDb.rawQuery(query, null);
			if(cursor != null)
			{
				if(cursor .getCount() > 0)
				{
					cursor.moveToFirst();
					do
					{
						memberIDList.add(Long.parseLong(cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_SENDER))));
					}while(cursor.moveToNext());
					cursor.close();
					return memberIDList;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if(cursor != null)cursor.close();
		return memberIDList;
	}

	/**
	 * Counts messages to the local user whose read ack is still 0; getUnreadMsgID is what sets it
	 * to 1. Returns 0 on an error.
	 */
	public int getUnReadMsgCount()
	{
		Cursor cursor = null;
		try
		{
			String query = "SELECT * FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+" WHERE "+
					DatabaseHelper.KEY_NUM_READ_ACK+" = 0 AND "+DatabaseHelper.KEY_RECEIPIENT +" LIKE " + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
			cursor = mDb.rawQuery(query, null);
			if(cursor == null) return 0;
			return cursor.getCount();
		}
		catch (Exception e)
		{
			Log.v("PTT", "Throws an exceptions as:"+e.toString());
			e.printStackTrace();
			return 0;
		}
		finally
		{
			if(cursor != null)cursor.close();
		}
	}

	/**
	 * This is not read-only: each matching unread message is marked read as it is listed. The
	 * returned IDs are the ones just marked. The update matches on MESSAGE_ID, the sender and
	 * this user as recipient, not on dialog.
	 */
	public ArrayList<Long> getUnreadMsgID(long dialogID, long senderId)
	{
		ArrayList<Long> msgIDList = new ArrayList<Long>();
		Cursor cursor = null;
		try
		{
			String query = "SELECT "+DatabaseHelper.KEY_MESSAGE_ID+" FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+" WHERE "+
					DatabaseHelper.KEY_DIALOG_ID+" = "+dialogID+" AND "+DatabaseHelper.KEY_RECEIPIENT +" LIKE " + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'"
					+" AND "+DatabaseHelper.KEY_NUM_READ_ACK+" = 0 AND "+ DatabaseHelper.KEY_SENDER +" LIKE " + " '"+ String.valueOf(senderId) + "'";
			cursor = mDb.rawQuery(query, null);
			if(cursor != null)
			{
				if(cursor .getCount() > 0)
				{
					cursor.moveToFirst();
					do
					{
						long i = cursor.getLong(cursor.getColumnIndex(DatabaseHelper.KEY_MESSAGE_ID));
						String raedQuery = "UPDATE "+DatabaseHelper.TABLE_CHAT_HISTORY+" SET "+DatabaseHelper.KEY_NUM_READ_ACK+" = 1 WHERE "+
								DatabaseHelper.KEY_MESSAGE_ID+" = "+i + " AND "+DatabaseHelper.KEY_RECEIPIENT +" LIKE " + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'"
								+" AND "+ DatabaseHelper.KEY_SENDER +" LIKE ?";
						// senderId is bound as text, so it is compared with the VARCHAR SENDER as
						// a string.
						mDb.execSQL(raedQuery, new Object[]{String.valueOf(senderId)});
						msgIDList.add(i);
					}while(cursor.moveToNext());
					cursor.close();
					return msgIDList;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if(cursor != null)cursor.close();
		return msgIDList;
	}
	
	/**
	 * Marks the local user's delivered messages in the dialog with an ID below maxMsgID as read by
	 * everyone, by setting NUM_READ_ACK to NUM_EXPECTED_RECEPIENTS. Example: MESSAGE_ID 40 with
	 * maxMsgID 50, 3 expected, 2 delivered and 1 read becomes 3 read, and 40 is added to the list.
	 * A row with no delivery ack, or already at its expected count, is skipped, and maxMsgID
	 * itself is excluded by the strict <.
	 */
	public ArrayList<Long> updateAllMsgRead(long dialogID, long maxMsgID)
	{
		ArrayList<Long> msgIDList = new ArrayList<Long>();
		Cursor cursor = null;
		try
		{
			String query = "SELECT * FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+" WHERE "+
					DatabaseHelper.KEY_DIALOG_ID+" = "+dialogID+" AND "+DatabaseHelper.KEY_SENDER +" LIKE" + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'"
							+" AND "+DatabaseHelper.KEY_MESSAGE_ID+" < "+ maxMsgID+ " AND "+DatabaseHelper.KEY_NUM_DELIVER_ACK+" > 0 AND "
					+DatabaseHelper.KEY_NUM_READ_ACK+" < "+ DatabaseHelper.KEY_NUM_EXPECTED_RECEPIENTS;
			cursor = mDb.rawQuery(query, null);
			if(cursor != null)
			{
				if(cursor .getCount() > 0)
				{
					cursor.moveToFirst();
					do
					{
						long i = cursor.getLong(cursor.getColumnIndex(DatabaseHelper.KEY_MESSAGE_ID));
						int iExpectedAck = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_NUM_EXPECTED_RECEPIENTS));
						int iDeliveryAck =  cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_NUM_DELIVER_ACK));
						int iReadAck =  cursor.getInt(cursor.getColumnIndex(DatabaseHelper.KEY_NUM_READ_ACK));
						String raedQuery = "UPDATE "+DatabaseHelper.TABLE_CHAT_HISTORY+" SET "+DatabaseHelper.KEY_NUM_READ_ACK+" = "+DatabaseHelper.KEY_NUM_EXPECTED_RECEPIENTS+" WHERE "+
								DatabaseHelper.KEY_MESSAGE_ID+" = "+i + " AND "+DatabaseHelper.KEY_SENDER +" LIKE " + " '"+ TCPKeekAliveService.theTCPConnectionInfo.getID().toString() + "'";
						mDb.execSQL(raedQuery);
						msgIDList.add(i);
						Log.v("PTT", "For Message Id: "+i+
								" Num Expeceted Ack:"+iExpectedAck+" Num Delivery Ack:"+iDeliveryAck
								+" Num Read Ack:"+iReadAck);
					}while(cursor.moveToNext());
					cursor.close();
					return msgIDList;
				}
			}
		}
		catch (Exception e)
		{
			Log.v("PTT", "Throws an exceptions as:"+e.toString());
			e.printStackTrace();
		}
		if(cursor != null)cursor.close();
		return msgIDList;
	}
	
	/**
	 * MAX yields one row even for an unknown dialog, and its NULL reads as 0. An error also
	 * returns 0.
	 */
	public Long getRecentTimestampOfDialogueID(long dialogID)
	{
		Cursor cursor = null;
		try
		{

			String query = "SELECT MAX("+ DatabaseHelper.KEY_TIMESTAMP+") FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+
					" WHERE "+
					DatabaseHelper.KEY_DIALOG_ID+"="+dialogID;
			cursor = mDb.rawQuery(query, null);
			if(cursor != null)
			{
				if(cursor .getCount() > 0)
				{
					cursor.moveToFirst();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if(cursor != null && !cursor.isClosed())
				cursor.close();
			return 0L;
		}
		Long timestamp = cursor.getLong(0);
		if(cursor != null && !cursor.isClosed())
			cursor.close();
		return timestamp;
	}

	/**
	 * distinct=true gives one row per DIALOG_ID. The caller owns the cursor and must close it;
	 * null is returned on an error.
	 */
	public Cursor getChatSessionsHistory()
	{
		try{
			String[] colums = new String[]{DatabaseHelper.KEY_DIALOG_ID};
			return mDb.query(true, DatabaseHelper.TABLE_CHAT_HISTORY, colums, null, null, null, null, null, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Starts a ChatHistory task on the shared thread pool and returns at once; the rows arrive
	 * later through onChatVectorReady. duration counts days: 0 loads nothing and -1 loads the
	 * whole dialog.
	 */
	public void getChatHistory(long dialogID, int duration){
		Log.v("Contacts to sync", "Syncing : 2");
		ChatHistory ch = new ChatHistory(mDb, intermediateWeakRef, dialogID, duration, mCtx);
		ch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Builds one dialog's history on a background thread, turning each row into RowIMData with
	 * display text and a status from 0 to 4, then hands the vector to the listener. It uses the
	 * adapter's SQLiteDatabase directly, so if the adapter is closed first the query throws and
	 * the listener gets null.
	 */
	public static class ChatHistory extends AsyncTask<Long, Void, Void> {

		private SQLiteDatabase mDb;
		private WeakReference<IMIntermediate> intermediateWeakRef;
		@SuppressLint("StaticFieldLeak")
		private Context context;
		private long id;
		private int chat_history_duration;

		public ChatHistory(SQLiteDatabase mDb, WeakReference<IMIntermediate> intermediateWeakRef, long id, int chat_history_duration, Context context){
			this.mDb = mDb;
			this.intermediateWeakRef = intermediateWeakRef;
			this.context = context.getApplicationContext();
			this.id = id;
			this.chat_history_duration = chat_history_duration;
		}

		/**
		 * The listener is called from this worker thread, not from the main thread. It receives
		 * null when the duration is 0 or the query throws, and an empty vector when no rows match.
		 */
		@Override
		protected Void doInBackground(Long... recp) {
			Cursor historyCursor = null;
			Vector<RowIMData> chatVector = null;
			if (chat_history_duration != 0) {
				long timeStamp = 0;
				if (chat_history_duration != -1) {
					// Example: a duration of 7 gives a cutoff of now minus 7 × 86,400,000 =
					// 604,800,000 ms, and only rows with a newer TIMESTAMP are read. -1 leaves
					// timeStamp at 0, which drops the time condition.
					timeStamp = System.currentTimeMillis() - (long) chat_history_duration * SINGLE_DAY_IN_SECONDS;
				}
				try {
					String selection = DatabaseHelper.KEY_DIALOG_ID + " = " + id + (timeStamp == 0 ? "" : " AND " + DatabaseHelper.KEY_TIMESTAMP + " > " + timeStamp);
					// Ordered by TIMESTAMP ascending, so the vector runs from oldest to newest.
					historyCursor = mDb.query(DatabaseHelper.TABLE_CHAT_HISTORY, DatabaseHelper.chatHistoryColumns, selection, null, null, null, DatabaseHelper.KEY_TIMESTAMP);
					chatVector = new Vector<>();
					if (historyCursor != null && historyCursor.getCount() > 0) {
						historyCursor.moveToFirst();
						Log.v("PTT", "History Count table" + historyCursor.getCount());
						// kept across rows: a row that sets neither keeps the previous row's value
						long timestampLong = 0;
						int messageStatus = 0;
						do {
							try {
								String name = historyCursor.getString(historyCursor.getColumnIndex(DatabaseHelper.KEY_NAME));
								String sender = historyCursor.getString(historyCursor.getColumnIndex(DatabaseHelper.KEY_SENDER));
								String msg = historyCursor.getString(historyCursor.getColumnIndex(DatabaseHelper.KEY_MESSAGE));
								String timestamp = historyCursor.getString(historyCursor.getColumnIndex(DatabaseHelper.KEY_TIMESTAMP));
								long messageID = historyCursor.getInt(historyCursor.getColumnIndex(DatabaseHelper.KEY_MESSAGE_ID));
								boolean isResent = historyCursor.getInt(historyCursor.getColumnIndex(DatabaseHelper.KEY_IS_RESENT)) == 1;
								boolean isFilePath = historyCursor.getInt(historyCursor.getColumnIndex(DatabaseHelper.KEY_IS_FILE_PATH)) == 1;
								int mediaStatus = historyCursor.getInt(historyCursor.getColumnIndex(DatabaseHelper.KEY_MEDIA_STATUS));
								int priority = historyCursor.getInt(historyCursor.getColumnIndex(DatabaseHelper.KEY_PRIORITY));
								try {
									timestampLong = Long.parseLong(timestamp);
									// On success the shown time is the formatted text; if parsing
									// fails, the raw column text is shown instead.
									timestamp = DateUtil.INSTANCE.getTime(context, timestampLong);
								} catch (NumberFormatException ne) {
									ne.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
								int messageSendingStatus = historyCursor.getInt(historyCursor.getColumnIndex(DatabaseHelper.KEY_MESSAGE_SENDING_STATUS));
								int iDeliveryAck = historyCursor.getInt(historyCursor.getColumnIndex(DatabaseHelper.KEY_NUM_DELIVER_ACK));
								int iReadAck = historyCursor.getInt(historyCursor.getColumnIndex(DatabaseHelper.KEY_NUM_READ_ACK));
								historyCursor.getInt(historyCursor.getColumnIndex(DatabaseHelper.KEY_NUM_EXPECTED_RECEPIENTS));
								// 4 = read, 3 = delivered, 2 = sent, 1 = failed, 0 = waiting
								if (iReadAck >= 1)
									messageStatus = 4;
								else if (iDeliveryAck >= 1)
									messageStatus = 3;
								else if (messageSendingStatus == 2)
									messageStatus = 2;
								else if (messageSendingStatus == 1)
									messageStatus = 1;
								else if (messageSendingStatus == 0)
									messageStatus = 0;
								// A row with an empty name or message is read in full but never
								// added to the vector.
								boolean nameExists = !JalsaNoMain.isEmptyString(name);
								boolean messageExists = !JalsaNoMain.isEmptyString(msg);
								boolean isIncoming = true;
								// A sender that is not a number throws here, and the inner catch
								// skips just this row.
								long ID = Long.parseLong(sender);
								String displayName = MTUtil.getContextOrApplicationContext(context).getString(R.string.me);

								// A row sent from the local ID is outgoing and keeps the "me"
								// string resource as its label; only incoming rows look up a
								// sender name.
								if ((TCPKeekAliveService.theTCPConnectionInfo.getID() != null
										&& TCPKeekAliveService.theTCPConnectionInfo.getID() != 0 && TCPKeekAliveService.theTCPConnectionInfo.getID() == ID)) {
									isIncoming = false;
								} else {
									// If the listener has been collected, the task returns here.
									// onChatVectorReady is then never called, and the cursor is
									// closed first.
									if (intermediateWeakRef.get() == null) { historyCursor.close(); return null; }
									// The name from the listener is preferred; when it is empty,
									// the NAME stored in the row is used.
									String senderNameFromId = intermediateWeakRef.get().getNameFromIdForIM(ID);
									if (TextUtils.isEmpty(senderNameFromId))
										senderNameFromId = name;

									// a stored name that is a form of "me" keeps the local "me" label
									if (!name.equals("*(<~") && !name.equalsIgnoreCase(displayName)
											&& !name.equalsIgnoreCase("me")
											&& !name.equalsIgnoreCase("Moi")
											&& !name.equalsIgnoreCase("Eu")
											&& !name.equalsIgnoreCase("Yo")
											&& !name.equalsIgnoreCase("Ich")
											&& !name.equalsIgnoreCase("Me")
									) {
										displayName = senderNameFromId;
									}
								}
								if (nameExists && messageExists) {
									// Text is the label, the formatted time in brackets, a
									// newline, then the message.
									chatVector.add(new RowIMData(displayName + " (" + timestamp + "): \n"
											+ msg, messageID, messageStatus, isResent, isIncoming, isFilePath, mediaStatus, timestampLong, priority, sender));
								}
							} catch (Exception ignored) {
								ignored.printStackTrace();
							}
						} while (historyCursor.moveToNext());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Reached on every path except the early return above, so the cursor is closed whether
			// or not any rows were read.
			if (historyCursor != null) historyCursor.close();
			if (intermediateWeakRef.get() != null)
				intermediateWeakRef.get().onChatVectorReady(chatVector);
			return null;
		}
	}

	/**
	 * id -1 uses the where clause "1", which matches and deletes every chat row; any other value
	 * deletes one dialog's rows. Returns true when at least one row was removed.
	 */
	public  boolean eraseChatHistory(long id){
		Log.w("Delete Chat History", "Deleting data at : " + id);
		String selection = id != -1 ? DatabaseHelper.KEY_DIALOG_ID + " = " + id : "1";
		int rowsAffected = mDb.delete(DatabaseHelper.TABLE_CHAT_HISTORY, selection, null);
		Log.w("Delete Chat History", "No of rows delted : " + rowsAffected);
		return rowsAffected > 0;
	}

	/** Deletes the one chat row of this sender at this timestamp (the unique message index). */
	public boolean deleteMessage(String sender, long timestamp)
	{
		return mDb.delete(DatabaseHelper.TABLE_CHAT_HISTORY, DatabaseHelper.KEY_SENDER + " = ? AND " + DatabaseHelper.KEY_TIMESTAMP + " = ?",
				new String[] { sender, String.valueOf(timestamp) }) > 0;
	}

	/**
	 * Returns false when delete reports no rows or throws. The log line in the catch reads
	 * mDb.isOpen(), so it expects mDb to be non-null.
	 */
	public boolean clearAllChatHistoryLog()
	{
		boolean ret = true;
		try{
			int i = mDb.delete(DatabaseHelper.TABLE_CHAT_HISTORY, null, null);
			if (i <= 0) ret = false;
		}catch(Exception e)
		{
			Log.v("PTT", "failed to delete chatHistoryLog in database, mDB open="+mDb.isOpen()+" mDbHelper null="+(mDbHelper==null)+", "+e.getMessage());
			e.printStackTrace(); ret = false;
		}
		return ret;
	}


	/**
	 * True when the chat table has any row at all; it selects every row just to count them.
	 */
	public boolean checkContactAvailableInDb(){
		boolean ret	 = false;
		String countQuery = "SELECT  * FROM " + DatabaseHelper.TABLE_CHAT_HISTORY;
		Cursor cursor = mDb.rawQuery(countQuery, null);
		if(cursor != null && cursor.getCount() > 0)
			ret = true;
		if(cursor!=null)cursor.close();

		return ret;
	}


	/**
	 * Inserts the file unread, with DURATION left to its default of 0. A FILE_ID that already
	 * exists makes insertOrThrow raise SQLException, which is caught and logged.
	 */
	public boolean addBurstFiles(String stringExtra, long f_id) {
		ContentValues val = createFileContextValues(stringExtra, f_id, false, 0);
		long i = -1;
		try
		{
			i = mDb.insertOrThrow(DatabaseHelper.TABLE_FILE_OPERATIONS, null, val);
		}catch(SQLException sqlE)
		{
			Log.e("PTT", "Files: Creating table problem SQL Exception: " + sqlE.getMessage());
			sqlE.printStackTrace();
		}
		return i == -1 ? true : false;
	}

	/**
	 * Returns IS_READ as text, "1" or "0". An empty string means no row has this FILE_ID; since
	 * FILE_ID is the primary key, at most one row can match.
	 */
	public String getFileRead(long f_id) 
	{
		String read = "";
		Log.v("File", "Index: Update ID to check read "+f_id);
		String query = "SELECT "+DatabaseHelper.KEY_IS_READ
				+" FROM "+DatabaseHelper.TABLE_FILE_OPERATIONS + " WHERE " + DatabaseHelper.KEY_FILE_ID + " = "+f_id;
		Cursor cursor = mDb.rawQuery(query, null);
		if(cursor != null && cursor.moveToFirst())
		{
			cursor.moveToFirst();
			do
			{
				read =  cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_IS_READ));
				Log.d("File", "Index: Update status of read"+ read);
				if(read != null && !read.equalsIgnoreCase(""))
					break;
			}while(cursor.moveToNext());
			cursor.close();
		}
		if(cursor != null && !cursor.isClosed()) cursor.close();
		return read;
	}

	/**
	 * Follows the same pattern as getFileRead for DURATION: the stored number as text, or "" when
	 * no row matches or the query throws.
	 */
	public String getDuration(long f_id) {
		String duration="";
		Cursor cursor = null;
		try {
			Log.v("File", "Files: Update ID to check read " + f_id);
			String query = "SELECT " + DatabaseHelper.KEY_DURATION
					+ " FROM " + DatabaseHelper.TABLE_FILE_OPERATIONS + " WHERE " + DatabaseHelper.KEY_FILE_ID + " = " + f_id;
			cursor = mDb.rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst()) {
				cursor.moveToFirst();
				do {
					duration = cursor.getString(cursor.getColumnIndex(DatabaseHelper.KEY_DURATION));
					Log.d("File", "Files: File duration" + duration);
					if (duration != null && !duration.equalsIgnoreCase(""))
						break;
				} while (cursor.moveToNext());
				cursor.close();
			}
		}catch (Exception e){
			e.printStackTrace();
			return "";
		}finally {
			if (cursor != null && !cursor.isClosed()) cursor.close();
		}
		return duration;
	}

	/**
	 * True when a row with this FILE_ID exists; a failing query is not caught here.
	 */
	public boolean fileExists(long fileID){
		Log.v("File", "Files: Update ID to check file " + fileID);
		String query = "SELECT * FROM " + DatabaseHelper.TABLE_FILE_OPERATIONS + " WHERE " + DatabaseHelper.KEY_FILE_ID + " = " + fileID;
		Cursor cursor = mDb.rawQuery(query, null);
		if(cursor != null && cursor.moveToFirst())
		{
			cursor.moveToFirst();
			if (cursor.getCount() > 0){
				cursor.close();
				return true;
			}
			cursor.close();
		}
		if(cursor != null && !cursor.isClosed()) cursor.close();
		return false;
	}

	/**
	 * Rewrites FILE_NAME and IS_READ on the row with this FILE_ID; passing a duration of 0 leaves
	 * DURATION untouched. When no row matches, nothing changes. The getFileRead call afterwards
	 * only logs the stored value.
	 */
	public boolean updateReadUnread(String stringExtra, long f_id, boolean isRead) 
	{
		ContentValues val = createFileContextValues(stringExtra, f_id, isRead, 0);
		Log.v("File", "Index: Update ID to update "+f_id+" is read "+isRead);
		long i = -1;
		try
		{
			i = mDb.updateWithOnConflict(DatabaseHelper.TABLE_FILE_OPERATIONS, val, DatabaseHelper.KEY_FILE_ID + "=?",
					new String[] { String.valueOf(f_id) }, SQLiteDatabase.CONFLICT_FAIL);
		}catch(Exception e)
		{
			Log.v("File", "Files: Update Exception in updating "+e.getMessage());
			e.printStackTrace();
		}
		Log.w("File", "Files: Update updated " + i);
		getFileRead(f_id);
		return i == -1;
	}

	/**
	 * Writes the new DURATION when it is above 0. Because createFileContextValues is given false,
	 * the same update also sets IS_READ to 0 and FILE_NAME to stringExtra on that row.
	 */
	public boolean updateDuration(String stringExtra, long f_id, int duration)
	{
		ContentValues val = createFileContextValues(stringExtra, f_id, false, duration);
		Log.v("File", "Files: Update ID to update "+f_id + " duration "+duration);
		long i = -1;
		try
		{
			i = mDb.update(DatabaseHelper.TABLE_FILE_OPERATIONS, val, DatabaseHelper.KEY_FILE_ID + "=?",
					new String[] { String.valueOf(f_id) });
		}catch(Exception e)
		{
			Log.e("File", "Index: Update Exception in updating "+e.getMessage());
			e.printStackTrace();
		}
		Log.w("File", "Files: Update updated " + i);
		getFileRead(f_id);
		return i == -1 ? true : false;
	}


	/**
	 * The only method that opens the database itself when mDb is null; it returns 0 if that still
	 * fails. It matches MESSAGE_ID for any sender, reads the first row, and returns 0 when there
	 * is none or when an SQLException or cursor index error occurs.
	 */
	public int getIsMessageResent(long msgID)
	{
		Cursor cursor = null;
		try
		{
			Log.v("DbAdapter", "getIsMessageResent()");
			if(mDb == null){
				open();
				if(mDb==null) return 0;
			}
			String query = "SELECT "+"IS_RESENT"
					+" FROM "+ DatabaseHelper.TABLE_CHAT_HISTORY +
					" WHERE " +DatabaseHelper.KEY_MESSAGE_ID + " = ?";
			cursor = mDb.rawQuery(query, new String[]{String.valueOf(msgID)});
			if(cursor!=null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				int resent =  cursor.getInt(0);
				Log.v("PTT", "isResent: "+resent);
				cursor.close();
				return resent;
			}

		}catch(SQLException se)
		{
		}catch (CursorIndexOutOfBoundsException e) {
		}
		if(cursor!=null)cursor.close();
		return 0;
	}

	/**
	 * Reads SENDER as a number and compares it with the local ID. Returns true for a message from
	 * someone else, and false for the user's own message or when no row has this ID.
	 */
	public boolean isIncoming(long msgID){
		Cursor cursor = null;
		try
		{
			String query = "SELECT * FROM "+DatabaseHelper.TABLE_CHAT_HISTORY+" WHERE "+DatabaseHelper.KEY_MESSAGE_ID +" = "+msgID;
			cursor = mDb.rawQuery(query, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if(cursor != null && cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			long senderId = cursor.getLong(cursor.getColumnIndex(DatabaseHelper.KEY_SENDER));
			cursor.close();

			return senderId != TCPKeekAliveService.theTCPConnectionInfo.getID();
		}
		if(cursor != null)cursor.close();
		return false;
	}

}
