package com.cynetia.D10.fashion.middleeast.arab.dubai.model;

import java.util.LinkedList;

/**
 * What a response carries: the count of new apps and its list of ContentEntry entries.
 */
public class MenuHeader
{
	private String newCount;
	private LinkedList list = new LinkedList();
	
	public String getNewCount()
	{
		return newCount;
	}
	
	public void setNewCount(String newCount)
	{
		this.newCount = newCount;
	}
	
	public LinkedList getList()
	{
		return list;
	}
}
