/*
 * Defines the schema of the app's local database file and is the helper DBManager opens it
 * through. SQLiteOpenHelper calls onCreate on a fresh database and onUpgrade when the version
 * passed in exceeds the stored one. onCreate issues four CREATE TABLE IF NOT EXISTS statements.
 * onUpgrade drops only Coupon and SearchItem before re-running onCreate, so the two cache tables
 * keep their rows across upgrades.
 */
package com.aldatra.hotel.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.aldatra.hotel.utils.AppUtils;

public class SqliteHelper extends SQLiteOpenHelper {

	/**
	 * Read once at class load, so the database version tracks AppUtils.getVersionCode() and any
	 * rise in it triggers onUpgrade on the next open.
	 */
	private static final int databaseVersion = AppUtils.getVersionCode();

	public SqliteHelper(Context context) {
		super(context, "dfb365.db", null, databaseVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS ");
		sb.append("Coupon").append("(").append("_id")
				.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");

		sb.append("startTime").append(" VARCHAR,");
		sb.append("status").append(" INTEGER,");
		sb.append("description").append(" VARCHAR,");
		sb.append("payNum").append(" INTEGER,");
		sb.append("preuseTime").append(" VARCHAR,");
		sb.append("linkUserActivityId").append(" INTEGER,");
		sb.append("endTime").append(" VARCHAR,");
		sb.append("orderId").append(" INTEGER)");

		StringBuffer searchKey = new StringBuffer();
		searchKey.append("CREATE TABLE IF NOT EXISTS ");
		searchKey.append("SearchItem").append("(").append("_id")
				.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");

		searchKey.append("city").append(" VARCHAR,");
		searchKey.append("key").append(" VARCHAR,");
		searchKey.append("time").append(" INTEGER)");

		StringBuffer cacheTableSb = new StringBuffer();
		cacheTableSb.append("CREATE TABLE IF NOT EXISTS ");
		// No AUTOINCREMENT here: callers supply _id, a cache or hotel id, so a second insert with
		// the same id fails and saves go through update instead.
		cacheTableSb.append("CacheTable").append("(").append("_id")
				.append(" INTEGER PRIMARY KEY, ");
		cacheTableSb.append("content").append(" BLOB,");
		// The default applies only when an insert omits timestamp; DBManager's inserts always
		// supply it.
		cacheTableSb.append("timestamp")
				.append(" DATETIME DEFAULT CURRENT_TIMESTAMP)");

		StringBuffer hotelDetailTableSb = new StringBuffer();
		hotelDetailTableSb.append("CREATE TABLE IF NOT EXISTS ");
		hotelDetailTableSb.append("HotelDetailTable").append("(").append("_id")
				.append(" INTEGER PRIMARY KEY, ");
		hotelDetailTableSb.append("content").append(" BLOB,");
		hotelDetailTableSb.append("timestamp")
				.append(" DATETIME DEFAULT CURRENT_TIMESTAMP)");

		// The statements can run in any order, since no table references another.
		db.execSQL(sb.toString());
		db.execSQL(searchKey.toString());
		db.execSQL(cacheTableSb.toString());
		db.execSQL(hotelDetailTableSb.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS Coupon");
		db.execSQL("DROP TABLE IF EXISTS SearchItem");
		// IF NOT EXISTS lets onCreate run here without failing on the two tables that were not
		// dropped.
		onCreate(db);
	}

}
