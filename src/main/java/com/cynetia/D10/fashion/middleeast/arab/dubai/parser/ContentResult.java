package com.cynetia.D10.fashion.middleeast.arab.dubai.parser;

import com.cynetia.D10.fashion.middleeast.arab.dubai.model.MenuHeader;

/**
 * Filled by ContentLoader.load with the parsed answer.
 */
public class ContentResult
{
	private MenuHeader data = new MenuHeader();
	
	public MenuHeader getData()
	{
		return data;
	}
}
