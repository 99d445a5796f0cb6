/*
 * Base for Robolectric tests that drive the real screens against a BackendServer. Before each test
 * it starts the server on port 0, so the system picks a free port, and points HttpUtil at it
 * through the seektrain.server property. It also creates a SharePreferenceUtil so the static
 * preference store exists. After each test it stops the server and clears the property.
 */
package com.company.seektrain.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.company.seektrain.server.BackendServer;
import com.company.seektrain.utils.SharePreferenceUtil;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app against the backend stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.start(0);
		System.setProperty("seektrain.server", "http://127.0.0.1:" + server.port());
		new SharePreferenceUtil(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("seektrain.server");
	}

	protected void logIn(String credential) {
		// A stored credential makes LoginActivity go straight home, as
		// savedCredentialGoesStraightHome shows.
		SharePreferenceUtil.setParam("CREDENTIAL", credential);
	}

	/**
	 * Idles the main looper until the condition holds (answers arrive there). Collects garbage between tries,
	 * so that an answer whose handler is only weakly held gets lost here too.
	 */
	protected void waitUntil(Callable<Boolean> condition) throws Exception {
		// Fails the test after ten seconds.
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			Thread.sleep(20);
			System.gc();
		}
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	protected static String nextStarted(Activity activity) {
		// Each call takes the next started intent off Robolectric's queue, so two calls see two
		// different starts; null when none is left.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
