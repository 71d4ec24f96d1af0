/*
 * A test screen that drives each TwOfflineSDK call from a button and shows the result as a toast.
 * Seven buttons cover init, login, paying for a fixed goods id, reading declare messages, exit,
 * and storing or reading a key-value pair typed into two text fields. Each result callback turns
 * the result JSON into a bean with Tools.ToObject and switches on its code, ignoring any code it
 * does not list. TwOfflineSDK.onCreate runs before any listener is attached, and every lifecycle
 * callback passes control to the matching SDK method.
 */
package com.qualatec.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.rovio.angrybirds.wdj.R;
import com.qualatec.twOfflineSdk.TwOfflineSDK;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	private Button initBtn, btnPay, login, declareBtn, exitBtn, setBtn, getBtn;
	private EditText key, value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc_action_bar_view_list_nav_layout);
		TwOfflineSDK.onCreate(this);

		// Each cast assumes the view with that id in the layout set above is a Button or an
		// EditText; any other view type throws ClassCastException.
		initBtn = (Button) findViewById(R.id.list_item);
		btnPay = (Button) findViewById(R.id.title);
		login = (Button) findViewById(R.id.icon);
		declareBtn = (Button) findViewById(R.id.parentPanel);
		exitBtn = (Button) findViewById(R.id.topPanel);
		setBtn = (Button) findViewById(R.id.contentPanel);
		getBtn = (Button) findViewById(R.id.scrollView);
		key = (EditText) findViewById(R.id.title_template);
		value = (EditText) findViewById(R.id.alertTitle);
		initBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The second argument is the fixed string "109". Code 4000 shows success, 4001
				// shows failure, and any other code shows nothing.
				TwOfflineSDK.init(MainActivity.this, "109", new TwOfflineCallback() {

					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is " + result);
						InitResultBean initResultBean = Tools.ToObject(result, InitResultBean.class);
						switch (initResultBean.code) {
						case 4000:
							Toast.makeText(MainActivity.this, "Init game successful", Toast.LENGTH_LONG).show();
							break;
						case 4001:
							Toast.makeText(MainActivity.this, "Init game failed ", Toast.LENGTH_LONG).show();
							break;

						default:
							break;
						}
					}
				});
			}
		});
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TwOfflineSDK.login(MainActivity.this, new TwOfflineCallback() {

					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is " + result);
						LoginResultBean loginResultBean = Tools.ToObject(result, LoginResultBean.class);
						// Codes 3000 and 3006 both count as success, 3001 as failure and 3002 as
						// cancelled; any other code shows nothing.
						switch (loginResultBean.code) {
						case 3000:
							Toast.makeText(MainActivity.this, "login success", Toast.LENGTH_SHORT).show();
							break;
						case 3001:
							Toast.makeText(MainActivity.this, "login failed", Toast.LENGTH_SHORT).show();
							break;
						case 3002:
							Toast.makeText(MainActivity.this, "login cancer", Toast.LENGTH_SHORT).show();
							break;
						case 3006:
							Toast.makeText(MainActivity.this, "login success", Toast.LENGTH_SHORT).show();
							break;

						default:
							break;
						}
					}
				});
			}
		});
		btnPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String goodId = "40010904";
				// Each tap creates a new order number from the first 17 characters of a random
				// UUID string. Since the layout is 8-4-4-4-12, this keeps 8 hex digits, a hyphen,
				// 4 digits, a hyphen and 3 digits, for example "1b4e28ba-2fa1-11d".
				String orderNumber = UUID.randomUUID().toString().substring(0, 17);
				System.out.println("orderNumber is " + orderNumber);
				TwOfflineSDK.pay(goodId, orderNumber, MainActivity.this, new TwOfflineCallback() {

					@Override
					public void onResponse(int eventCode, String result) {
						System.out.println("onResponse result is " + result);
						PayResultBean payResultBean = Tools.ToObject(result, PayResultBean.class);
						// 9999 shows the order id as successful, 1000 shows nothing, 2000 shows it
						// as cancelled, and any other code shows the bean's msg.
						switch (payResultBean.code) {
						case 9999:
							Toast.makeText(MainActivity.this, "successful orderNumber is " + payResultBean.orderId, Toast.LENGTH_LONG).show();
							break;
						case 1000:
							break;
						case 2000:
							Toast.makeText(MainActivity.this, "cancer orderNumber is " + payResultBean.orderId, Toast.LENGTH_LONG).show();
							break;

						default:
							Toast.makeText(MainActivity.this, "failed error msg is " + payResultBean.msg, Toast.LENGTH_LONG).show();
							break;
						}
					}
				});

			}
		});
		declareBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String msgList = TwOfflineSDK.getDeclareMsg();
				System.out.println(msgList);
				try {
					// The declare message string is parsed as a JSON array. Only entries whose
					// "type" is 1 are toasted, and every entry is printed.
					JSONArray msgArray = new JSONArray(msgList);
					for (int i = 0; i < msgArray.length(); i++) {
						JSONObject msgJson = (JSONObject) msgArray.get(i);
						System.out.println(msgJson.toString());
						if (msgJson.getInt("type") == 1) {
							Toast.makeText(MainActivity.this, "declareMsg is " + msgJson.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		exitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// destory is called from a newly started thread, not from the UI thread that
				// handled the click.
				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {
						TwOfflineSDK.destory(MainActivity.this, new TwOfflineCallback() {

							@Override
							public void onResponse(int eventCode, String result) {
								System.out.println("onResponse result is " + result);
								ExitResultBean exitResultBean = Tools.ToObject(result, ExitResultBean.class);
								switch (exitResultBean.code) {
								// Code 5000 means the user confirmed the exit, and System.exit(0)
								// ends the process; 5001 means the exit was cancelled and the
								// activity stays open.
								case 5000:
									Toast.makeText(MainActivity.this, "User exited games", Toast.LENGTH_LONG).show();
									System.exit(0);
									MainActivity.this.finish();
									break;
								case 5001:
									Toast.makeText(MainActivity.this, "User canceled exit ", Toast.LENGTH_LONG).show();
									break;

								default:
									break;
								}
							}
						});
					}
				});
				t.start();
			}
		});
		setBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The key and value are read from the two fields at click time. Each of the three
				// handlers only prints and toasts what it receives and returns null; onConflict
				// merely displays the local and remote values.
				TwOfflineSDK.set(key.getText().toString(), value.getText().toString(), new TwStorageSetCallBack() {

					@Override
					public String onSuccess(String key) {
						System.out.println("onSuccess");
						Toast.makeText(MainActivity.this, "onSuccess key is " + key, 2).show();
						return null;
					}

					@Override
					public String onError(String key, int errorCode) {
						System.out.println("onError");
						Toast.makeText(MainActivity.this, "onError key is " + key + " errorCode is " + errorCode, 2).show();
						return null;
					}

					@Override
					public String onConflict(String key, String localValue, String remoteValue) {
						System.out.println("onConflict");
						Toast.makeText(MainActivity.this, "onConflict key is " + key + " localValue is " + localValue + " remoteValue is " + remoteValue, 2).show();
						return null;
					}
				});
			}
		});
		getBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the key field is read; the value field plays no part in get.
				TwOfflineSDK.get(key.getText().toString(), new TwStorageGetCallBack() {

					@Override
					public String onSuccess(String key, String value) {
						Toast.makeText(MainActivity.this, "onSuccess key is " + key + " value is " + value, 2).show();
						return null;
					}

					@Override
					public String onError(String key, int errorCode) {
						Toast.makeText(MainActivity.this, "onError key is " + key + " errorCode is " + errorCode, 2).show();
						return null;
					}
				});
			}
		});
	}

	@Override
	protected void onResume() {
		// onResume and onPause call super before the SDK, while the other lifecycle methods here
		// call the SDK before super.
		super.onResume();
		TwOfflineSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TwOfflineSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		TwOfflineSDK.onStop(this);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		TwOfflineSDK.onRestart(this);
		super.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Every new Intent delivered to this activity is handed to the SDK before super handles
		// it.
		TwOfflineSDK.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is passed on to the SDK whatever its requestCode, before super
		// handles it.
		TwOfflineSDK.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		TwOfflineSDK.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		TwOfflineSDK.onStart(this);
		super.onStart();
	}

}
