package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * OAuth 1.0a sign-in and posting through twitter4j. The user's token, id, name and picture are
 * kept in the "twitter" preferences.
 */
public class TwitterHelper {

	private static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

	/**
	 * Where the authorisation page sends the browser back; the sign-in WebView catches it.
	 */
	public static final String CALLBACK_URL = "cynetia-oauth://twitter";

	private final SharedPreferences preferences;
	private final Twitter twitter;
	private RequestToken requestToken;

	public TwitterHelper(Context context) {
		preferences = context.getSharedPreferences("twitter", Context.MODE_PRIVATE);
		// The factory reads twitter4j's settings, endpoints included, from the system properties.
		twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
	}

	/**
	 * Gets a request token and returns the page where the user authorises it.
	 */
	public String getAuthorizationUrl() throws TwitterException {
		requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
		return requestToken.getAuthorizationURL();
	}

	/**
	 * Trades the verifier for the access token and stores it with the user's id, name and picture.
	 */
	public void completeLogin(String verifier) throws TwitterException {
		AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
		User user = twitter.verifyCredentials();
		preferences.edit()
				.putString("twitterAccessToken", accessToken.getToken())
				.putString("twitterAccessTokenSecret", accessToken.getTokenSecret())
				.putLong("twitterUserId", user.getId())
				.putString("twitterUserName", user.getName())
				.putString("twitterUserIcon", user.getProfileImageURL())
				.putBoolean("twitterConnStatus", true)
				.commit();
	}

	/**
	 * Posts as the signed-in user, whose token may have been stored by another helper.
	 */
	public void share(String text) throws TwitterException {
		twitter.setOAuthAccessToken(new AccessToken(preferences.getString("twitterAccessToken", ""),
				preferences.getString("twitterAccessTokenSecret", "")));
		twitter.updateStatus(text);
	}
}
