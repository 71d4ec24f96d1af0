/*
 * Opens the SQLite database of recharge records through one shared helper per process. getInstance
 * is synchronized, so concurrent first calls build only one helper. updateRechargeRecord upserts
 * one row by product_id.
 */
package com.qualatec.securitypay.bdpx;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The Baidu channel's recharge records, one row a product, in SQLite. */
public class DemoDBDao extends SQLiteOpenHelper {
	private static DemoDBDao instance;

	private DemoDBDao(Context context) {
		// Keeps the application context, so no Activity is held by the singleton; the database is
		// at version 1 and its table is made by onCreate.
		super(context.getApplicationContext(), "bdpx_recharge.db", null, 1);
	}

	public static synchronized DemoDBDao getInstance(Context context) {
		if (instance == null) {
			instance = new DemoDBDao(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE recharge_record (product_id TEXT PRIMARY KEY, price TEXT, status TEXT, amount TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void updateRechargeRecord(DemoRecordData data) {
		// INSERT OR REPLACE on the product_id key replaces an existing row, so recording the same
		// product twice leaves only the second price, status and amount.
		getWritableDatabase().execSQL(
				"INSERT OR REPLACE INTO recharge_record (product_id, price, status, amount) VALUES (?, ?, ?, ?)",
				new Object[] { data.productId, data.price, data.status, data.amount });
	}
}
