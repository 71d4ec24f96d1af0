/*
 * Calls TwOnlineSDK through the Wandoujia adapter the way a game does, with a PayServer at the
 * app's serverUrl. Before each test, the Activity is built, onCreate runs and then initSDK; the
 * first test expects initSDK's answer to be recorded already, with no wait. The game callback
 * stores each JSON answer in data and "eventCode code" in answers, at the same index. answerTo
 * clears both, makes one call and waits for the first answer. The special callback records only
 * switchAccount answers.
 */
package com.tw.FenreVex.SdkWDJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.qualatec.test.TestSupport;
import com.tw.FenreVex.PayKey;
import com.tw.FenreVex.TwOnlineSDK;
import com.tw.FenreVex.callback.ChannelSpecialCallback;
import com.tw.FenreVex.callback.TWCallback;
import com.tw.payserver.PayServer;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The online SDK as a game calls it, through the Wandoujia adapter and the pay server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PayToolWadoujiaTest {
	private PayServer server;
	private Activity activity;
	/** What the game's callback got: the event code, then the answer's code. */
	private final List<String> answers = new ArrayList<String>();
	private final List<JSONObject> data = new ArrayList<JSONObject>();
	private final TWCallback game = new TWCallback() {
		@Override
		public void responseData(int eventCode, String json) {
			try {
				// responseData cannot throw checked exceptions, so an unparsable answer or one
				// without "code" becomes an AssertionError that fails the test.
				data.add(new JSONObject(json));
				answers.add(eventCode + " " + data.get(data.size() - 1).getString("code"));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
	};
	private final List<String> switches = new ArrayList<String>();
	private final ChannelSpecialCallback special = new ChannelSpecialCallback() {
		@Override
		public void logoutAccount(int code, String message) {
		}

		@Override
		public void otherHandler(int code, String message) {
		}

		@Override
		public void switchAccount(int code, String message) {
			switches.add(code + " " + message);
		}
	};

	@Before
	public void startGame() throws Exception {
		server = TestSupport.startPayServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		TwOnlineSDK.onCreate(activity);
		TwOnlineSDK.initSDK(activity, "109", false, game, special);
	}

	@After
	public void stop() {
		server.stop();
		TestSupport.reset();
	}

	/** Makes the call and waits for the game's callback to get the answer to it. */
	private JSONObject answerTo(Runnable call) throws Exception {
		// Clearing first makes the wait see only this call's answer, and makes data.get(0) its
		// JSON.
		answers.clear();
		data.clear();
		call.run();
		TestSupport.runUntil(() -> !answers.isEmpty());
		return data.get(0);
	}

	private Intent order(String goodId) {
		// The serial is expected back as the pay answer's orderId.
		return new Intent().putExtra(PayKey.GoodId, goodId).putExtra(PayKey.OrderSerial, "serial-9");
	}

	@Test
	public void gameCallsGetTheChannelsAnswers() throws Exception {
		assertEquals(List.of("1 01"), answers);
		assertEquals("wdj", data.get(0).getString("channelId"));

		JSONObject login = answerTo(() -> TwOnlineSDK.loginSDK(activity, game));
		assertEquals("2 01", answers.get(0));
		// 10001 is the id of PayServer's first registered player, and each test has a new server.
		assertEquals("10001", login.getString("userId"));
		// WandouGamesApi names the player "Player " plus the first 8 characters of the account id.
		assertTrue(login.getString("userName").startsWith("Player "));

		WandouGamesApi.paid = true;
		assertEquals("serial-9", answerTo(() -> TwOnlineSDK.pay(activity, order("40010905"), game)).getString("orderId"));
		assertEquals("3 01", answers.get(0));

		// No wait follows these calls, so their answers are expected synchronously. There are six
		// calls but five expected answers: redeemGiftPack is expected to add none.
		answers.clear();
		TwOnlineSDK.openUserCenter(activity, game);
		TwOnlineSDK.openBbs(activity, game);
		TwOnlineSDK.openFloatingWindow(activity, game);
		TwOnlineSDK.logoutAccount(activity, game);
		TwOnlineSDK.destroySDK(activity, game);
		TwOnlineSDK.redeemGiftPack(activity, order("40010905"), game);
		assertEquals(List.of("6 03", "7 03", "8 03", "5 01", "4 01"), answers);
	}

	@Test
	public void unknownGoodAndUnreachableServerFailThePay() throws Exception {
		answerTo(() -> TwOnlineSDK.loginSDK(activity, game));
		// PayServer answers an unknown good with its 2001 error, which the game is expected to see
		// as "3 02".
		answerTo(() -> TwOnlineSDK.pay(activity, order("no-such-good"), game));
		assertEquals(List.of("3 02"), answers);

		// With nothing listening on the port, the order request fails and the game is expected to
		// see "3 03".
		server.stop();
		answerTo(() -> TwOnlineSDK.pay(activity, order("40010905"), game));
		assertEquals(List.of("3 03"), answers);
	}

	@Test
	public void cancelledSignInAndUnreachableServerFailTheLogin() throws Exception {
		WandouGamesApi.userCancelsLogin = true;
		answerTo(() -> TwOnlineSDK.loginSDK(activity, game));
		// With userCancelsLogin set, WandouGamesApi answers LoginFinishType.CANCEL.
		assertEquals(List.of("2 05"), answers);

		WandouGamesApi.userCancelsLogin = false;
		// The sign-in itself succeeds, but registering the login with the stopped server fails.
		server.stop();
		answerTo(() -> TwOnlineSDK.loginSDK(activity, game));
		assertEquals(List.of("2 02"), answers);
	}

	@Test
	public void accountSwitchAfterTheLoginReachesTheSwitchCallback() throws Exception {
		answerTo(() -> TwOnlineSDK.loginSDK(activity, game));
		// the player switches account in the SDK's own screens: no login() of the adapter
		MarioPluginApplication.getWandouGamesApi().switchAccount();
		TestSupport.runUntil(() -> !switches.isEmpty());
		assertTrue(switches.get(0), switches.get(0).startsWith("2 {\"code\":\"01\",\"userId\":\"10002\""));
		// The switch answer reaches only the special callback; answers still holds just the login
		// answer.
		assertEquals(List.of("2 01"), answers);
	}
}
