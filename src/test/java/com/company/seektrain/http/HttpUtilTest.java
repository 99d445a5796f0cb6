/*
 * Checks that HttpUtil.serverUrl returns a URL unchanged when no seektrain.server property is set,
 * and otherwise swaps in that property's scheme, host and port while keeping the path.
 */
package com.company.seektrain.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HttpUtilTest {

	@Test
	public void serverSettingReplacesSchemeAndHostAndKeepsPath() {
		String url = "https://www.seekcoach.example/wechapi/member/login";
		assertEquals(url, HttpUtil.serverUrl(url));
		System.setProperty("seektrain.server", "http://127.0.0.1:8080");
		try {
			assertEquals("http://127.0.0.1:8080/wechapi/member/login", HttpUtil.serverUrl(url));
		} finally {
			// Clearing the property in finally keeps it from leaking into other tests in the same
			// JVM.
			System.clearProperty("seektrain.server");
		}
	}
}
