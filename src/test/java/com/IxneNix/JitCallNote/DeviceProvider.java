/*
 * Answers contacts and call-log queries from two in-memory SQLite tables kept in one static
 * database, so the static helpers and every provider instance share the same rows. Tests fill the
 * tables with addContact and addCall and empty them with clear. query turns the URI path into a
 * selection on the right table, keeping the real column names. Inserts, updates and deletes
 * through the provider API change nothing.
 */
package com.IxneNix.JitCallNote;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

/**
 * Test data: the device's contacts and call log providers, as in-memory SQLite tables that
 * answer the queries the app makes with their real column names.
 */
public class DeviceProvider extends ContentProvider
{
	/**
	 * Because db is static, rows added by tests are the rows every instance reads. addContact and
	 * addCall need onCreate to have run first, since both write to db.
	 */
	static SQLiteDatabase db;

	@Override
	public boolean onCreate()
	{
		// Only the first onCreate builds the tables; later instances reuse them, and clear empties
		// the rows but keeps the schema.
		if (db == null) {
			// A null path gives an in-memory database that lasts only as long as the process.
			db = SQLiteDatabase.create(null);
			// One wide table serves both the contact queries and the phone-number queries; data2
			// and type default to 2 for every row.
			db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, display_name_primary TEXT,"
					+ " lookup TEXT, photo_uri TEXT, photo_thumb_uri TEXT, photo_id INTEGER, has_phone_number INTEGER, starred INTEGER DEFAULT 0, in_visible_group INTEGER DEFAULT 1,"
					+ " sort_key TEXT, number TEXT, data1 TEXT, data2 INTEGER DEFAULT 2, data3 TEXT, type INTEGER DEFAULT 2, label TEXT, mimetype TEXT)");
			db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER, type INTEGER, name TEXT)");
		}
		return true;
	}

	/** Drops all rows, for a test's fresh start. */
	public static void clear()
	{
		if (db != null) {
			db.delete("contacts", null, null);
			db.delete("calls", null, null);
		}
	}

	/** A contact with one phone number: one row serves the contacts and the phones queries. */
	public static void addContact(long id, String name, String number)
	{
		ContentValues v = new ContentValues();
		v.put("_id", id);
		// _id and contact_id hold the same value, so a lookup by either finds the row.
		v.put("contact_id", id);
		v.put("display_name", name);
		v.put("display_name_primary", name);
		v.put("sort_key", name);
		// The lookup key is "key" plus the id, for example "key1", which the lookup branch of
		// query compares with the third path segment.
		v.put("lookup", "key" + id);
		v.put("has_phone_number", 1);
		v.put("number", number);
		v.put("data1", number);
		// The phone item MIME type lets queries for phone data pick this row too.
		v.put("mimetype", "vnd.android.cursor.item/phone_v2");
		db.insert("contacts", null, v);
	}

	public static void addCall(String number, long date, long durationSeconds, int type)
	{
		ContentValues v = new ContentValues();
		v.put("number", number);
		v.put("date", date);
		v.put("duration", durationSeconds);
		v.put("type", type);
		db.insert("calls", null, v);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder)
	{
		List<String> path = uri.getPathSegments();
		// Only a first path segment of "calls" reads the calls table; every other URI reads
		// contacts.
		String table = "calls".equals(path.get(0)) ? "calls" : "contacts";
		String last = uri.getLastPathSegment();
		// The branches are tried in order, and the first match replaces the caller's selection and
		// arguments; a URI that matches none keeps the caller's own.
		if (path.contains("lookup") && path.size() > 2) {
			selection = "lookup = ?";
			args = new String[] { path.get(2) };
		} else if (path.contains("filter") && !"filter".equals(last)) {
			selection = "display_name LIKE ?";
			args = new String[] { "%" + last + "%" };
		} else if ("phone_lookup".equals(path.get(0))) {
			selection = "number = ?";
			args = new String[] { last };
		} else if ("contacts".equals(path.get(0)) && path.size() > 1 && last.matches("\\d+")) {
			selection = "_id = ?";
			args = new String[] { last };
		}
		return db.query(table, projection, selection, args, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// Inserts through the provider are ignored and return null; rows come only from the static
		// helpers.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
