package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.graphics.drawable.Drawable;

/**
 * 图片加载回调接口
 */
public interface DrawableCallback {

	/**
	 * 加载完毕回调
	 */
	void onDrawableLoaded(Drawable drawable, String url);

}
