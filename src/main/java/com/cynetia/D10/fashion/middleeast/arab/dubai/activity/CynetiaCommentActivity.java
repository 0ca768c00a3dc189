/*
 * Screen for writing a comment on an article, opened for a result with an article id and a URL in
 * its intent. onCreate sets the layout and initViews reads the extras, works out the character
 * budget, wires the listeners and reads the Twitter connection flag from the "twitter"
 * preferences. When that flag is false the user info is hidden, writing is disabled and a login
 * thread is started; a result with request code 0x01 and RESULT_OK re-reads the flag and, if
 * connected, enables writing and calls showUserInfo. showUserInfo fills commentData with the
 * stored user fields and shows the name and icon.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.ImageCache;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.TwitterHelper;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

public class CynetiaCommentActivity extends CynetiaBaseActivity {
	private String articleId; // 文章的ID
	EditText commentEditText;// 编辑框
	String prefix;// 分享信息的固定前缀
	/**
	 * Static, so it is shared by every instance of this screen; each initViews call overwrites it
	 * with 140 minus the prefix length.
	 */
	static int remainingChars = 0;// 编辑框中的最大长度；
	Button writeButton; // 提交按钮
	TwitterHelper twitterHelper;// twitter帮助类
	SharedPreferences preferences; // twitter用户信息首选项
	boolean twitterConnected = false;// twitter用户连接状态
	private ImageView backButton;
	ContentEntry commentData = new ContentEntry();// 用户的评论数据

	private TextView userNameView;// 用户姓名显示
	ImageView userIconView; // 用户头像显示
	CheckBox shareCheckBox;// 是否分享按钮
	String message;
	/* 最大字符数文字的显示 */
	TextView maxSizeView;
	AlertDialog alertDialog;

	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		articleId = this.getIntent().getStringExtra(IntentExtras.ARTICLE_ID);
		// String concatenation turns a missing URL extra into "null " (5 characters), which then
		// also counts against the budget below.
		prefix = this.getIntent().getStringExtra(IntentExtras.URL) + " ";

		backButton = (ImageView) this.findViewById(R.id.comment_btn_back);
		writeButton = (Button) this.findViewById(R.id.comment_btn_write);
		userNameView = (TextView) this.findViewById(R.id.comment_user_name);
		userIconView = (ImageView) this.findViewById(R.id.comment_user_icon);

		commentEditText = (EditText) this.findViewById(R.id.comment_text);
		shareCheckBox = (CheckBox) this.findViewById(R.id.comment_chk_share);
		maxSizeView = (TextView) this.findViewById(R.id.comment_text_maxsize);

		// Example: a 22-character URL gives a 23-character prefix including the space, so 140 - 23
		// = 117 characters remain.
		remainingChars = 140 - prefix.length();
		String txtMaxSize = getResources().getString(R.string.detail_comment_maxsize);
		txtMaxSize = txtMaxSize.replace("{num}", String.valueOf(remainingChars));
		try {
			// LETTERS_SHAPE turns Arabic letters into their joined presentation forms; if shaping
			// fails, the unshaped label is used as it is.
			txtMaxSize = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(txtMaxSize);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		maxSizeView.setText(txtMaxSize);

		commentEditText.addTextChangedListener(new CommentTextWatcher(this));
		backButton.setOnClickListener(new CommentClickListener(this));
		writeButton.setOnClickListener(new CommentClickListener(this));

		twitterHelper = new TwitterHelper(this);
		preferences = this.getSharedPreferences("twitter", MODE_PRIVATE);
		twitterConnected = preferences.getBoolean("twitterConnStatus", false);

		// With no saved connection the name and icon are hidden and writing stays disabled until
		// onActivityResult sees a connected flag.
		if (!twitterConnected) {
			userNameView.setVisibility(View.GONE);
			userIconView.setVisibility(View.GONE);
			writeButton.setEnabled(false);

			new TwitterLoginThread(this).start();// 使用多线程
		} else {
			// Connected but with empty text, writing starts disabled.
			if (commentEditText.getText().toString().length() == 0) {
				writeButton.setEnabled(false);
			}

			showUserInfo();
		}

	}

	/**
	 * 显示用户信息
	 */
	private void showUserInfo() {
		// Shows again the views that initViews hid when the user was not yet connected.
		if (userNameView.getVisibility() == View.GONE) {
			userNameView.setVisibility(View.VISIBLE);
			userIconView.setVisibility(View.VISIBLE);
		}
		// Missing keys fall back to 0 and "", so an absent user id becomes the string "0".
		String userId = String.valueOf(preferences.getLong(
				"twitterUserId", 0));
		String userName = preferences.getString(
				"twitterUserName", "");
		String userIcon = preferences.getString(
				"twitterUserIcon", "");

		// commentData gets the article id, the user fields and a ut value of "1".
		commentData.setCid(articleId);
		commentData.setUid(userId);
		commentData.setName(userName);
		commentData.setIcon(userIcon);
		commentData.setUt(String
				.valueOf(1));

		try {
			userName = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(userName);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		userNameView.setText(userName);
		// The icon URL is stored as the view's tag before the image is requested.
		userIconView.setTag(userIcon);

		Drawable cachedImage = new ImageCache().loadDrawable(userIcon,
				new CommentImageCallback(this));
		// A null result means no drawable is available yet, so the launcher icon is shown.
		if (cachedImage == null) {
			userIconView.setImageResource(R.drawable.icon_launcher);
		} else {
			userIconView.setImageDrawable(cachedImage);
		}
	}

	/**
	 * 处理各种事件请求的反馈
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The flag is read again from preferences; the returned Intent data is not used.
		if (requestCode == 0x01 && resultCode == RESULT_OK) {
			twitterConnected = preferences.getBoolean("twitterConnStatus", false);
			if (twitterConnected) {
				writeButton.setEnabled(true);
				showUserInfo();
			}
		}
	}

	/**
	 * 界面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById there looks up views
		// in it.
		setContentView(R.layout.comment_write);

		initViews();
	}
}
