/*
 * Wraps one writable SQLite connection, opened through SqliteHelper in the constructor, and offers
 * read and write helpers for four tables: Coupon, SearchItem, CacheTable and HotelDetailTable.
 * Most writes run inside a transaction whose catch turns any exception into a false return, so
 * callers get a boolean rather than an exception. Reads build model objects row by row from
 * cursors, mostly obtained through queryTheCursor, and close each cursor before returning. The
 * shared database field stays open until closeDB, and every other method needs it still open.
 */
package com.aldatra.hotel.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.aldatra.hotel.models.CacheTable;
import com.aldatra.hotel.models.Coupon;
import com.aldatra.hotel.models.SearchItem;
import com.aldatra.hotel.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

	private SqliteHelper helper;
	/**
	 * Opened once in the constructor and shared by every method; after closeDB the other methods
	 * cannot use it.
	 */
	private SQLiteDatabase database;

	public DBManager(Context context) {
		helper = new SqliteHelper(context);
		// getWritableDatabase runs SqliteHelper's onCreate or onUpgrade on first open when needed,
		// so the tables exist before any method here runs.
		database = helper.getWritableDatabase();
	}

	/**
	 * Coupon
	 */

	public boolean synCoupon(List<Coupon> coupons) {

		boolean isSuccess = true;
		// The delete and the inserts share one transaction. If any insert throws, endTransaction
		// runs without setTransactionSuccessful and rolls back, so the old coupons stay and the
		// method returns false.
		database.beginTransaction();
		try {
			database.execSQL("delete from  Coupon");

			// An empty list leaves the table empty and still returns true.
			for (Coupon coupon : coupons) {
				// No _id is given, so Coupon's AUTOINCREMENT key numbers the new rows.
				database.execSQL("INSERT INTO Coupon"
						+ "(startTime,status,description,payNum,preuseTime,linkUserActivityId,"
						+ "endTime,orderId) VALUES(?,?,?,?,?,?,?,?)", new Object[] {
						coupon.getStartTime(), coupon.getStatus(), coupon.getDescription(),
						coupon.getPayNum(), coupon.getPreuseTime(), coupon.getLinkUserActivityId(),
						coupon.getEndTime(), coupon.getOrderId() });
			}

			database.setTransactionSuccessful();
		} catch (Exception ex) {
			isSuccess = false;
		} finally {
			database.endTransaction();
		}
		return isSuccess;
	}

	public List<Coupon> queryCoupons() {
		List<Coupon> allCoupons = new ArrayList<Coupon>();

		// Columns are looked up by name, so the column order in the CREATE statement does not
		// matter here.
		Cursor cursor = queryTheCursor("Coupon");

		while (cursor.moveToNext()) {
			Coupon coupon = new Coupon();
			coupon.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			coupon.setStartTime(cursor
					.getString(cursor.getColumnIndex("startTime")));
			coupon.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			coupon.setDescription(cursor.getString(cursor
					.getColumnIndex("description")));
			coupon.setPayNum(cursor.getInt(cursor.getColumnIndex("payNum")));
			coupon.setPreuseTime(cursor.getString(cursor
					.getColumnIndex("preuseTime")));
			coupon.setLinkUserActivityId(cursor.getInt(cursor
					.getColumnIndex("linkUserActivityId")));
			coupon.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
			coupon.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
			allCoupons.add(coupon);
		}
		cursor.close();
		return allCoupons;
	}

	public List<Coupon> queryUnUsedCoupons() {
		List<Coupon> allCoupons = new ArrayList<Coupon>();

		Cursor cursor = queryTheCursor("Coupon");

		while (cursor.moveToNext()) {

			// Filtering happens in Java after reading each row, not in SQL; for example, rows with
			// status 1, 2, 1 yield two coupons.
			int itemStatus = cursor.getInt(cursor.getColumnIndex("status"));

			// status 1 marks an unused coupon
			if (itemStatus == 1) {
				Coupon coupon = new Coupon();
				coupon.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
				coupon.setStartTime(cursor.getString(cursor
						.getColumnIndex("startTime")));
				coupon.setStatus(itemStatus);
				coupon.setDescription(cursor.getString(cursor
						.getColumnIndex("description")));
				coupon.setPayNum(cursor.getInt(cursor.getColumnIndex("payNum")));
				coupon.setPreuseTime(cursor.getString(cursor
						.getColumnIndex("preuseTime")));
				coupon.setLinkUserActivityId(cursor.getInt(cursor
						.getColumnIndex("linkUserActivityId")));
				coupon.setEndTime(cursor
						.getString(cursor.getColumnIndex("endTime")));
				coupon.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
				allCoupons.add(coupon);
			}
		}
		cursor.close();
		return allCoupons;
	}

	public int getCouponsCount() {
		// This counts all coupons regardless of status, by running SELECT * and taking the
		// cursor's row count.
		Cursor cursor = queryTheCursor("Coupon");
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public void useCouponById(String clickItemUserActivityId) {

		ContentValues values = new ContentValues();
		// status 2 marks a used coupon
		values.put("status", 2);

		// Matches on linkUserActivityId, not _id, and runs outside a transaction. Every row with
		// that id becomes used, and a non-matching id changes nothing without telling the caller.
		database.update("Coupon", values, "linkUserActivityId = ?",
				new String[] { clickItemUserActivityId });
	}

	public boolean clear() {
		boolean isSuccess = true;
		database.beginTransaction();
		try {
			// Only Coupon rows are removed; the search and cache tables are untouched.
			database.execSQL("delete from  Coupon");
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			isSuccess = false;
		} finally {
			database.endTransaction();
		}
		return isSuccess;
	}

	public Cursor queryTheCursor(String tableName) {
		return queryTheCursor(tableName, null);
	}

	public Cursor queryTheCursor(String tableName, String[] selectionArgs) {
		// tableName is placed right after SELECT * FROM, so callers append where or order by
		// clauses to it, as querySearchKey and queryCacheTable do; selectionArgs fill any ? in
		// that text. The caller must close the returned cursor.
		return database.rawQuery("SELECT * FROM " + tableName, selectionArgs);
	}

	public void closeDB() {
		database.close();
	}

	/**
	 * search key
	 */
	public List<SearchItem> findSearchHistory(SearchItem item) {
		// Stays null when no row matches, so callers get null rather than an empty list.
		List<SearchItem> list = null;
		SearchItem searchItem = null;
		Cursor c = database.rawQuery(
				"SELECT _id,time FROM SearchItem where city = ? and key = ?", new String[] {
						item.getCity(), item.getKey() });
		while (c.moveToNext()) {
			if (list == null) {
				list = new ArrayList<SearchItem>();
			}
			searchItem = new SearchItem();
			searchItem.set_id(c.getInt(c.getColumnIndex("_id")));
			searchItem.setTime(c.getLong(c.getColumnIndex("time")));
			// Only _id and time are selected; city and key are copied from the argument because
			// they equal the WHERE values.
			searchItem.setCity(item.getCity());
			searchItem.setKey(item.getKey());
			list.add(searchItem);
		}

		c.close();

		return list;
	}

	public int getLongTimeSearchItem() {
		// Ascending time puts the oldest search first and the loop reads only that row, so the
		// result is the oldest row's _id, or -1 for an empty table.
		Cursor c = database.rawQuery("SELECT _id,time FROM SearchItem ORDER BY time", null);
		int id = -1;
		while (c.moveToNext()) {
			id = c.getInt(c.getColumnIndex("_id"));
			break;
		}
		c.close();
		return id;
	}

	public int querySearchHistoryCount() {
		Cursor cursor = queryTheCursor("SearchItem");
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public boolean insertSearchKey(SearchItem item) {
		boolean isSuccess = true;
		database.beginTransaction();
		try {
			// Inserting the same city and key twice leaves two rows, since the schema has no
			// unique constraint on them.
			database.execSQL("INSERT INTO SearchItem"
					+ "(city,key,time) VALUES(?,?,?)", new Object[] { item.getCity(),
					item.getKey(), item.getTime() });
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			isSuccess = false;
		} finally {
			database.endTransaction();
		}
		return isSuccess;
	}

	public boolean updateSearchKey(SearchItem item) {
		boolean isSuccess = true;
		database.beginTransaction();
		try {
			// Rewrites all three fields of the row with item's _id; an _id that matches nothing
			// changes no row yet still returns true.
			database.execSQL("UPDATE SearchItem"
					+ " SET city=?,key=?,time=? where _id=?",
					new Object[] { item.getCity(), item.getKey(), item.getTime(), item.get_id() });
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			isSuccess = false;
		} finally {
			database.endTransaction();
		}
		return isSuccess;
	}

	public List<SearchItem> querySearchKey() {

		// The order clause rides inside the table name string, giving the newest searches first.
		Cursor c = queryTheCursor("SearchItem order by time desc");
		// Returned as null, not an empty list, when there is no history.
		List<SearchItem> items = null;
		SearchItem item;
		while (c.moveToNext()) {
			if (items == null) {
				items = new ArrayList<SearchItem>();
			}
			item = new SearchItem();
			item.setType(0);
			item.set_id(c.getInt(c.getColumnIndex("_id")));
			item.setCity(c.getString(c.getColumnIndex("city")));
			item.setKey(c.getString(c.getColumnIndex("key")));
			item.setTime(c.getLong(c.getColumnIndex("time")));
			items.add(item);
		}
		c.close();
		return items;
	}

	/**
	 * CacheTable
	 */
	public boolean saveCacheTable(int id, String jsonResponse) {
		// The timestamp comes from AppUtils.getServerTime() and is always written explicitly, so
		// the column's CURRENT_TIMESTAMP default is not used.
		CacheTable table = new CacheTable(id, jsonResponse, AppUtils.getServerTime());
		// Insert or update is picked by a lookup first, so saving the same id twice leaves one
		// row with the newer content and server time.
		if (queryCacheTable(id) == null) {
			return insertCacheTable(table);
		} else {
			return updateCacheTable(table);
		}
	}

	public CacheTable queryCacheTable(int id) {
		CacheTable table = null;
		Cursor cursor = queryTheCursor("CacheTable where _id=?",
				new String[] { String.valueOf(id) });

		// At most one row can match, because _id is the primary key.
		if (cursor.moveToNext()) {
			table = new CacheTable();
			table._id = cursor.getInt(cursor.getColumnIndex("_id"));

			byte[] blob = cursor.getBlob(cursor.getColumnIndex("content"));
			// content is written as a String but read back as a blob; new String decodes those
			// bytes with the platform default charset.
			table.content = new String(blob);

			table.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
		}
		cursor.close();
		return table;
	}

	public boolean insertCacheTable(CacheTable cacheTable) {
		boolean isSuccess = true;
		database.beginTransaction();
		try {
			// Returns false if a row with this _id already exists, because the primary key rejects
			// it; saveCacheTable avoids that by looking up first.
			database.execSQL(
					"INSERT INTO CacheTable(_id,content,timestamp) VALUES(?,?,?)",
					new Object[] { cacheTable._id, cacheTable.content,
							cacheTable.timestamp });
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			isSuccess = false;
		} finally {
			database.endTransaction();
		}
		return isSuccess;
	}

	public boolean updateCacheTable(CacheTable cacheTable) {
		boolean isSuccess = true;
		database.beginTransaction();
		try {
			// Returns true even when no row has this _id, since execSQL reports no row count.
			database.execSQL("UPDATE CacheTable SET content=?,timestamp=? where _id=?",
					new Object[] { cacheTable.content, cacheTable.timestamp,
							cacheTable._id });
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			isSuccess = false;
		} finally {
			database.endTransaction();
		}
		return isSuccess;
	}

	/**
	 * HotelDetailTable
	 */
	public boolean saveHotelDetailTable(int hotelId, String jsonResponse) {
		// Same lookup-then-insert-or-update flow as saveCacheTable, but on HotelDetailTable keyed
		// by hotel id; both tables share the CacheTable model.
		CacheTable table = new CacheTable(hotelId, jsonResponse, AppUtils.getServerTime());
		if (queryHotelDetailTable(hotelId) == null) {
			return insertHotelDetailTable(table);
		} else {
			return updateHotelDetailTable(table);
		}
	}

	public CacheTable queryHotelDetailTable(int hotelId) {
		CacheTable table = null;
		Cursor cursor = queryTheCursor("HotelDetailTable where _id=?",
				new String[] { String.valueOf(hotelId) });

		if (cursor.moveToNext()) {
			table = new CacheTable();
			table._id = cursor.getInt(cursor.getColumnIndex("_id"));

			byte[] blob = cursor.getBlob(cursor.getColumnIndex("content"));
			// Same blob-to-String decoding as queryCacheTable.
			table.content = new String(blob);

			table.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
		}
		cursor.close();
		return table;
	}

	public boolean insertHotelDetailTable(CacheTable cacheTable) {
		boolean isSuccess = true;
		database.beginTransaction();
		try {
			// A hotelId already present violates the primary key, so the insert fails and the
			// method returns false.
			database.execSQL(
					"INSERT INTO HotelDetailTable(_id,content,timestamp) VALUES(?,?,?)",
					new Object[] { cacheTable._id, cacheTable.content,
							cacheTable.timestamp });
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			isSuccess = false;
		} finally {
			database.endTransaction();
		}
		return isSuccess;
	}

	public boolean updateHotelDetailTable(CacheTable cacheTable) {
		boolean isSuccess = true;
		database.beginTransaction();
		try {
			// Like updateCacheTable, a missing hotelId updates nothing and still returns true.
			database.execSQL(
					"UPDATE HotelDetailTable SET content=?,timestamp=? where _id=?",
					new Object[] { cacheTable.content, cacheTable.timestamp,
							cacheTable._id });
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			isSuccess = false;
		} finally {
			database.endTransaction();
		}
		return isSuccess;
	}

}
