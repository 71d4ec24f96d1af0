/*
 * Presses MainActivity's buttons the way a user would, in the application the manifest names, with
 * a PayServer listening at the app's serverUrl. The tests check toasts, shared preferences and the
 * calls that WandouGamesApi logs. Answers that come from worker threads are awaited with
 * TestSupport.runUntil, which keeps idling the main looper. Buttons are reached by layout ids
 * whose names don't match their actions, so each test names the id its action is wired to. After
 * each test the server is stopped, freeing its port, and the static switches are reset.
 */
package com.qualatec.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.rovio.angrybirds.wdj.R;
import com.tw.FenreVex.SdkWDJ.MarioPluginApplication;
import com.tw.payserver.PayServer;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The test screen's buttons, as a user presses them, through the SDK as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private PayServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void startScreen() throws Exception {
		server = TestSupport.startPayServer();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Checks that the screen under test is the one the manifest launches.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs up to resume, which is why onResume already appears in the log that
		// lifecycleReachesTheWandoujiaApi reads.
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
	}

	@After
	public void stop() {
		server.stop();
		TestSupport.reset();
	}

	private void click(int id) {
		// performClick runs the click listener synchronously on the test thread.
		activity.findViewById(id).performClick();
	}

	private static String toast() {
		// Null when no toast has been shown yet, which the runUntil conditions rely on.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void startsFromTheManifestAndInits() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MarioPluginApplication);
		assertEquals(100000109L, MarioPluginApplication.APP_KEY);
		click(R.id.list_item);
		// Init answers off the main thread, so the test waits for the first toast.
		TestSupport.runUntil(() -> toast() != null);
		assertEquals("Init game successful", toast());
	}

	@Test
	public void loginUploadsTheSignInAndKeepsTheUser() throws Exception {
		click(R.id.icon);
		TestSupport.runUntil(() -> toast() != null);
		assertEquals("login success", toast());
		// The "" default makes a missing preference fail the contains check, with the stored value
		// printed as the message.
		String user = activity.getSharedPreferences("tw_login_user", Context.MODE_PRIVATE).getString("user", "");
		// 10001 is the id PayServer gives its first registered player (10001 + players.size(),
		// with size 0), and each test starts a new server.
		assertTrue(user, user.contains("\"userId\":\"10001\""));
	}

	@Test
	public void cancelledSignInFailsTheLogin() throws Exception {
		WandouGamesApi.userCancelsLogin = true;
		click(R.id.icon);
		TestSupport.runUntil(() -> toast() != null);
		assertEquals("login failed", toast());
	}

	@Test
	public void payLogsInThenPaysTheOrderInFen() throws Exception {
		WandouGamesApi.paid = true;
		click(R.id.title);
		TestSupport.runUntil(() -> toast() != null);
		// Strips the toast's fixed prefix; the order number is expected to have 17 characters.
		String orderId = toast().substring("successful orderNumber is ".length());
		assertEquals(17, orderId.length());
		// 600 is the amount in fen that WandouGamesApi.pay receives. WandouGamesApi logs only when
		// logging is on, so a match also shows the app turned logging on.
		assertTrue(ShadowLog.getLogsForTag("WandouGamesApi").stream()
				.anyMatch(log -> log.msg.equals("pay 60 gold coins 600 " + orderId)));
	}

	private List<PayResultBean> pay(String goodId) throws Exception {
		List<PayResultBean> answers = new ArrayList<PayResultBean>();
		TwOfflineSDK.pay(goodId, "order-1", activity,
				(eventCode, result) -> answers.add(Tools.ToObject(result, PayResultBean.class)));
		TestSupport.runUntil(() -> !answers.isEmpty());
		return answers;
	}

	@Test
	public void unpaidUnknownGoodAndNoNetworkAnswer1000() throws Exception {
		PayResultBean unpaid = pay("40010904").get(0);
		assertEquals(1000, unpaid.code);
		assertEquals("order-1", unpaid.orderId);
		assertEquals(1000, pay("no-such-good").get(0).code);
		// Neither the unpaid pay nor the unknown good is expected to show a toast; only the
		// offline case does.
		assertNull(toast());

		// With no active network, the same good is expected to fail with the network error text,
		// which is also toasted.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PayResultBean offline = pay("40010904").get(0);
		assertEquals(1000, offline.code);
		assertEquals(activity.getString(R.string.tw_err_network), offline.msg);
		assertEquals(offline.msg, toast());
	}

	@Test
	public void declareShowsTypeOneMessages() {
		click(R.id.parentPanel);
		// Exactly one toast, so the declare action shows a single message.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("declareMsg is This game is for players aged 12 and over. Play in moderation.", toast());
	}

	@Test
	public void exitFromTheWorkerThreadFinishesTheScreen() throws Exception {
		List<Integer> exits = new ArrayList<Integer>();
		// checkPermission is left empty so other permission checks pass, including the one that
		// lets finally clear the manager. checkExit records the status and throws, so System.exit
		// does not stop the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(R.id.topPanel);
			TestSupport.runUntil(() -> {
				try {
					// The exit runs on the main looper. The SecurityException from checkExit
					// escapes idle() and is caught here, so the loop keeps waiting.
					shadowOf(activity.getMainLooper()).idle();
				} catch (SecurityException e) {
					// MainActivity's System.exit, stopped
				}
				return !exits.isEmpty();
			});
		} finally {
			// In finally, so a failed wait cannot leave exits blocked for later tests.
			System.setSecurityManager(null);
		}
		// Exactly one exit, with status 0.
		assertEquals(List.of(0), exits);
		assertEquals("User exited games", toast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setThenGetKeepsTheValue() {
		((EditText) activity.findViewById(R.id.title_template)).setText("level");
		((EditText) activity.findViewById(R.id.alertTitle)).setText("7");
		// Sets the key typed in title_template to the value typed in alertTitle.
		click(R.id.contentPanel);
		assertEquals("onSuccess key is level", toast());
		click(R.id.scrollView);
		assertEquals("onSuccess key is level value is 7", toast());

		((EditText) activity.findViewById(R.id.title_template)).setText("never-set");
		click(R.id.scrollView);
		// A key that was never set is expected to reach onError with code 1.
		assertEquals("onError key is never-set errorCode is 1", toast());
	}

	@Test
	public void lifecycleReachesTheWandoujiaApi() {
		controller.pause();
		List<String> calls = new ArrayList<String>();
		ShadowLog.getLogsForTag("WandouGamesApi").forEach(log -> calls.add(log.msg));
		String screen = MainActivity.class.getName();
		// WandouGamesApi logs activity.getClass().getName(), so each lifecycle call names
		// MainActivity, in the order init, resume, pause.
		assertEquals(List.of("init " + screen, "onResume " + screen, "onPause " + screen), calls);
	}
}
