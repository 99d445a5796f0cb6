/*
 * Sends every request through one shared AsyncHttpClient after serverUrl may rewrite its address.
 * Each handler is held in answering from submission until the callbacks queued for it on the main
 * thread have run. A fixed pool of ten threads runs the requests, and after each task the pool's
 * afterExecute collects the finished handles and posts their removal to the main looper.
 */
package com.company.seektrain.http;

import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求。设了系统属性 seektrain.server（如 http://127.0.0.1:8080）时，用它替换地址的协议和主机，保留路径
 */
public class HttpUtil {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/** 库只弱引用handler：回调送到主线程之前handler若被回收，回调就丢了。这里引用着它，直到回调在主线程跑完 */
	private static final Map<RequestHandle, AsyncHttpResponseHandler> answering = Collections
			.synchronizedMap(new HashMap<RequestHandle, AsyncHttpResponseHandler>());

	static {
		client.setThreadPool(new ThreadPoolExecutor(10, 10, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()) {
			@Override
			protected void afterExecute(Runnable request, Throwable t) {
				final List<RequestHandle> done = new ArrayList<RequestHandle>();
				// Iterating a view of a synchronizedMap needs its lock held by hand; without it, a
				// concurrent put can break the loop.
				synchronized (answering) {
					for (RequestHandle handle : answering.keySet()) {
						if (handle.isFinished()) {
							done.add(handle);
						}
					}
				}
				// 结束的请求已把回调排进主线程队列，排在它们后面放开
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						answering.keySet().removeAll(done);
					}
				});
			}
		});
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		// The handle the client returns is the key, so the handler stays referenced until
		// afterExecute's posted removal runs.
		answering.put(client.get(serverUrl(url), params, handler), handler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		answering.put(client.post(serverUrl(url), params, handler), handler);
	}

	static String serverUrl(String url) {
		String server = System.getProperty("seektrain.server");
		// Only the leading scheme and host (with any port) are replaced, and the path and query
		// stay. An unset or empty property, or a URL without a scheme, is returned unchanged.
		return server == null || server.length() == 0 ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+", server);
	}
}
