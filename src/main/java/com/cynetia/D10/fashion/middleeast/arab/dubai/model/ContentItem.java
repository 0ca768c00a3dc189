package com.cynetia.D10.fashion.middleeast.arab.dubai.model;

/**
 * One piece of an article: type 1 text, 2 image, 3 video, 4 link (an image that opens link).
 */
public class ContentItem
{
	private String type;
	private String content;
	private String link;
	
	public String getType()
	{
		return type;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	public String getContent()
	{
		return content;
	}
	
	public void setContent(String content)
	{
		this.content = content;
	}
	
	public String getLink()
	{
		return link;
	}
	
	public void setLink(String link)
	{
		this.link = link;
	}
}
