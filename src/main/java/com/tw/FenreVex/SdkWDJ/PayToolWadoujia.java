/*
 * Adapts the Wandou game SDK to the PayInterFace contract by forwarding init, login, pay and
 * logout to the shared WandouGamesApi from MarioPluginApplication. Each outcome is reported
 * through CallBackUtil as a two-digit status code. Login runs from the SDK login, through the
 * listener, to doSendLoginMsg, which posts to the server and stores userId. Pay fetches an order
 * from the server using channelUId and userId, converts the amount from yuan to fen and calls the
 * SDK pay, so it relies on a completed login. wandouGamesApi stays null until initSDK or onCreate
 * runs, and every SDK call needs it.
 */
package com.tw.FenreVex.SdkWDJ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tw.FenreVex.PayInterFace;
import com.tw.FenreVex.PayKey;
import com.tw.FenreVex.bean.AppSetBean;
import com.tw.FenreVex.callback.ChannelSpecialCallback;
import com.tw.FenreVex.callback.MyCallBack;
import com.tw.FenreVex.callback.TWCallback;
import com.tw.FenreVex.tools.CallBackUtil;
import com.tw.FenreVex.tools.GetOrderInfoUtil;
import com.tw.FenreVex.tools.RecordTerminalByUserInfo;
import com.tw.FenreVex.tools.SendLoginUtil;
import com.tw.FenreVex.tools.Tools;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

import org.json.JSONObject;

public class PayToolWadoujia extends PayInterFace {

    /**
     * Server-side user id, assigned only when the login upload answers "0000"; it is passed to
     * every pay callback and to the terminal record.
     */
    private String userId;
    private String channelId;
    /**
     * Wandou player id from the last verified SDK login, sent with order requests.
     */
    private String channelUId;
    private WandouGamesApi wandouGamesApi;

    /**
     * login() sets this and its login result clears it. It routes login results either to the
     * caller or to the switch-account callback.
     */
    private boolean islogin = false;

    /**
     * Receives login results that did not come through login(); it stays null unless the
     * five-argument initSDK or channelSpecialCallback sets it.
     */
    private ChannelSpecialCallback specialCallback;
    private Context specialContext;

    @Override
    public void initSDK(Context context, String accountKey, boolean isLandScape, TWCallback callback) {
        // Loads the account settings into the static AppSetBean, so channelId and the channel keys
        // can only be read after this call.
        Tools.getAppSetBean(context, accountKey);
        channelId = AppSetBean.getChannelId();
        initWDJSdk(context, callback);
    }

    @Override
    public void initSDK(Context context, String accountKey, boolean isLandScape, TWCallback callback, ChannelSpecialCallback callbackSpecial) {
        this.specialCallback = callbackSpecial;
        this.specialContext = context.getApplicationContext();
        super.initSDK(context, accountKey, isLandScape, callback, callbackSpecial);
    }

    @Override
    public void channelSpecialCallback(Context context, ChannelSpecialCallback callback) {
        this.specialCallback = callback;
        this.specialContext = context.getApplicationContext();
        super.channelSpecialCallback(context, callback);
    }

    @Override
    public void loginSDK(Context context, TWCallback callback) {
        login(context, callback);
    }

    @Override
    public boolean existUserCenter() {
        return false;
    }

    @Override
    public void openUserCenter(Context context, TWCallback callback) {
        // With existUserCenter returning false, this answers at once with code "03" and never
        // touches the SDK; openBbs and openFloatingWindow do the same.
        CallBackUtil.openUserCenterCallBack("03", callback);
    }

    @Override
    public boolean existBbs() {
        return false;
    }

    @Override
    public void openBbs(Context context, TWCallback callback) {
        CallBackUtil.openBbsCallBack("03", callback);
    }

    @Override
    public boolean existFloatingWindow() {
        return false;
    }

    @Override
    public void openFloatingWindow(Context context, TWCallback callback) {
        CallBackUtil.openFloatCallBack("03", callback);
    }

    @Override
    public void pay(Context context, Intent intent, TWCallback callback) {
        wandoujiaPay(context, intent, callback);
    }

    @Override
    public void redeemGiftPack(Context context, Intent intent, TWCallback callback) {
    }

    @Override
    public boolean existLogoutAccount() {
        return true;
    }

    @Override
    public void logoutAccount(Context context, TWCallback callback) {
        logoutAccount(callback);
    }

    @Override
    public boolean existDestroySDKWindow() {
        return false;
    }

    @Override
    public void destroySDK(Context context, TWCallback callback) {
        // Reports "01" at once; nothing in the SDK is released.
        CallBackUtil.destroyCallBack("01", callback);
    }

