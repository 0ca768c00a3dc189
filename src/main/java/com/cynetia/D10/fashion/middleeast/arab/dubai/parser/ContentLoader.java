/*
 * Downloads one JSON answer and appends its entries to a ContentResult. load calls fetch for the
 * body, reads newCount, then turns each element of list into a ContentEntry through parseItem.
 * Network and JSON failures both come out as an ApiException whose message is the URL.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.parser;

import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the content server's JSON answer {"newCount": "...", "list": [ {...}, ... ]} into a
 * ContentResult. Each entry's keys are the ContentEntry names; an article's "contents" holds its
 * pieces as {"type", "content", "link"}.
 */
public class ContentLoader
{
	public static void load(URL url, ContentResult result, boolean cached) throws ApiException
	{
		try
		{
			JSONObject json = new JSONObject(fetch(url));
			// Null, not an empty string, when the answer has no newCount.
			result.getData().setNewCount(json.optString("newCount", null));
			// A missing or non-array list leaves the result's list as it was, with no error.
			JSONArray list = json.optJSONArray("list");
			for (int i = 0; list != null && i < list.length(); i++)
			{
				// Entries are appended to whatever the result already holds, and those parsed
				// before a bad element stay there when a JSONException ends the loop.
				result.getData().getList().add(parseItem(list.getJSONObject(i)));
			}
		}
		catch (IOException ex)
		{
			throw new ApiException(url.toString(), ex);
		}
		catch (JSONException ex)
		{
			throw new ApiException(url.toString(), ex);
		}
	}
	
	private static String fetch(URL url) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try
		{
			// Only 200 is accepted; any other status becomes an IOException, which load wraps.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			in.close();
			// Decoded as UTF-8 whatever charset the server declares.
			return out.toString("UTF-8");
		}
		finally
		{
			// Runs on success and on every exception.
			conn.disconnect();
		}
	}
	
	private static ContentEntry parseItem(JSONObject o) throws JSONException
	{
		ContentEntry item = new ContentEntry();
		item.setCid(o.optString("cid"));
		item.setTitle(o.optString("title"));
		item.setClicks(o.optString("clicks", "0"));
		item.setFavorites(o.optString("favorites", "0"));
		item.setComments(o.optString("comments", "0"));
		item.setIcon(o.optString("icon"));
		item.setDesc(o.optString("desc"));
		item.setOnlineTime(o.optString("onlineTime"));
		item.setType(o.optString("type", "0"));
		item.setUrl(o.optString("url"));
		item.setAppId(o.optString("appId", "0"));
		item.setAppAction(o.optString("appAction", "0"));
		item.setAppUrl(o.optString("appUrl"));
		item.setName(o.optString("name"));
		item.setOnline(o.optString("online", "1"));
		item.setNewFlag(o.optString("newFlag", "0"));
		item.setContent(o.optString("content"));
		item.setUid(o.optString("uid"));
		item.setUt(o.optString("ut"));
		
		JSONArray pieces = o.optJSONArray("contents");
		// An entry without contents gets no pieces; a piece missing its type gets "0".
		for (int i = 0; pieces != null && i < pieces.length(); i++)
		{
			JSONObject p = pieces.getJSONObject(i);
			ContentItem piece = new ContentItem();
			piece.setType(p.optString("type", "0"));
			piece.setContent(p.optString("content"));
			piece.setLink(p.optString("link"));
			item.getContents().add(piece);
		}
		return item;
	}
}
