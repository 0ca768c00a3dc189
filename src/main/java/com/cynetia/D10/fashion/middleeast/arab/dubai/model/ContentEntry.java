/*
 * Plain holder of one server item, filled by ContentLoader.parseItem; every value but columnWidth,
 * score and favorite comes from the JSON key of the same name, as text.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.model;

import java.util.LinkedList;

/**
 * Every list entry, article, comment and app. ContentDao stores the first nine values; score is the
 * tile's height over 120 of columnWidth.
 */
public class ContentEntry
{
	/**
	 * Empty string, not null, when the answer has no cid; the same holds for every text field
	 * ContentLoader reads without a default.
	 */
	private String cid;
	private String title;
	/**
	 * Counts are kept as text; ContentLoader puts "0" in clicks, favorites and comments when the
	 * keys are missing.
	 */
	private String clicks;
	private String favorites;
	private String comments;
	private String icon;
	private String desc;
	private String onlineTime;
	/**
	 * type, appId, appAction and newFlag default to "0" and online to "1" when the answer leaves
	 * them out.
	 */
	private String type;
	/**
	 * Not read from the answer, so it stays 0 until set; score likewise.
	 */
	private int columnWidth;
	private int score;
	private String url;
	private String appId;
	private String appAction;
	private String appUrl;
	private String name;
	private String online;
	private String newFlag;
	private String content;
	private String uid;
	private String ut;
	/**
	 * Not in the answer: false for every freshly parsed entry until setFavorite.
	 */
	private boolean favorite;
	/**
	 * Created with the entry, so getContents never returns null; an entry without "contents" keeps
	 * it empty.
	 */
	private LinkedList contents = new LinkedList();
	
	public String getCid()
	{
		return cid;
	}
	
	public void setCid(String cid)
	{
		this.cid = cid;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getClicks()
	{
		return clicks;
	}
	
	public void setClicks(String clicks)
	{
		this.clicks = clicks;
	}
	
	public String getFavorites()
	{
		return favorites;
	}
	
	public void setFavorites(String favorites)
	{
		this.favorites = favorites;
	}
	
	public String getComments()
	{
		return comments;
	}
	
	public void setComments(String comments)
	{
		this.comments = comments;
	}
	
	public String getIcon()
	{
		return icon;
	}
	
	public void setIcon(String icon)
	{
		this.icon = icon;
	}
	
	public String getDesc()
	{
		return desc;
	}
	
	public void setDesc(String desc)
	{
		this.desc = desc;
	}
	
	public String getOnlineTime()
	{
		return onlineTime;
	}
	
	public void setOnlineTime(String onlineTime)
	{
		this.onlineTime = onlineTime;
	}
	
	public String getType()
	{
		return type;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	public int getColumnWidth()
	{
		return columnWidth;
	}
	
	public void setColumnWidth(int columnWidth)
	{
		this.columnWidth = columnWidth;
	}
	
	public int getScore()
	{
		return score;
	}
	
	public void setScore(int score)
	{
		this.score = score;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public void setUrl(String url)
	{
		this.url = url;
	}
	
	public String getAppId()
	{
		return appId;
	}
	
	public void setAppId(String appId)
	{
		this.appId = appId;
	}
	
	public String getAppAction()
	{
		return appAction;
	}
	
	public void setAppAction(String appAction)
	{
		this.appAction = appAction;
	}
	
	public String getAppUrl()
	{
		return appUrl;
	}
	
	public void setAppUrl(String appUrl)
	{
		this.appUrl = appUrl;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getOnline()
	{
		return online;
	}
	
	public void setOnline(String online)
	{
		this.online = online;
	}
	
	public String getNewFlag()
	{
		return newFlag;
	}
	
	public void setNewFlag(String newFlag)
	{
		this.newFlag = newFlag;
	}
	
	public String getContent()
	{
		return content;
	}
	
	public void setContent(String content)
	{
		this.content = content;
	}
	
	public String getUid()
	{
		return uid;
	}
	
	public void setUid(String uid)
	{
		this.uid = uid;
	}
	
	public String getUt()
	{
		return ut;
	}
	
	public void setUt(String ut)
	{
		this.ut = ut;
	}
	
	public boolean isFavorite()
	{
		return favorite;
	}
	
	public void setFavorite(boolean favorite)
	{
		this.favorite = favorite;
	}
	
	/**
	 * The article's pieces, as ContentItem, in page order.
	 */
	public LinkedList getContents()
	{
		// Returns the live list, not a copy: ContentLoader fills an entry by adding to it, and any
		// caller's changes show in the entry.
		return contents;
	}
}
