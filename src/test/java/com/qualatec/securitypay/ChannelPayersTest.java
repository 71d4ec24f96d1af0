/*
 * Drives the payers that a game calls directly, BaiduPayer, TxBoxManager and TwOfflineSDK's AnZhi
 * init and ad wall, and checks the answer each one hands to the game's callback or Handler. Every
 * test starts from a new Activity on which TwOfflineSDK.onCreate has already run.
 * TestSupport.reset afterwards puts the static switches (DKPlatform.payStatus, PayUtils.paid, the
 * login flag) back, because they outlive a test. Answers sent through a Handler on the main looper
 * only arrive once the test idles that looper.
 */
package com.qualatec.securitypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duoku.platform.single.DKPlatform;
import com.qualatec.securitypay.bdpx.BaiduPayer;
import com.qualatec.securitypay.txbox.TxBoxManager;
import com.qualatec.test.TestSupport;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.tencent.androidtvpayclient.PayUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The channel payers that a game calls directly: Baidu, the Tencent TV box, AnZhi and the ad wall. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPayersTest {
	private Activity activity;
	/**
	 * Callback answers in the order they came; tests read them by index, so that order matters.
	 */
	private final List<String> answers = new ArrayList<String>();

	@Before
	public void startGame() {
		// setup() takes the Activity through create, start and resume before any payer sees it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		TwOfflineSDK.onCreate(activity);
	}

	@After
	public void reset() {
		TestSupport.reset();
	}

	/** BaiDuPay's answer, as its handler gets it. */
	private Message baiduPay(String propsId) {
		List<Message> messages = new ArrayList<Message>();
		BaiduPayer.BaiDuPay(propsId, "6", "60 gold coins", new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The message is copied because the looper recycles msg once handleMessage
				// returns, which would clear the fields read later.
				messages.add(Message.obtain(msg));
			}
		});
		// Delivers the posted answer; without this, messages stays empty and get(0) throws
		// IndexOutOfBoundsException.
		shadowOf(Looper.getMainLooper()).idle();
		return messages.get(0);
	}

	@Test
	public void baiduInitsPaysAndExits() {
		// The assertion comes straight after the call, so init's answer is expected to arrive
		// synchronously and to report true.
		BaiduPayer.init(activity, initialized -> answers.add("init " + initialized));
		assertEquals(List.of("init true"), answers);

		// With 3010, DKPlatform.invokePayCenterActivity reports the order as paid.
		DKPlatform.payStatus = 3010;
		Message paid = baiduPay("props-1");
		assertEquals(9999, paid.what);
		assertEquals("Payment successful", paid.obj);
		String orderId = activity.getSharedPreferences("bdpx_shared", Context.MODE_PRIVATE).getString("payment_orderid", null);
		// 36 is the length of a UUID string (32 hex digits and 4 hyphens), the form of the
		// bd_order_id that DKPlatform generates.
		assertEquals(36, orderId.length());
		try (Cursor record = activity.openOrCreateDatabase("bdpx_recharge.db", Context.MODE_PRIVATE, null)
				.rawQuery("SELECT price, status, amount FROM recharge_record WHERE product_id = ?", new String[] { "props-1" })) {
			assertTrue(record.moveToFirst());
			// The price "6" passed to BaiDuPay is expected back in the row, with status 1 and
			// amount 60.
			assertEquals("6 1 60", record.getString(0) + " " + record.getString(1) + " " + record.getString(2));
		}

		BaiduPayer.baiduExit(activity, (eventCode, result) -> answers.add(eventCode + " " + result));
		// Index 1, because index 0 already holds init's answer.
		assertEquals("4 {\"code\":5000}", answers.get(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void baiduUnpaidAndCancelledPays() {
		BaiduPayer.init(activity, initialized -> {
		});
		// Nothing sets payStatus first, so the reset value 3011 (unpaid) applies here; 3012
		// (cancelled) is expected to give a different code.
		assertEquals(1000, baiduPay("props-2").what);
		DKPlatform.payStatus = 3012;
		assertEquals(2000, baiduPay("props-2").what);
	}

	@Test
	public void txBoxSignInFillsTheProfileAndPaysReachItsHandler() {
		// the handler as a game sees it: what and the result code of each answer
		final Handler txBox = TxBoxManager.mHandler;
		final List<String> outcomes = new ArrayList<String>();
		// Wraps the static handler so each answer's what and arg1 are recorded, then forwards to
		// the original so TxBoxManager's own handling still runs; finally puts the original back
		// for later tests.
		TxBoxManager.mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				outcomes.add(msg.what + " " + msg.arg1);
				txBox.handleMessage(msg);
			}
		};
		try {
			TxBoxManager.onCreate(activity, "game", 1);
			// PayUtils.paid is still false here, so this first pay is expected to give "2 -1".
			TxBoxManager.wxPay("60 gold coins", 1);
			TxBoxManager.qqLogin(0);
			shadowOf(Looper.getMainLooper()).idle();
			// The openid that PayUtils.SendLoginRequest sends back is a random UUID, so it has 36
			// characters.
			assertEquals(36, TxBoxManager.nID.length());
			// imgpath comes back empty, so the joined string ends in a space.
			assertEquals("QQ player 1 ", TxBoxManager.nNick + " " + TxBoxManager.nSex + " " + TxBoxManager.nImagePath);
			TxBoxManager.qqPay("60 gold coins", 1);
			// paid is set only after qqPay, so qqPay is answered -1 and the second wxPay 0.
			PayUtils.paid = true;
			TxBoxManager.wxPay("60 gold coins", 1);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			TxBoxManager.mHandler = txBox;
			TxBoxManager.onTerminate();
		}
		// In call order: unpaid wxPay, sign-in, unpaid qqPay, paid wxPay.
		assertEquals(List.of("2 -1", "1 0", "2 -1", "2 0"), outcomes);
		// only the sign-in answer is read as a profile
		List<String> parsed = new ArrayList<String>();
		// Replaces the random openid with a fixed token so the logged JSON can be compared
		// exactly.
		ShadowLog.getLogsForTag("XXXXXX").forEach(log -> parsed.add(log.msg.replaceAll("\"openid\":\"[^\"]*\"", "ID")));
		assertEquals(List.of("nJsonStr={ID,\"nick\":\"QQ player\",\"gender\":\"1\",\"imgpath\":\"\"}"), parsed);
	}

	@Test
	public void failedAnZhiInitFailsTheInit() {
		// With no active network, AnzhiSdk.init returns false, and that failure is expected to
		// reach the init callback.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TwOfflineSDK.init(activity, "109", (eventCode, result) -> answers.add(eventCode + " " + result));
		assertEquals(List.of("1 {\"code\":4001}"), answers);
	}

	@Test
	public void adWallErrorsReachTheGame() {
		// AdWall.show calls onErro synchronously with ERROR_NO_AD (1), so the answer is there as
		// soon as the call returns.
		TwOfflineSDK.showAdWall(activity, (code, msg) -> answers.add(code + " " + msg));
		assertEquals(List.of("1 no ads to show"), answers);
	}
}
