/*
 * String keys for Intent extras; the screen putting a value and the screen reading it use the same
 * constant, and the Bundle stores it under that string.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.model;

/**
 * Keys of the extras passed between the screens.
 */
public class IntentExtras
{
	public static final String ARTICLE_ID = "articleId";
	public static final String TITLE = "title";
	public static final String DATE = "date";
	public static final String URL = "url";
	public static final String IMAGE_URL = "imageUrl";
	public static final String IMAGE_WIDTH = "imageWidth";
	public static final String IMAGE_HEIGHT = "imageHeight";
	public static final String DESCRIPTION = "description";
	public static final String TYPE = "type";
}
