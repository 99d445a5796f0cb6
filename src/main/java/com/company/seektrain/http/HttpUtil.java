package com.company.seektrain.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求。设了系统属性 seektrain.server（如 http://127.0.0.1:8080）时，用它替换地址的协议和主机，保留路径
 */
public class HttpUtil {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(serverUrl(url), params, handler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(serverUrl(url), params, handler);
	}

	static String serverUrl(String url) {
		String server = System.getProperty("seektrain.server");
		return server == null || server.length() == 0 ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+", server);
	}
}
