/*
 * Holds the helpers the Robolectric tests share: starting a PayServer on the port of the app's
 * serverUrl setting, pumping the main looper until a condition holds, and putting static state
 * back. Static switches and the login flag outlive a test, so reset must run after each one.
 */
package com.qualatec.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duoku.platform.single.DKPlatform;
import com.qualatec.securitypay.PaySettings;
import com.tencent.androidtvpayclient.PayUtils;
import com.tw.FenreVex.tools.Tools;
import com.tw.payserver.PayServer;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the pay server replacement, waiting for answers, and resetting the process's state. */
public class TestSupport {

	/** Starts the pay server replacement where the app's setting serverUrl points. */
	public static PayServer startPayServer() throws IOException {
		String url = Tools.getValueFromAssetsByParamName(RuntimeEnvironment.getApplication(), Tools.CONFIG_FILE, "serverUrl");
		// The relative path resolves against the working directory, so the tests must run from the
		// project root.
		PayServer server = new PayServer(URI.create(url).getPort(), Paths.get("stubs/goods.properties"));
		server.start();
		return server;
	}

	/** Runs the main looper until the condition holds, while worker threads answer. */
	public static void runUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 1000 rounds of idling plus a 5 ms sleep, roughly five seconds. The condition is
		// checked first, so a condition that already holds returns at once.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			// Runs whatever worker threads have posted to the main looper, where Handler answers
			// are delivered.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		// Fails with a message instead of letting the caller read an empty result.
		assertTrue("no answer in time", condition.getAsBoolean());
	}

	/** The process outlives a test: forget the login and set the stand-ins back to unpaid. */
	public static void reset() {
		PaySettings.getInstance().setThirdPartLogined(false);
		WandouGamesApi.userCancelsLogin = false;
		WandouGamesApi.paid = false;
		// 3011 matches DKPlatform's initial value, the unpaid answer.
		DKPlatform.payStatus = 3011;
		PayUtils.paid = false;
	}
}
