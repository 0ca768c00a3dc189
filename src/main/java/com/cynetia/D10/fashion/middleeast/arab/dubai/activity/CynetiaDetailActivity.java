/*
 * Article detail screen: the header shows the title and date from the intent extras,
 * DetailLoadTask fills the content area while a progress bar shows, and a comment list sits under
 * the content. Footer buttons for sharing, favoriting and writing a comment get
 * DetailClickListener instances built with this activity. Because the fields and final methods
 * here are package-private, the helper classes in this package that receive the activity can reach
 * them. The comment count is kept locally and refreshed when the comment screen returns RESULT_OK
 * for request 0x01. WebViews collected in webViews are stopped on pause and destroyed on destroy.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.CommentAdapter;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentDao;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.MessageUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.NetworkUtil;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MyLinearLayout;
import com.cynetia.ads.widget.CynetiaAdLayout;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细页activity
 */
public class CynetiaDetailActivity extends CynetiaBaseActivity {

	private ImageView backButton, shareButton;// header中的返回按钮和分享按钮
	ImageView favorButton;
	String articleId;//文章的ID
	private String title;
	private String date;
	private TextView titleView, dateView;
	TextView commentCountView;// content区域的标题，日期。评论数量
	LinearLayout contentLayout;// 正文的区域
	ProgressBar progressBar;// 浏览等待
	TextView loadingFailView;// 加载失败的提示
	private ImageView commentWriteButton;// footer中的写评论按钮
	private ScrollView scrollView;// 滚动视图（控制指定区域禁用滚动）
	FrameLayout commentFrame;// 评论列表区域
	MyLinearLayout commentList;// 评论列表
	CommentAdapter adapter;// 评论适配器
	LinearLayout footerLayout;// 评论列表底部区域（用于显示正在加载信息）
	/**
	 * commentCount starts at 0, matching the "0" first written into the comment label.
	 */
	int commentCount = 0, startPage = 1, lastPageSize = 0, offset = 0;