    @Override
    public void onCreate(Context context) {
        // Takes the api built in MarioPluginApplication.onCreate and binds it to this Activity; a
        // Context that is not an Activity throws ClassCastException here.
        wandouGamesApi = MarioPluginApplication.getWandouGamesApi();
        wandouGamesApi.init((Activity) context);
    }

    @Override
    public void onPause(Context context) {
        // Throws NullPointerException if neither onCreate nor initSDK has set wandouGamesApi.
        wandouGamesApi.onPause((Activity) context);
    }

    @Override
    public void onResume(Context context) {
        wandouGamesApi.onResume((Activity) context);
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onRestart(Context context) {
    }

    // ---------------------------------------------------------------

    /**
     * 初始化SDK
     *
     * @param context
     * @param callback
     */
    private void initWDJSdk(Context context, TWCallback callback) {
        try {
            // Overwrites the static keys from AppSetBean, but the api fetched next was already
            // built with the earlier values. A non-numeric id throws and lands in the catch as
            // code "03".
            MarioPluginApplication.APP_KEY = Long.parseLong(AppSetBean.getChannelAppId());
            MarioPluginApplication.SECURITY_KEY = AppSetBean.getChannelAppKey();
            wandouGamesApi = MarioPluginApplication.getWandouGamesApi();
            wandouGamesApi.init((Activity) context);
            // "01" is reported only if every step above succeeds; any exception, including a null
            // api, gives "03".
            CallBackUtil.initCallBack("01", channelId, callback);
        } catch (Exception e) {
            CallBackUtil.initCallBack("03", channelId, callback);
        }
    }

    /**
     * login平台
     *
     * @param context
     * @param callback
     */
    private void login(Context context, TWCallback callback) {
        // The flag is raised after login() returns, so it marks the results the listener receives
        // after that point as answers to this caller.
        wandouGamesApi.login(new MyLoginFinishedListener(context, callback));
        islogin = true;
    }

    class MyLoginFinishedListener implements OnLoginFinishedListener {

        private Context context;
        private TWCallback callback;

        public MyLoginFinishedListener(Context context, TWCallback callback){
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onLoginFinished(LoginFinishType loginFinishType, UnverifiedPlayer player) {
            if (islogin) {
                islogin = false;
                // A cancel maps to "05". Any other finish type counts as success only if the api
                // also reports a logged-in state; otherwise it maps to "02".
                if (loginFinishType.equals(LoginFinishType.CANCEL)) {
                    CallBackUtil.loginCallBack("05", null, channelId, null, null, callback);
                } else {
                    if (wandouGamesApi.isLoginned()) {
                        channelUId = player.getId();
                        // The SDK token serves as the session id and the player id as the user
                        // name, and the nickname is read from the current player info.
                        doSendLoginMsg(context, player.getToken(), channelUId, getWandouPlayer().getNick(), callback);
                    } else {
                        CallBackUtil.loginCallBack("02", null, channelId, null, null, callback);
                    }
                }
            } else {
                // 未经 login() 发起的登录结果，按切换账号通知
                if (loginFinishType.equals(LoginFinishType.CANCEL)) {
                    CallBackUtil.loginCallBack("05", null, channelId, null, null, specialCallback);
                } else {
                    if (wandouGamesApi.isLoginned()) {
                        // channelUId follows the new account, as on the login path. specialCallback
                        // must have been set by the five-argument initSDK or by channelSpecialCallback.
                        channelUId = player.getId();
                        // Wraps specialCallback so that the final result of the server upload
                        // arrives as switchAccount instead of as a login callback.
                        doSendLoginMsg(context, player.getToken(), channelUId, getWandouPlayer().getNick(), new TWCallback() {

                            @Override
                            public void responseData(int eventCode, String data) {
                                specialCallback.switchAccount(eventCode, data);
                            }
                        });
                    } else {
                        CallBackUtil.loginCallBack("02", null, channelId, null, null, specialCallback);
                    }
                }
            }
        }

        private WandouPlayer getWandouPlayer() {
            return wandouGamesApi.getCurrentPlayerInfo();
        }
    };

    /**
     * 上传登录信息并完成登录流程
     *
     * @param context
     * @param sessionId
     * @param callback
     */
    private void doSendLoginMsg(final Context context, String sessionId, final String userName, final String nickName, final TWCallback callback) {
        // Status codes: "01" when the server answers "0000", "02" for any other code, an
        // unparsable reply or a null reply, and "04" if sending the request itself throws.
        try {
            SendLoginUtil.sendLoginInfo(context, userName, sessionId, "", new MyCallBack() {

                @Override
                public void responseData(Object msg) {
                    if (msg != null) {
                        try {
                            String msgStr = msg.toString();
                            JSONObject jsonObj = new JSONObject(msgStr);
                            // 判断是否登陆上传成功
                            if (jsonObj.getString("code").equals("0000")) {
                                // The content field holds JSON as a string, so it is parsed a
                                // second time to reach loginToken and id.
                                JSONObject params = new JSONObject(jsonObj.getString("content"));
                                String loginToken = params.getString("loginToken");
                                userId = params.getString("id");

                                // 登陆成功回调
                                CallBackUtil.loginCallBack("01", userId, channelId, loginToken,
                                        nickName, callback);
                                // Runs after the success callback and uses the userId just stored
                                // above.
                                RecordTerminal(context);
                            } else {
                                CallBackUtil.loginCallBack("02", null, channelId, null, null, callback);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CallBackUtil.loginCallBack("02", null, channelId, null, null, callback);
                        }
                    }
                    // 登录失败查询失败包括http调用失败
                    else {
                        CallBackUtil.loginCallBack("02", null, channelId, null, null, callback);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CallBackUtil.loginCallBack("04", null, channelId, null, null, callback);
        }
    }

    /**
     * 登录终端锁表记录
     *
     * @param context
     */
    private void RecordTerminal(final Context context) {
        RecordTerminalByUserInfo tool = new RecordTerminalByUserInfo();
        tool.recordUserAttr(context, userId);
    }

    private void wandoujiaPay(final Context context, Intent chargeIntent, final TWCallback callback) {
        // The merchant order serial from the Intent is passed to the SDK as the order id and is
        // echoed in every pay callback, including the failure ones.
        final String orderId = chargeIntent.getStringExtra(PayKey.OrderSerial);
        try {
            // channelUId and userId are still null here unless a login has completed.
            GetOrderInfoUtil.getOrderInfo(context, chargeIntent, channelUId, userId, "", new MyCallBack() {

                @Override
                public void responseData(Object msg) {
                    if (msg != null) {
                        try {
                            String msgStr = msg.toString();
                            JSONObject jsonObj = new JSONObject(msgStr);
                            if (jsonObj.getString("code").equals("0000")) {
                                JSONObject params = new JSONObject(jsonObj.getString("content"));
                                String goodName = params.getString("goodName");
                                double goodPriceTmp = Double.parseDouble(params.getString("orderAmount"));
                                // 元转分
                                long goodPrice = Math.round(goodPriceTmp * 100);

                                // 调用第三方支付接口项目此处调用
                                wandoujiaSDKPay(context, goodName, goodPrice, orderId, callback);
                            } else {
                                // A server code other than "0000" maps to "02", a parse error to
                                // "06", a null reply to "03", and an exception thrown by the
                                // request itself to "06".
                                CallBackUtil.payCallBack("02", userId, channelId, orderId, callback);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CallBackUtil.payCallBack("06", userId, channelId, orderId, callback);
                        }
                    }
                    // call服务器出现异常回调/后台处理超时
                    else {
                        CallBackUtil.payCallBack("03", userId, channelId, orderId, callback);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CallBackUtil.payCallBack("06", userId, channelId, orderId, callback);
        }
    }

    private void wandoujiaSDKPay(final Context context, String productName, long amount, final String orderId,
                                 final TWCallback callback) {
        try {

            // The amount is in fen, as computed in wandoujiaPay; the cast requires an Activity
            // context.
            wandouGamesApi.pay((Activity) context, productName, amount, orderId, new OnPayFinishedListener() {
                @Override
                public void onPaySuccess(PayResult payinfo) {
                    // Success and failure carry the same userId, channelId and orderId; only the
                    // code differs.
                    CallBackUtil.payCallBack("01", userId, channelId, orderId, callback);
                }

                @Override
                public void onPayFail(PayResult payinfo) {
                    CallBackUtil.payCallBack("02", userId, channelId, orderId, callback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CallBackUtil.payCallBack("06", userId, channelId, orderId, callback);
        }
    }

    /**
     * 登出账号
     *
     * @param callback
     */
    private void logoutAccount(final TWCallback callback) {
        try {
            // The callback method is named onLoginFinished on this logout listener.
            wandouGamesApi.logout(new OnLogoutFinishedListener() {

                @Override
                public void onLoginFinished(LogoutFinishType logoutFinishType) {
                    // Reports "01" whatever logoutFinishType the SDK passes; only an exception
                    // from starting the logout gives "03".
                    CallBackUtil.logoutCallBack("01", callback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CallBackUtil.logoutCallBack("03", callback);
        }
    }

}
