/*
 * Full-size image screen opened with an image URL extra. onCreate shows exactly one of three
 * states: a network error, a loading failure for a null or empty URL, or the image loaded into a
 * WaterFallImageView sized to the display width. A single click handler dispatches the back, save
 * and wallpaper buttons by view id. Saving and setting the wallpaper each pass imageUrl to a new
 * WallpaperDownloader.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.NetworkUtil;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.WallpaperDownloader;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.WaterFallImageView;

/**
 * 详细页中大图显示页
 * 
 */
public class CynetiaDetailImage extends CynetiaBaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private Button saveButton, wallPaperButton;
	private WaterFallImageView imageView;
	private TextView networkErrorView, loadingFailView;
	private String imageUrl;

	/* 保存图片到文件列表 */
	private void saveImage() {
		// imageUrl is only read when the network was available in onCreate; otherwise it is still
		// null when passed here.
		new WallpaperDownloader().download(imageUrl);
	}

	/**
	 * 设置为壁纸
	 */
	private void setWallPaper() {
		new WallpaperDownloader().setWallpaperFromUrl(imageUrl);
	}

	/**
	 * 响应点击事件
	 */
	@Override
	public void onClick(View v) {
		// Clicks on views with any other id do nothing.
		switch (v.getId()) {
		case R.id.detail_image_btn_back:
			this.finish();
			break;
		case R.id.detail_image_btn_save:
			saveImage();
			break;
		case R.id.detail_image_btn_setWallPaper:
			setWallPaper();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and setFeatureInt after it, for
		// the custom title layout to apply.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.detail_image);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header_detail_image);

		backButton = (ImageView) findViewById(R.id.detail_image_btn_back);
		saveButton = (Button) findViewById(R.id.detail_image_btn_save);
		wallPaperButton = (Button) findViewById(R.id.detail_image_btn_setWallPaper);
		imageView = (WaterFallImageView) findViewById(R.id.detail_imageview);
		networkErrorView = (TextView) findViewById(R.id.detail_image_network_error);
		loadingFailView = (TextView) findViewById(R.id.detail_image_loading_fail);

		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		wallPaperButton.setOnClickListener(this);

		// 网络未连接
		if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
			imageView.setVisibility(View.GONE);
			loadingFailView.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.VISIBLE);
		} else {
			// The URL is read only on this branch, where the network is available.
			imageUrl = this.getIntent().getStringExtra(IntentExtras.IMAGE_URL);
			// 地址不存在
			if (imageUrl == null || "".equals(imageUrl)) {
				imageView.setVisibility(View.GONE);
				networkErrorView.setVisibility(View.GONE);
				loadingFailView.setVisibility(View.VISIBLE);
			} else {
				// 加载图片
				imageView.setTag(imageUrl);
				int displayWidth = this.getWindowManager().getDefaultDisplay().getWidth();
				// Leaves room for the 10-pixel left and right margins set below; for example a
				// 480-pixel display gives 460.
				int imageWidth = displayWidth - 20;

				LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				imageParam.setMargins(10, 10, 10, 10);
				imageParam.gravity = Gravity.CENTER;
				imageView.setLayoutParams(imageParam);

				// FIT_XY stretches the image to fill the view's bounds.
				imageView.loadImage(imageUrl, imageWidth, false, 0, ImageView.ScaleType.FIT_XY, null);
				imageView.invalidate();
			}
		}
	}
}
