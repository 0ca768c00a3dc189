/*
 * Wraps the content service's HTTP endpoints as static calls. Each call builds a GET URL from a
 * template, filling in the category, the page, a fixed page size of 15 and the device UUID from
 * AppUtils. It passes that URL to ContentLoader.load with a fresh ContentResult and reads the
 * entry list from result.getData(). The list-style calls then stamp each ContentEntry with the
 * caller's column width, a random score and a 240 thumbnail icon. Failures are caught and become
 * an empty, null or false return rather than being thrown, and addComment instead posts a form
 * through HttpUtils and reads the reply text.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.data;

import android.util.Log;

import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.parser.ApiException;
import com.cynetia.D10.fashion.middleeast.arab.dubai.parser.ContentLoader;
import com.cynetia.D10.fashion.middleeast.arab.dubai.parser.ContentResult;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.HttpUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.message.BasicNameValuePair;

public class ContentApi
{
	/**
	 * Log tag used for each error message logged by the fetch methods in this class.
	 */
	private static String TAG = "FeedRssTrans";
	
	/**
	 * Returns a two-element list: [0] is the result data object and [1] is its item list with
	 * columnWidth, score and icon adjusted. On failure it is empty, or it holds only [0] if the error
	 * came after the first add, so callers must check the size.
	 */
	public static ArrayList getContentList(int columnWidth, int pageIndex)
	{
		ArrayList listResult = new ArrayList();
		try
		{
			// Placeholders are swapped by plain string replace, with cid fixed at 1009; for
			// pageIndex 2 the query ends pn=2&ps=15&UUID= followed by the device id.
			String apiUrl = "http://content.example/getContentList?cid={cid}&pn={pageIndex}&ps={pageSize}&UUID={UUID}";
			apiUrl = apiUrl.replace("{cid}", String.valueOf(1009));
			apiUrl = apiUrl.replace("{pageIndex}", String.valueOf(pageIndex));
			apiUrl = apiUrl.replace("{pageSize}", String.valueOf(15));
			apiUrl = apiUrl.replace("{UUID}", AppUtils.getUuid());
			
			URL url = new URL(apiUrl);
			ContentResult result = new ContentResult();
			// Fills result from the response; the getData() calls below read what this call
			// stored, so it must run before them.
			ContentLoader.load(url, result, false);
			
			// Added before the items are adjusted, so an exception in the loop still leaves this
			// one element in the returned list.
			listResult.add(result.getData());
			
			LinkedList list = result.getData().getList();

			Random rand = new Random();
			for (int i = 0; i < list.size(); i++)
			{
				ContentEntry item = (ContentEntry)list.get(i);
				item.setColumnWidth(columnWidth);
				// nextInt(50) yields 0 to 49, so scores fall in 80 to 129; a draw of 17 gives 97,
				// and each call draws afresh.
				int num = rand.nextInt(50);
				item.setScore(80 + num);
				
				// point the icon at its 240 thumbnail
				String icon = item.getIcon();
				if (!icon.endsWith(File.separator))
					icon += File.separator;
				
				icon += "240.jpg";
				
				item.setIcon(icon);
			}
			
			listResult.add(list);
			
			return listResult;
		}
		catch (MalformedURLException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getContentList():" + ex.toString());
		}
		catch (ApiException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getContentList():" + ex.toString());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getContentList():" + ex.toString());
		}
		
		return listResult;
	}
	
	/**
	 * The cid is pasted into the query unencoded; the method returns the first entry of the reply,
	 * or null when the list is null or empty or any step throws.
	 */
	public static ContentEntry getContentDetail(String cid)
	{
		try
		{
			String apiUrl = "http://content.example/getContent?id={id}&UUID={UUID}";
			apiUrl = apiUrl.replace("{id}", cid);
			apiUrl = apiUrl.replace("{UUID}", AppUtils.getUuid());
			
			URL url = new URL(apiUrl);
			ContentResult result = new ContentResult();
			ContentLoader.load(url, result, false);
			
			LinkedList list = result.getData().getList();

			if ((list != null) && (list.size() > 0))
				return (ContentEntry)list.get(0);
		}
		catch (MalformedURLException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getContentDetail():" + ex.toString());
		}
		catch (ApiException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getContentDetail():" + ex.toString());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getContentDetail():" + ex.toString());
		}
		
		return null;
	}
	
	/**
	 * Returns the service list after the same per-item adjustment as getContentList, or null if
	 * anything fails before the list is read; an exception inside the loop returns the list with
	 * only its earlier items adjusted.
	 */
	public static LinkedList getWeeklyHotData(int columnWidth, int pageIndex)
	{
		LinkedList list = null;
		
		try
		{
			String apiUrl = "http://content.example/getWeeklyHot?cid={cid}&pn={pageIndex}&ps={pageSize}&UUID={UUID}";
			apiUrl = apiUrl.replace("{cid}", String.valueOf(1009));
			apiUrl = apiUrl.replace("{pageIndex}", String.valueOf(pageIndex));
			apiUrl = apiUrl.replace("{pageSize}", String.valueOf(15));
			apiUrl = apiUrl.replace("{UUID}", AppUtils.getUuid());
			
			URL url = new URL(apiUrl);
			ContentResult result = new ContentResult();
			ContentLoader.load(url, result, false);
			
			list = result.getData().getList();
			
			Random rand = new Random();
			for (int i = 0; i < list.size(); i++)
			{
				ContentEntry item = (ContentEntry)list.get(i);
				item.setColumnWidth(columnWidth);
				int num = rand.nextInt(50);
				item.setScore(80 + num);
				
				String icon = item.getIcon();
				if (!icon.endsWith(File.separator))
					icon += File.separator;
				
				icon += "240.jpg";
				
				item.setIcon(icon);
			}
		}
		catch (MalformedURLException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getWeeklyHotData():" + ex.toString());
		}
		catch (ApiException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getWeeklyHotData():" + ex.toString());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getWeeklyHotData():" + ex.toString());
		}

		return list;
	}
	
	/**
	 * Same contract as getWeeklyHotData, against the monthly endpoint.
	 */
	public static LinkedList getMonthlyHotData(int columnWidth, int pageIndex)
	{
		LinkedList list = null;
		
		try
		{
			String apiUrl = "http://content.example/getMonthlyHot?cid={cid}&pn={pageIndex}&ps={pageSize}&UUID={UUID}";
			apiUrl = apiUrl.replace("{cid}", String.valueOf(1009));
			apiUrl = apiUrl.replace("{pageIndex}", String.valueOf(pageIndex));
			apiUrl = apiUrl.replace("{pageSize}", String.valueOf(15));
			apiUrl = apiUrl.replace("{UUID}", AppUtils.getUuid());
			
			URL url = new URL(apiUrl);
			ContentResult result = new ContentResult();
			ContentLoader.load(url, result, false);
			
			// Assigned before the loop, so once this line runs a later exception still returns
			// this list rather than null.
			list = result.getData().getList();
			
			Random rand = new Random();
			for (int i = 0; i < list.size(); i++)
			{
				ContentEntry item = (ContentEntry)list.get(i);
				item.setColumnWidth(columnWidth);
				int num = rand.nextInt(50);
				item.setScore(80 + num);
				
				String icon = item.getIcon();
				if (!icon.endsWith(File.separator))
					icon += File.separator;
				
				icon += "240.jpg";
				
				item.setIcon(icon);
			}
		}
		catch (MalformedURLException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getMonthlyHotData():" + ex.toString());
		}
		catch (ApiException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getMonthlyHotData():" + ex.toString());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getMonthlyHotData():" + ex.toString());
		}

		return list;
	}
	
	/**
	 * Requests the app list with t=1 and strips entries whose app id is 10010, returning null when
	 * the request or parse fails.
	 */
	public static LinkedList getAppList()
	{
		LinkedList list = null;
		
		try
		{
			String apiUrl = "http://content.example/getAppList?t=1&UUID={UUID}";
			apiUrl = apiUrl.replace("{UUID}", AppUtils.getUuid());
			
			URL url = new URL(apiUrl);
			ContentResult result = new ContentResult();
			ContentLoader.load(url, result, false);
			
			list = result.getData().getList();
			
			// drop the entries with app id 10010
			for (int i = list.size() - 1; i >= 0; i--)
			{
				// Walking from the end means list.remove(i) only shifts entries already checked;
				// an app id that is not an integer throws NumberFormatException, and the generic
				// catch then returns the list with only the later entries filtered.
				int appId = Integer.parseInt(((ContentEntry)list.get(i)).getAppId());
				if (appId == 10010)
					list.remove(i);
			}
		}
		catch (MalformedURLException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getAppList():" + ex.toString());
		}
		catch (ApiException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getAppList():" + ex.toString());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getAppList():" + ex.toString());
		}
		
		return list;
	}
	
	/**
	 * Fetches one page of up to 15 comments for the cid with no per-item adjustment, or null on
	 * any failure.
	 */
	public static LinkedList getCommentList(String cid, int pageIndex)
	{
		LinkedList list = null;
		
		try
		{
			String apiUrl = "http://content.example/getCommentList?id={id}&pn={pageIndex}&ps={pageSize}&UUID={UUID}";
			apiUrl = apiUrl.replace("{id}", cid);
			apiUrl = apiUrl.replace("{pageIndex}", String.valueOf(pageIndex));
			apiUrl = apiUrl.replace("{pageSize}", String.valueOf(15));
			apiUrl = apiUrl.replace("{UUID}", AppUtils.getUuid());

			URL url = new URL(apiUrl);
			ContentResult result = new ContentResult();
			ContentLoader.load(url, result, false);
			
			list = result.getData().getList();
		}
		catch (MalformedURLException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getCommentList():" + ex.toString());
		}
		catch (ApiException ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getCommentList():" + ex.toString());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Log.e(TAG, "getCommentList():" + ex.toString());
		}

		return list;
	}
	
	/**
	 * Posts the comment fields of item as a form to the addComment endpoint, with cf fixed at 1.
	 */
	public static boolean addComment(ContentEntry item)
	{
		try
		{
			String apiUrl = "http://content.example/addComment?UUID={UUID}";
			apiUrl = apiUrl.replace("{UUID}", AppUtils.getUuid());
			
			List params = new ArrayList();
			params.add(new BasicNameValuePair("cid", item.getCid()));
			params.add(new BasicNameValuePair("ut", item.getUt()));
			params.add(new BasicNameValuePair("uid", item.getUid()));
			params.add(new BasicNameValuePair("name", item.getName()));
			params.add(new BasicNameValuePair("icon", item.getIcon()));
			params.add(new BasicNameValuePair("content", item.getContent()));
			params.add(new BasicNameValuePair("cf", String.valueOf(1)));
			
			String result = HttpUtils.postForm(apiUrl, params);
			// A null reply or the literal NETWORKEXCEPTION counts as failure.
			if ((result == null) || (result.equals("NETWORKEXCEPTION")))
				return false;
			
			// Success is any reply containing the substring true, so a body such as {"ok":true}
			// returns true; anything else, or any exception, falls through to false.
			if (result.indexOf("true") != -1)
				return true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return false;
	}
}
