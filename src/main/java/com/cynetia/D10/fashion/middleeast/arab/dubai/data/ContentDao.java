/*
 * Stores pages of content entries in a local SQLite table through CacheDbHelper and reads them
 * back. saveContents replaces a category's rows in one transaction, and queryContents pages them
 * out 15 at a time, rebuilding ContentEntry objects. toggleFavor and cancelFavor add or delete the
 * favorite copy of an entry. isExist is the shared presence check; when another method calls it,
 * that method passes releaseDb false so the database it holds stays open. Write transactions take
 * the static LOCK, so writes from different instances do not overlap.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.CacheDbHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Caches ContentEntry rows in table cynetia_content, keyed by cid and category. Category 4 holds
 * favorites. Every public method closes both the database and the helper before it returns.
 */
public class ContentDao
{
	/**
	 * One helper per DAO; each method opens a database from it again after the previous method has
	 * closed it.
	 */
	private CacheDbHelper dbHelper;
	
	
	public ContentDao(Context ctx)
	{
		dbHelper = new CacheDbHelper(ctx);
	}
	
	/**
	 * Caches listData as the page for category, replacing whatever rows that category held.
	 */
	public void saveContents(LinkedList listData, int category)
	{
		SQLiteDatabase db = null;
		
		List<ContentValues> listValue = new ArrayList<ContentValues>();
		
		try
		{
			db = dbHelper.getWritableDatabase();
			
			// If, say, the third item's cid is already stored under category, the method returns
			// before the table is touched, so the first two items are not saved either.
			for (int i = 0; i < listData.size(); i++)
			{
				ContentEntry item = (ContentEntry) listData.get(i);
				
				// an item of this page is already cached: keep the stored data
				if (this.isExist(item.getCid(), category, false))
					return;
				
				ContentValues value = new ContentValues();
				value.put("cid", item.getCid());
				value.put("category", category);
				value.put("ctitle", item.getTitle());
				value.put("clicks", item.getClicks());
				value.put("favorites", item.getFavorites());
				value.put("comments", item.getComments());
				value.put("icon", item.getIcon());
				value.put("desc", item.getDesc());
				value.put("onlineTime", item.getOnlineTime());
				value.put("type", item.getType());
				
				listValue.add(value);
			}
			
			// LOCK serialises this with favorite edits; the delete and the inserts commit together
			// or, on an exception, roll back because setTransactionSuccessful is skipped.
			synchronized (LOCK)
			{
				try
				{
					db.beginTransaction();
					
					db.delete("cynetia_content", "category=?", new String[] { String.valueOf(category) });
					
					for (int i = 0; i < listValue.size(); i++)
					{
						// After the delete, this check only matches a cid inserted earlier in this
						// same loop, so a cid that appears twice in listData is stored once.
						if (!isExist(listValue.get(i).getAsString("cid"), category, false))
							db.insert("cynetia_content", null, listValue.get(i));
					}
					
					db.setTransactionSuccessful();
				}
				catch (Exception ex)
				{
					Log.e("DBTransaction", "insertData():" + ex.toString());
				}
				finally
				{
					db.endTransaction();
					
					if (db != null)
						db.close();
					if (dbHelper != null)
						dbHelper.close();
				}
			}
		}
		catch (Exception ex)
		{
			Log.e("DBTransaction", "insertData():" + ex.toString());
		}
		finally
		{
			if (db != null)
				db.close();
			if (dbHelper != null)
				dbHelper.close();
		}
	}
	
	/**
	 * Reads one page of a category in the order chosen below and returns an empty list on failure.
	 */
	public LinkedList queryContents(int columnWidth, int category, int pageIndex)
	{
		SQLiteDatabase db = null;
		
		Cursor cursor = null;
		
		LinkedList listData = new LinkedList();
		try
		{
			db = dbHelper.getReadableDatabase();
			
			// Pages start at 1: pageIndex 3 gives limit "30,15", which selects rows 31 to 45.
			int start = (pageIndex - 1) * 15;
			int size = 15;
			
			String limit = start + "," + size;
			
			String orderBy = "";
			
			// Favorites (4) sort by CreateDate, categories 1 to 3 by onlineTime, and any other
			// category passes an empty order.
			switch (category)
			{
			case 4:
				orderBy = "CreateDate DESC ";
				break;
			case 1:
				orderBy = "onlineTime DESC ";
				break;
			case 2:
				orderBy = "onlineTime DESC ";
				break;
			case 3:
				orderBy = "onlineTime DESC ";
			}
			
			cursor = db.query("[cynetia_content]", null, "category=?", new String[] { String.valueOf(category) },
					null, null, orderBy, limit);
			
			Random rand = new Random();
			
			while ((cursor != null) && (cursor.moveToNext()))
			{
				ContentEntry item = new ContentEntry();
				item.setCid(cursor.getString(cursor.getColumnIndex("cid")));
				item.setTitle(cursor.getString(cursor.getColumnIndex("ctitle")));
				item.setClicks(cursor.getString(cursor.getColumnIndex("clicks")));
				item.setFavorites(cursor.getString(cursor.getColumnIndex("favorites")));
				item.setComments(cursor.getString(cursor.getColumnIndex("comments")));
				
				// point the icon at its 240 thumbnail unless it already names an image
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				// A stored icon already ending in .jpg is kept as is, so a value adjusted once is
				// not extended a second time.
				if (!icon.endsWith(".jpg"))
				{
					if (!icon.endsWith(File.separator))
						icon += File.separator;
					icon += "240.jpg";
				}
				item.setIcon(icon);
				
				item.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
				item.setOnlineTime(cursor.getString(cursor.getColumnIndex("onlineTime")));
				item.setType(cursor.getString(cursor.getColumnIndex("type")));
				
				item.setColumnWidth(columnWidth);
				// Scores are not stored; each read draws a new value from 80 to 129.
				int num = rand.nextInt(50);
				item.setScore(80 + num);
				
				listData.add(item);
			}
		}
		catch (Exception ex)
		{
			Log.e("DBTransaction", "getListData():" + ex.toString());
		}
		finally
		{
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			if (dbHelper != null)
				dbHelper.close();
		}
		
		return listData;
	}
	
