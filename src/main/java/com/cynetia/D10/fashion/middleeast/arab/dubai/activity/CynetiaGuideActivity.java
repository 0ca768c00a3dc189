/*
 * Guide shown as a swipeable pager of feature images. onCreate makes the window full screen
 * without a title, records in the "preferenceExit" preferences that the guide was shown, then
 * builds the pages and the dot row. Each image gets one page, and only the last page shows its
 * begin button, which gets a GuideToMenuClickListener. One dot is added per page, the first
 * starting as selected; GuidePageChangeListener receives this activity, whose dotViews and
 * viewPager are package-private. onTouch watches the pager for a leftward drag on the last page
 * and then opens the main menu.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新功能介绍页面
 */
public class CynetiaGuideActivity extends CynetiaBaseActivity implements View.OnTouchListener {

	private LayoutInflater inflater;
	private List guidePages;
	/**
	 * The number of pages, dots and the last-page index in onTouch all come from this array's
	 * length, three here.
	 */
	private Integer[] featureImages = { R.drawable.new_feature_1, R.drawable.new_feature_2, R.drawable.new_feature_3 };
	ImageView[] dotViews = null;
	private ImageView tempDot = null;
	private LinearLayout dotGroup;// 底部圆点区
	ViewPager viewPager;// viewpager区
	private int downX = 0;// 初始化按下的X坐标

	/**
	 * 初始化视图
	 */
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPagerGuide);
		dotGroup = (LinearLayout) findViewById(R.id.layoutGuideGroup);
		guidePages = new ArrayList();

		for (int i = 0; i < featureImages.length; i++) {
			// The inflater service is fetched again on each loop pass; every page is inflated with
			// no parent.
			inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.item_guide, null);

			ImageView guideImage = (ImageView) view.findViewById(R.id.item_image_Guide);
			ImageView beginButton = (ImageView) view.findViewById(R.id.item_btn_begin);
			guideImage.setImageResource(featureImages[i]);
			// Only the last page's begin button is visible, so it is the only one that can be
			// tapped, although every page's button gets the listener.
			if (i == featureImages.length - 1) {
				beginButton.setVisibility(View.VISIBLE);
			} else {
				beginButton.setVisibility(View.GONE);
			}

			beginButton.setOnClickListener(new GuideToMenuClickListener(this));

			guidePages.add(view);
		}

		dotViews = new ImageView[guidePages.size()];

		for (int i = 0; i < guidePages.size(); i++) {
			tempDot = new ImageView(this);
			// Each dot is 25 by 25 pixels with 10 pixels of padding on every side.
			tempDot.setLayoutParams(new ViewGroup.LayoutParams(25, 25));
			tempDot.setPadding(10, 10, 10, 10);
			dotViews[i] = tempDot;

			// The first dot starts selected because the pager opens on page 0.
			if (i == 0) {
				dotViews[i].setBackgroundResource(R.drawable.icon_dot_select);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.icon_dot_default);
			}
			dotGroup.addView(dotViews[i]);
		}

		viewPager.setAdapter(new BannerPagerAdapter(guidePages));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		viewPager.setOnTouchListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window settings are made before setContentView, as requestWindowFeature requires.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cynetia_guide);

		// 保存首选项，指定操作
		SharedPreferences sPrefer = getSharedPreferences("preferenceExit", MODE_PRIVATE);
		SharedPreferences.Editor editor = sPrefer.edit();
		// The flag is committed before the views are built, so it is saved even if the user leaves
		// on the first page.
		editor.putBoolean("preferenceIsShowGuide", true);
		editor.commit();

		initViews();
	}

	/* 处理触摸事件，获取滑动的方向 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only down and move events are examined; any other action falls through to the false
		// return.
		switch (event.getAction()) {
		// 获取按下的坐标
		case MotionEvent.ACTION_DOWN:
			// The press position is kept as an int; each move event compares its current X against
			// it.
			this.downX = (int) event.getX();
			break;
		// 获取移动的坐标，判断是否向左滑动，并且当前页为最后一页
		case MotionEvent.ACTION_MOVE:
			// A leftward drag of more than 100px while on the last page opens the main menu,
			// once: later move events of the same drag find the guide finishing.
			// Returning false lets the ViewPager still handle every touch.
			if ((this.downX - event.getX()) > 100
					&& viewPager.getCurrentItem() == featureImages.length - 1 && !isFinishing()) {
				Intent intent = new Intent();
				intent.setClass(this, CynetiaMainMenuActivity.class);
				this.startActivity(intent);
				this.finish();
			}
			break;
		}
		return false;
	}

}
