/*
 * Sends form-encoded POST requests and returns the response body as text. postForm builds the
 * request with createPost, encodes the list as UTF-8 form data and hands it to execute, which
 * makes a fresh client with fixed timeouts for each call. Callers must tell three outcomes apart:
 * the body on status 200, null on any other status, and the text "NETWORKEXCEPTION" when anything
 * throws.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import java.io.IOException;
import java.net.ProxySelector;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	private static String TAG = "HttpUtils";
	
	/**
	 * The list elements must be name/value pairs for UrlEncodedFormEntity; an element of any other
	 * type fails and yields "NETWORKEXCEPTION".
	 */
	public static String postForm(String uri, List data) {
		String result = null;
		try {
			HttpPost httpRequest = createPost(uri);
			httpRequest.setEntity(new UrlEncodedFormEntity(data, "UTF-8"));
			HttpResponse httpResponse = execute(httpRequest);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			result = "NETWORKEXCEPTION";
		} catch (IOException e) {
			e.printStackTrace();
			result = "NETWORKEXCEPTION";
		} catch (Exception e) {
			e.printStackTrace();
			result = "NETWORKEXCEPTION";
		}
		return result;
	}

	
	@SuppressWarnings("deprecation")
	public static HttpResponse execute(HttpPost httpPost) throws IOException {
		// Connection setup may take up to 5000 ms and each wait for data up to 10000 ms before an
		// exception reaches postForm.
		HttpParams params = new BasicHttpParams();
	    // Set the timeout in milliseconds until a connection is established.
	    HttpConnectionParams.setConnectionTimeout(params, 5000);
	    // Set the default socket timeout (SO_TIMEOUT) 
	    // in milliseconds which is the timeout for waiting for data.
	    HttpConnectionParams.setSoTimeout(params, 10000);

	    DefaultHttpClient httpClient = new DefaultHttpClient(params);
	    // Honours the standard proxy setting, as Android's own client did.
	    httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(httpClient.getConnectionManager().getSchemeRegistry(),
	    		ProxySelector.getDefault()));
		return httpClient.execute(httpPost);
	}
	public static HttpPost createPost(String url) {
		return new HttpPost(url);
	}
}