	/**
	 * Returns true when a row with this cid and category exists, and false when none does or the
	 * query throws; releaseDb false leaves the database and helper open for a caller in the middle
	 * of a transaction.
	 */
	public boolean isExist(String cid, int category, boolean releaseDb)
	{
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			db = dbHelper.getReadableDatabase();
			
			cursor = db
					.rawQuery(
							"SELECT cid, category FROM [cynetia_content] WHERE cid=? AND category=?",
							new String[] { cid, String.valueOf(category) });
			
			if ((cursor != null) && (cursor.moveToNext()))
				return true;
			else
				return false;
		}
		catch (Exception ex)
		{
			Log.e("DBTransaction", "isExist():" + ex.toString());
		}
		finally
		{
			if (cursor != null)
				cursor.close();
			if (releaseDb)
			{
				if (db != null)
					db.close();
				if (dbHelper != null)
					dbHelper.close();
			}
		}
		
		return false;
	}
	
	/**
	 * Deletes the favorite row for cid and reports true whenever the delete ran without error,
	 * including when no row matched.
	 */
	public boolean cancelFavor(String cid) 
	{
		boolean result = false;

		SQLiteDatabase db = null;
		
		synchronized (LOCK)
		{
			try
			{
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				db.execSQL("DELETE FROM cynetia_content WHERE cid=? AND category=?", new String[] { cid, String.valueOf(4) });

				db.setTransactionSuccessful();

				result = true;
			}
			catch (Exception ex)
			{
				Log.e("DBTransaction", "setFavorCancel():" + ex.toString());
			}
			finally
			{
				if (db != null)
				{
					db.endTransaction();
					db.close();
				}
				if (dbHelper != null)
					dbHelper.close();
			}
		}

		return result;
	}
	
	/**
	 * Adds item to favorites if it is absent and removes it otherwise, returning favor_suc,
	 * favor_cancel, or an empty string when an exception rolls the transaction back.
	 */
	public String toggleFavor(ContentEntry item)
	{
		String result = "";

		SQLiteDatabase db = null;
		
		synchronized (LOCK)
		{
			try
			{
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				
				// Passes false so the check leaves open the database this transaction is using.
				if (!isExist(item.getCid(), 4, false))
				{
					ContentValues value = new ContentValues();
					value.put("cid", item.getCid());
					value.put("category", 4);
					value.put("ctitle", item.getTitle());
					value.put("clicks", item.getClicks());
					value.put("favorites", item.getFavorites());
					value.put("comments", item.getComments());
					value.put("icon", item.getIcon());
					value.put("desc", item.getDesc());
					value.put("onlineTime", item.getOnlineTime());
					value.put("type", item.getType());
					db.insert("cynetia_content", null, value);
					
					result = "favor_suc";
				}
				else
				{
					db.execSQL("DELETE FROM cynetia_content WHERE cid=? AND category=?", new String[] { item.getCid(), String.valueOf(4) });
					
					result = "favor_cancel";
				}
				
				db.setTransactionSuccessful();
			}
			catch (Exception ex)
			{
				Log.e("DBTransaction", "setFavorMethod():" + ex.toString());
				result = "";
			}
			finally
			{
				if (db != null)
				{
					db.endTransaction();
					db.close();
				}
				if (dbHelper != null)
					dbHelper.close();
			}
		}

		return result;
	}
	
	/**
	 * Zero-length array used only as a monitor; because it is static, every ContentDao instance
	 * shares it.
	 */
	public static final byte[] LOCK = new byte[0];
}
