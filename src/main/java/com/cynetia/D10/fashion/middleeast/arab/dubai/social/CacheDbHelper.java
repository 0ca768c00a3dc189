/*
 * Opens the local SQLite cache file at schema version 1 and creates the single content table when
 * the database is first made. Any version change drops that table and rebuilds it empty, so cached
 * rows do not survive an upgrade.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Db helper for the local content cache.
 * 
 */
public class CacheDbHelper extends SQLiteOpenHelper {

	public CacheDbHelper(Context context) {
		super(context, "data_cache.db", null, 1);
	}

	/**
	 * 创建表
	 */
	private void createTable(SQLiteDatabase db) {
		// IF NOT EXISTS lets onUpgrade call this after its drop without failing. CreateDate
		// defaults to the insert time, which SQLite's DATETIME('NOW') gives in UTC.
		db.execSQL(new StringBuilder()
			.append("CREATE TABLE IF NOT EXISTS [cynetia_content] ( ")
			.append("[cid] INTEGER NOT NULL, ")
			.append("[category] INTEGER NOT NULL, ")
			.append("[ctitle] VARCHAR(100) NOT NULL DEFAULT (''), ")
			.append("[clicks] INTEGER DEFAULT ('0'), ")
			.append("[favorites] INTEGER DEFAULT ('0'), ")
			.append("[comments] INTEGER DEFAULT ('0'), ")
			.append("[icon] VARCHAR(100) DEFAULT (''), ")
			.append("[desc] VARCHAR(200) Default (''), ")
			.append("[onlineTime] DATETIME, ")
			.append("[type] INTEGER DEFAULT ('0'), ")
			.append("[CreateDate] DATETIME NOT NULL DEFAULT (DATETIME('NOW')) ) ")
		.toString());
	}
	
	private void dropTable(SQLiteDatabase db) {
		db.execSQL(new StringBuilder()
			.append("DROP TABLE IF EXISTS [cynetia_content];")
		.toString());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping first lets the recreate apply the current schema in full.
		dropTable(db);
		onCreate(db);
		Log.i("DBHelper", "onUpgrade");
	}

}
