/*
 * Keeps one SQLite database file under the app's data directory. On construction it copies a
 * bundled asset database into place if no openable file is there, then opens it read-write with
 * foreign keys on and keeps the handle in the public db field. Every other method works through
 * that shared handle. Raw queries return cursors. The insert and update helpers build
 * ContentValues from an object's public fields by reflection, and the fetch helpers turn each
 * cursor row into a new object through ClassUtils. The constructor must finish before db is used,
 * and close releases both db and the helper's own connection.
 */
package com.pridedor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pridedor.global.ClassUtils;
import com.pridedor.global.Constants;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class DBConnect extends SQLiteOpenHelper
{
	/**
	 * Passed to SQLiteOpenHelper, but onCreate and onUpgrade are empty, so changing it triggers no
	 * schema work here.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * DB_PATH plus DB_NAME is the full file path used by checkDataBase, copyDataBase, openDataBase
	 * and copyCacheToMain.
	 */
	private String DB_NAME;
	private String DB_PATH;

	/**
	 * Replaced on each openDataBase call. It stays null if the open in the constructor failed, and
	 * every method that uses it then fails.
	 */
	public SQLiteDatabase db;
	private final Context myContext;

	public DBConnect(Context context, String DB_NAME)
	{
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		// DB_PATH and DB_NAME must be set before the try block, because createDataBase and
		// openDataBase build the file path from them.
		DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		this.DB_NAME = DB_NAME;

		// Exceptions are printed and swallowed here. A failed asset copy surfaces as an Error,
		// which these catches do not trap, so it propagates out of the constructor.
		try
		{
			createDataBase();
			openDataBase();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Copies the asset only when checkDataBase cannot open the file. An existing file is kept as
	 * it is, so later changes to the asset never reach an installed copy.
	 */
	public void createDataBase() throws Exception
	{
		boolean dbExist = checkDataBase();

		if (dbExist)
		{
			System.out.println("Database Exist");
		}
		else
		{
			// Lets the helper create its database under DB_NAME first, so the databases directory
			// exists before copyDataBase opens its output stream and overwrites that file.
			getReadableDatabase();
			try
			{
				copyDataBase();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Rethrows as an Error carrying only the message, so the original exception type
				// and stack are lost to the caller.
				throw new Error(e.getMessage());
			}
		}
	}

	/**
	 * Existence is judged by whether a read-write open succeeds, so a missing file and an
	 * unopenable file both return false. The probe handle is closed at once, which is why the
	 * printed isOpen value is false.
	 */
	private boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;
		boolean flag = false;

		try
		{
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		}
		catch (Exception e)
		{
			System.out.println("database does't exist yet.");
		}

		if (checkDB != null)
		{
			checkDB.close();
			System.out.println("My db is:- " + checkDB.isOpen());
			flag = true;
		}
		return flag;
	}

	/**
	 * Copies the cache database file over the main database file.
	 * 
	 * @param objCache
	 * @throws IOException
	 */
	public void copyCacheToMain(DBConnect objCache) throws IOException
	{
		// Copies the whole file byte for byte in 1024-byte chunks. The target is overwritten while
		// this object's db handle may still be open on it.
		String inFileName = objCache.DB_PATH + objCache.DB_NAME;
		InputStream myInput = new FileInputStream(inFileName);

		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop. It returns 0 only for a
		// zero-length buffer.
		while ((length = myInput.read(buffer)) > 0)
		{
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();
		myOutput.close();
		myInput.close();
		Log.d("CTM", "Cache To Main Database Copied !");
	}

	private void copyDataBase() throws Exception
	{
		try
		{
			// The source is always this one asset, whatever DB_NAME is, so every DBConnect without
			// an existing file starts from the same content.
			InputStream myInput = myContext.getAssets().open("BCSCardio.sqlite");

			String outFileName = DB_PATH + DB_NAME;

			OutputStream myOutput = new FileOutputStream(outFileName);

			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0)
			{
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
			myOutput.close();
			myInput.close();

			System.out.println(DB_NAME + "Database Copied !");
		}

		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Closes any earlier handle first, so repeated calls do not leave a second connection open.
	 */
	public void openDataBase() throws SQLException
	{
		String myPath = DB_PATH + DB_NAME;
		if (db != null)
		{
			if (db.isOpen())
				db.close();
		}
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("PRAGMA foreign_keys=ON;");
	}

	/**
	 * Closes the handle opened by openDataBase, then lets the helper close any connection it
	 * opened itself, such as the one from getReadableDatabase.
	 */
	@Override
	public synchronized void close()
	{
		if (db != null)
		{
			db.close();
			System.out.println("My db is:- " + db.isOpen());
		}
		super.close();
	}

	/**
	 * Failures are only logged, so the caller cannot tell whether the statement ran.
	 */
	public synchronized void execNonQuery(String strSQL)
	{
		try
		{
			db.execSQL(strSQL);
			Log.d("SQL", strSQL);
		}
		catch (Exception ex)
		{
			Log.e("Err", ex.getMessage());
		}
	}

	/**
	 * Returns null on failure. On success the caller owns the cursor and must close it.
	 */
	public synchronized Cursor execQuery(String strSQL)
	{
		Cursor c = null;
		try
		{
			c = db.rawQuery(strSQL, null);
			Log.d("SQL", strSQL);
		}
		catch (Exception ex)
		{
			Log.e("Err", ex.getMessage());
		}
		return c;
	}

	/**
	 * Equivalent to selecting all columns and rows of tableName. Returns null on failure.
	 */
	public synchronized Cursor getFullTable(String tableName)
	{
		Cursor c = null;
		try
		{
			c = db.query(tableName, null, null, null, null, null, null);
		}
		catch (Exception ex)
		{
			Log.e("Err", ex.getMessage());
		}
		return c;
	}

	/**
	 * Runs a full-table query only to read its column names. Each name is stored as both key and
	 * value. The cursor is closed in finally, and an unknown table yields an empty map.
	 */
	public synchronized HashMap<String, String> getColumns(String tableName)
	{
		Cursor cursor = null;
		HashMap<String, String> colums = new HashMap<String, String>();
		try
		{
			cursor = db.query(tableName, null, null, null, null, null, null);
			for (int i = 0; i < cursor.getColumnCount(); i++)
			{
				colums.put(cursor.getColumnName(i), cursor.getColumnName(i));
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return colums;
	}

	/**
	 * Each entry of parameters binds to the next ? in strSQL, in order. Returns null on failure.
	 */
	public synchronized Cursor execQuery(String strSQL, String[] parameters)
	{
		Cursor c = null;
		try
		{
			c = db.rawQuery(strSQL, parameters);
			Log.d("SQL", strSQL);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return c;
	}

	/**
	 * Writes every public field not named as "field=?" in where, with each value cast to String.
	 * The check is a substring match: with where "userid=?", a field named id is skipped too,
	 * because "id=?" occurs inside it. A non-String field throws ClassCastException, which is
	 * caught, so nothing is updated and -1 is returned. Otherwise the result is the number of rows
	 * changed.
	 */
	public int update(String tableName, Object myObj, String where, String[] whereArgs)
	{
		ContentValues initialValues = new ContentValues();
		Field[] fields = myObj.getClass().getFields();
		int result = -1;
		try
		{
			for (Field field : fields)
			{
				String strClm = field.getName() + "=?";

				if (where.indexOf(strClm) == -1)
					initialValues.put(field.getName(), (String) field.get(myObj));
			}

			result = db.update(tableName, initialValues, where, whereArgs);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Like update, but int, double and boolean fields keep their types. Other fields are cast to
	 * String and written only when non-empty and not "<null>", so those columns keep their stored
	 * values.
	 */
	public int updateCardio(String tableName, Object myObj, String where, String[] whereArgs)
	{
		ContentValues initialValues = new ContentValues();
		Field[] fields = myObj.getClass().getFields();
		int result = -1;
		try
		{
			for (Field field : fields)
			{
				String strClm = field.getName() + "=?";

				if (where.indexOf(strClm) == -1)
				{
					Class<?> retType = field.getType();
					if (int.class.equals(retType))
					{
						int value = (int) field.get(myObj);
						initialValues.put(field.getName(), value);
					}
					else if (double.class.equals(retType))
					{
						double value = (double) field.get(myObj);
						initialValues.put(field.getName(), value);
					}
					else if (boolean.class.equals(retType))
					{
						boolean value = (boolean) field.get(myObj);
						initialValues.put(field.getName(), value);
					}
					else
					{
						String value = (String) field.get(myObj);
						if (value != null && value.length() > 0 && !value.equalsIgnoreCase("<null>"))
							initialValues.put(field.getName(), value);
					}
				}
			}
			com.pridedor.global.Log.v("Update query whereClause :" + where);
			// Reads whereArgs[0], so a null or empty whereArgs throws here. The exception is
			// caught and the method returns -1.
			com.pridedor.global.Log.v("Update query whereArg :" + whereArgs[0]);
			result = db.update(tableName, initialValues, where, whereArgs);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Builds typed values like updateCardio, but leaves out any field named userID, matched
	 * case-insensitively. Returns the new row id, or -1 if reflection or the insert fails.
	 */
	public long insertCardio(String tableName, Object myObj)
	{
		ContentValues initialValues = new ContentValues();
		Field[] fields = myObj.getClass().getFields();
		long result = -1;
		try
		{
			for (Field field : fields)
			{
				// The userID column is not inserted
				if (field.getName().equalsIgnoreCase("userID"))
				{
					// The cast requires userID to be an int field. Any other type throws, and the
					// whole insert returns -1.
					int userID = (int) field.get(myObj);
					com.pridedor.global.Log.v("userID not to intsert." + userID);
					continue;
				}

				Class<?> retType = field.getType();
				if (int.class.equals(retType))
				{
					int value = (int) field.get(myObj);
					initialValues.put(field.getName(), value);
				}
				else if (double.class.equals(retType))
				{
					double value = (double) field.get(myObj);
					initialValues.put(field.getName(), value);
				}
				else if (boolean.class.equals(retType))
				{
					boolean value = (boolean) field.get(myObj);
					initialValues.put(field.getName(), value);
				}
				else
				{
					String value = (String) field.get(myObj);
					if (value != null && value.length() > 0 && !value.equalsIgnoreCase("<null>"))
						initialValues.put(field.getName(), value);
				}

			}
			result = db.insertOrThrow(tableName, null, initialValues);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same mapping as insertCardio, except that no field is left out, so a userID field is
	 * inserted too.
	 */
	public long insertCardioInterventions(String tableName, Object myObj)
	{
		ContentValues initialValues = new ContentValues();
		Field[] fields = myObj.getClass().getFields();
		long result = -1;
		try
		{
			for (Field field : fields)
			{
				Class<?> retType = field.getType();
				if (int.class.equals(retType))
				{
					int value = (int) field.get(myObj);
					initialValues.put(field.getName(), value);
				}
				else if (double.class.equals(retType))
				{
					double value = (double) field.get(myObj);
					initialValues.put(field.getName(), value);
				}
				else if (boolean.class.equals(retType))
				{
					boolean value = (boolean) field.get(myObj);
					initialValues.put(field.getName(), value);
				}
				else
				{
					String value = (String) field.get(myObj);
					if (value != null && value.length() > 0 && !value.equalsIgnoreCase("<null>"))
						initialValues.put(field.getName(), value);
				}

			}
			result = db.insertOrThrow(tableName, null, initialValues);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Every public field must be a String. Any other type throws ClassCastException, and -1 is
	 * returned. Empty and "<null>" values are left out, so those columns get their table defaults.
	 */
	public long insert(String tableName, Object myObj)
	{
		ContentValues initialValues = new ContentValues();
		Field[] fields = myObj.getClass().getFields();
		long result = -1;
		try
		{
			for (Field field : fields)
			{
				String value = (String) field.get(myObj);
				if (value != null && value.length() > 0 && !value.equalsIgnoreCase("<null>"))
					initialValues.put(field.getName(), value);

			}
			result = db.insertOrThrow(tableName, null, initialValues);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds one new object per row and passes every column to ClassUtils as text. A SQL NULL
	 * becomes "". A failed query returns an empty list.
	 */
	public ArrayList<Object> fetchAllRows(String strSQL, Object objectClass)
	{
		ArrayList<Object> records = new ArrayList<Object>();
		Cursor cursor = execQuery(strSQL);
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				Object myObj = ClassUtils.newObject(objectClass);
				for (int i = 0; i < cursor.getColumnCount(); i++)
				{
					String key = cursor.getColumnName(i);
					String value = cursor.getString(i);
					value = value == null ? "" : value;
					ClassUtils.objectMapping(myObj, key, value);
				}
				records.add(myObj);
			}
			cursor.close();
		}
		return records;
	}

	/**
	 * Chooses the cursor getter from the column's name, so each column name must match a
	 * QParametersVO constant exactly.
	 */
	public ArrayList<Object> fetchAllRowsOne(String strSQL, Object objectClass)
	{
		ArrayList<Object> records = new ArrayList<Object>();
		Cursor cursor = execQuery(strSQL);
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{

				Object myObj = ClassUtils.newObject(objectClass);
				for (int i = 0; i < cursor.getColumnCount(); i++)
				{
					String key = cursor.getColumnName(i);
					// valueOf is case-sensitive and throws IllegalArgumentException for a name
					// with no constant. Nothing in this method catches it, so one unknown column
					// aborts the fetch.
					Constants.QParametersVO column = Constants.QParametersVO.valueOf(key);
					String cursorVal;
					switch (column)
					{
					case b_gender:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;
					case b_AF:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;

					case b_ra:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;
					case b_renal:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;

					case b_treatedhyp:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;

					case b_type2:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;
					case bmi:
						ClassUtils.objectMapping(myObj, key, cursor.getDouble(i));
						break;
					case ethrisk:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;

					case fh_cvd:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;

					case rati:
						ClassUtils.objectMapping(myObj, key, cursor.getDouble(i));
						break;

					case sbp:
						ClassUtils.objectMapping(myObj, key, cursor.getDouble(i));
						break;

					case smoke_cat:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;
					case town:
						ClassUtils.objectMapping(myObj, key, cursor.getDouble(i));
						break;
					case age:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;
					case noOfFollowUpYears:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;
					case checkRange:
						// Stored as an integer: 0 maps to false, and any other value, for example
						// 2, maps to true.
						if (cursor.getInt(i) == 0)
							ClassUtils.objectMapping(myObj, key, false);
						else
							ClassUtils.objectMapping(myObj, key, true);
						break;
					case totalCholesterol:
						cursorVal = cursor.getString(i);
						ClassUtils.objectMapping(myObj, key, cursorVal);
						break;
					case hdlCholesterol:
						cursorVal = cursor.getString(i);
						ClassUtils.objectMapping(myObj, key, cursorVal);
						break;
					case c_unit:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;
					case userID:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;
					case userName:
						cursorVal = cursor.getString(i);
						ClassUtils.objectMapping(myObj, key, cursorVal);
						break;
					case height:
						cursorVal = cursor.getString(i);
						ClassUtils.objectMapping(myObj, key, cursorVal);
						break;
					case weight:
						cursorVal = cursor.getString(i);
						ClassUtils.objectMapping(myObj, key, cursorVal);
						break;
					case town_selected:
						ClassUtils.objectMapping(myObj, key, cursor.getInt(i));
						break;
					case birthDate:
						cursorVal = cursor.getString(i);
						ClassUtils.objectMapping(myObj, key, cursorVal);
						break;
					case createdTime:
						cursorVal = cursor.getString(i);
						ClassUtils.objectMapping(myObj, key, cursorVal);
						break;
					case modifiedTime:
						cursorVal = cursor.getString(i);
						ClassUtils.objectMapping(myObj, key, cursorVal);

						break;
					case heartAge:
						cursorVal = cursor.getString(i);
						ClassUtils.objectMapping(myObj, key, cursorVal);
						break;
					}
				}
				records.add(myObj);
			}
			cursor.close();
		}
		return records;
	}

	/**
	 * Picks the getter from each cell's stored type rather than from the column name. Returns null
	 * if anything throws, unlike the other fetch methods, which return an empty list.
	 */
	public ArrayList<Object> fetchAllRowsQParametersVO(String strSQL, Object objectClass)
	{
		ArrayList<Object> records = new ArrayList<>();
		Cursor cursor = null;
		try
		{
			cursor = execQuery(strSQL);
			// Reach the wrapped cursor's window through reflection to read each column's type

			CursorWrapper cursorWrapper = new CursorWrapper(cursor);
			// Reads back the cursor the wrapper was given, so it can be cast to
			// AbstractWindowedCursor to reach its CursorWindow. The cast throws if the query
			// returned some other cursor type.
			Field f = CursorWrapper.class.getDeclaredField("mCursor");
			f.setAccessible(true);
			AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) f.get(cursorWrapper);

			if (cursor != null)
			{
				while (cursor.moveToNext())
				{
					// The window is filled, and the position set, only by a move.
					CursorWindow cursorWindow = windowedCursor.getWindow();
					int currentPosition = windowedCursor.getPosition();

					Object myObj = ClassUtils.newObject(objectClass);
					String cursorVal;
					for (int i = 0; i < cursor.getColumnCount(); i++)
					{
						String key = cursor.getColumnName(i);

						// userID columns are never mapped by this method.
						if (key.equalsIgnoreCase("userID"))
							continue;
						// get the type of column for the current cursor
						if (cursorWindow.getType(currentPosition, i) == Cursor.FIELD_TYPE_INTEGER)
						{
							int iColVal = cursor.getInt(i);
							ClassUtils.objectMapping(myObj, key, iColVal);
						}
						// column type is float
						else if (cursorWindow.getType(currentPosition, i) == Cursor.FIELD_TYPE_FLOAT)
						{
							double dColVal = cursor.getDouble(i);
							ClassUtils.objectMapping(myObj, key, dColVal);
						}
						else if (cursorWindow.getType(currentPosition, i) == Cursor.FIELD_TYPE_STRING)
						{
							cursorVal = cursor.getString(i);
							ClassUtils.objectMapping(myObj, key, cursorVal);
						}
						else
						{
							ClassUtils.objectMapping(myObj, key, "");
						}
					}
					records.add(myObj);
				}
				cursor.close();
			}
		}
		catch (Exception e)
		{
			com.pridedor.global.Log.e("ERROR in fetchAllRowsQParametersVO...");
			e.printStackTrace();
			if (cursor != null)
				cursor.close();
			return null;
		}
		return records;
	}

	/**
	 * Converts sex1 and timeyears to int and three named columns to BigDecimal. Every other column
	 * is passed to ClassUtils as a string.
	 */
	public ArrayList<Object> fetchAllRowsBCS(String strSQL, Object objectClass)
	{
		ArrayList<Object> records = new ArrayList<Object>();
		Cursor cursor = execQuery(strSQL);
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				Object myObj = ClassUtils.newObject(objectClass);
				for (int i = 0; i < cursor.getColumnCount(); i++)
				{
					String key = cursor.getColumnName(i);

					if (key.equalsIgnoreCase("sex1"))
					{
						// A null or non-numeric cell throws here, and nothing in this method
						// catches it.
						int value = Integer.parseInt(cursor.getString(i));
						ClassUtils.objectMapping(myObj, key, value);
					}
					else if (key.equalsIgnoreCase("_t"))
					{
						// setScale(10) pads without rounding: "0.5" becomes 0.5000000000. A value
						// with more than 10 decimal places throws ArithmeticException instead.
						BigDecimal value = new BigDecimal(cursor.getString(i)).setScale(10);
						ClassUtils.objectMapping(myObj, key, value);
					}
					else if (key.equalsIgnoreCase("basehaz_death_0_30"))
					{
						BigDecimal value = new BigDecimal(cursor.getString(i)).setScale(10);
						ClassUtils.objectMapping(myObj, key, value);
					}
					else if (key.equalsIgnoreCase("basehaz_cvd_0_30"))
					{
						BigDecimal value = new BigDecimal(cursor.getString(i)).setScale(10);
						ClassUtils.objectMapping(myObj, key, value);
					}
					else if (key.equalsIgnoreCase("timeyears"))
					{
						int value = Integer.parseInt(cursor.getString(i));
						ClassUtils.objectMapping(myObj, key, value);
					}
					else
					{
						String value = cursor.getString(i);
						ClassUtils.objectMapping(myObj, key, value);
					}
				}
				records.add(myObj);
			}
			cursor.close();
		}
		return records;
	}

	/**
	 * Returns the number of rows deleted, or -1 on a caught failure. A null where deletes every
	 * row in the table.
	 */
	public int delete(String tableName, String where, String[] whereArgs)
	{
		int result = -1;
		try
		{
			result = db.delete(tableName, where, whereArgs);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The schema comes only from the copied asset file. Nothing here creates tables.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	/**
	 * No migration runs here, so schema changes have to arrive through the asset copy.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