	ContentEntry articleInfo = new ContentEntry();// 文章数据对应的item信息
	/**
	 * Raw list: onPause and onDestroy cast each element to WebView, so only WebViews may be added.
	 */
	List webViews = new ArrayList();
	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.detail_btn_back);
		backButton.setOnClickListener(new DetailClickListener(this));

		// getExtras() must return a non-null bundle here, so this screen has to be started with
		// extras.
		articleId = this.getIntent().getExtras().getString(IntentExtras.ARTICLE_ID);
		title = this.getIntent().getExtras().getString(IntentExtras.TITLE);
		date = this.getIntent().getExtras().getString(IntentExtras.DATE);

		titleView = (TextView) findViewById(R.id.detail_title);
		dateView = (TextView) findViewById(R.id.detail_date);
		commentCountView = (TextView) findViewById(R.id.detail_comment_num);

		try {
			title = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(title);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		titleView.setText(title);
		dateView.setText(AppUtils.getDatePart(date));

		String commentTxt = getResources().getString(R.string.detail_comment_num);
		// The label first shows a count of 0; onActivityResult later rewrites it from
		// commentCount.
		commentTxt = commentTxt.replace("{num}", "0");
		try {
			commentTxt = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(commentTxt);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		commentCountView.setText(commentTxt);

		contentLayout = (LinearLayout) findViewById(R.id.detail_content);

		progressBar = (ProgressBar) findViewById(R.id.detail_progress);
		progressBar.setVisibility(View.VISIBLE);
		loadingFailView = (TextView) findViewById(R.id.detail_loading_fail);

		shareButton = (ImageView) findViewById(R.id.detail_share);
		favorButton = (ImageView) findViewById(R.id.detail_favor);
		commentWriteButton = (ImageView) findViewById(R.id.detail_comment_write);
		shareButton.setOnClickListener(new DetailClickListener(this));
		favorButton.setOnClickListener(new DetailClickListener(this));
		commentWriteButton.setOnClickListener(new DetailClickListener(this));

		// 网络不可用
		if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
			shareButton.setEnabled(false);
			favorButton.setEnabled(false);
			commentWriteButton.setEnabled(false);
		}
		new DetailLoadTask(this).execute();

		// 注册评论列表相关组件
		commentFrame = (FrameLayout) findViewById(R.id.detail_comment);
		commentList = (MyLinearLayout) findViewById(R.id.list_comment);
		footerLayout = (LinearLayout) findViewById(R.id.list_footer);
		// The list footer starts hidden.
		footerLayout.setVisibility(View.GONE);

		scrollView = (ScrollView) findViewById(R.id.detail_scroll);

		scrollView.setOnTouchListener(new DetailScrollTouchListener(this));
	}

	/**
	 * 返回主进页面
	 */
	final void returnToMainMenu() {
		// Any non-null jump_flag, even an empty string, opens the main menu first; the screen
		// finishes in both cases.
		String flag = this.getIntent().getStringExtra("jump_flag");
		// 如果跳转标识不为空,则跳转到主页
		if (flag != null) {
			Intent intent = new Intent();
			intent.setClass(this, CynetiaMainMenuActivity.class);
			this.startActivity(intent);
		}

		this.finish();
	}

	/**
	 * 分享
	 */
	final void share() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);

		// Example: with a non-blank URL the shared text is the title, a space, then the URL; with
		// a blank URL it is the title alone.
		String shareText = title;
		if (!AppUtils.isBlank(articleInfo.getUrl())) {
			shareText += (" " + articleInfo.getUrl());
		}
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

		// The chooser is titled with the detail_share string.
		startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.detail_share)));
	}

	/**
	 * 切换收藏
	 */
	final void toggleFavor() {
		ContentDao dao = new ContentDao(this.getApplicationContext());
		// Only "favor_suc" and "favor_cancel" change the icon and show a toast; any other non-null
		// result leaves the button unchanged.
		String msgRes = dao.toggleFavor(articleInfo);
		if (!"".equals(msgRes) && msgRes.equals("favor_suc")) {
			favorButton.setImageResource(R.drawable.button_favor_cancel);
			MessageUtils.showToast(this.getApplicationContext(), R.string.detail_favor_success, Toast.LENGTH_SHORT);
		} else if (!"".equals(msgRes) && msgRes.equals("favor_cancel")) {
			favorButton.setImageResource(R.drawable.button_favor);
			MessageUtils.showToast(this.getApplicationContext(), R.string.detail_favor_cancel, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 打开评论编写页面
	 */
	final void openCommentPage() {
		Intent intent = new Intent();
		intent.setClass(this, CynetiaCommentActivity.class);
		// Passes the article id and URL that CynetiaCommentActivity reads in initViews.
		intent.putExtra(IntentExtras.ARTICLE_ID, articleInfo.getCid());
		intent.putExtra(IntentExtras.URL, articleInfo.getUrl());
		// 0x01 must match the request code checked in onActivityResult here and in
		// CynetiaCommentActivity.
		startActivityForResult(intent, 0x01);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 如果ActivityRequest中标识位码码不匹配则不会触发
		if (requestCode == 0x01 && resultCode == RESULT_OK) {
			// The count is kept locally: it starts at 0, matching the initial label, and rises
			// once per comment posted successfully. CommentLoadTask is then started with -1.
			commentCount++;
			String commentTxt = getResources().getString(R.string.detail_comment_num);
			commentTxt = commentTxt.replace("{num}", String.valueOf(commentCount));
			try {
				commentTxt = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(commentTxt);
			} catch (ArabicShapingException e) {
				e.printStackTrace();
			}

			commentCountView.setText(commentTxt);

			new CommentLoadTask(this, -1).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_item_detail);

		initViews();
		CynetiaAdLayout adLayout = (CynetiaAdLayout) findViewById(R.id.menu_ad_view);
		// Runs after initViews, so the ad view is configured once the layout and other views are
		// set up.
		adLayout.setAdParam("YOUR_AD_PARAM");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each collected WebView is destroyed after super.onDestroy returns.
		if (webViews != null && webViews.size() > 0) {
			for (int i = 0; i < webViews.size(); i++) {
				((WebView) webViews.get(i)).destroy();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webViews != null && webViews.size() > 0) {
			// Loading is stopped on pause; onResume does not restart it.
			for (int i = 0; i < webViews.size(); i++) {
				((WebView) webViews.get(i)).stopLoading();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
