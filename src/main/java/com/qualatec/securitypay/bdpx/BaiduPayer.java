/*
 * Connects the host game to the DKPlatform SDK for initialization, in-app payment, exit and
 * statistics, through static methods that share one activity, one SDK callback and one result
 * handler. Initialization runs in order: doInit with the Application, then init with the Activity,
 * whose listener calls initAds only on a function_code of 5001, which finally reports Init(true)
 * to the stored callback. BaiDuPay opens the pay center. RechargeCallback turns the SDK's result
 * into a toast, optional order storage and one message to the stored handler. Every method after
 * init relies on mContenxt having been set there.
 */
package com.qualatec.securitypay.bdpx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import org.json.JSONObject;

public class BaiduPayer
{
  /**
   * Set by init and read in initAds without a null check, so init must run before the SDK answers.
   */
  public static BaiDuSdkCallBack mBaiDuSdkCallBack;
  /**
   * Activity stored by init and used as the context for the pay center, SharedUtil, DemoDBDao,
   * toasts and Resource lookups.
   */
  public static Activity mContenxt;
  /**
   * Replaced on every BaiDuPay call, so a recharge result always goes to the handler of the most
   * recent payment.
   */
  public static Handler mHandler;
  /**
   * Only a function_code of 5001 starts the second init step; any other code, or an unparsable
   * reply, leaves mBaiDuSdkCallBack uncalled.
   */
  public static IDKSDKCallBack initcompletelistener = new IDKSDKCallBack()
  {
    public void onResponse(String response)
    {
      Log.d("GameMainActivity", response);
      try
      {
        if (new JSONObject(response).getInt("function_code") == 5001) {
          BaiduPayer.initAds();
        }
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  };
  /**
   * Maps each function_status_code to a handler message: 3010 sends 9999, 3011 sends 1000, 3012
   * and 3014 send 2000, and 3013, 3015 and any other status send 3001.
   */
  public static IDKSDKCallBack RechargeCallback = new IDKSDKCallBack()
  {
    public void onResponse(String response)
    {
      String originalPrice = null;
      Log.d("GamePropsActivity", response);
      try
      {
        JSONObject orderJson = new JSONObject(response);
        String productId = null;
        int statusCode = orderJson.getInt("function_status_code");
        // Only this status and 3011 save bd_order_id under payment_orderid, and only this one
        // writes the recharge record.
        if (statusCode == 3010)
        {
          if (orderJson.has("bd_order_id"))
          {
            String orderId = orderJson.getString("bd_order_id");
            SharedUtil.getInstance(BaiduPayer.mContenxt).saveString("payment_orderid", orderId);
          }
          if (orderJson.has("bd_order_status")) {
            orderJson.getString("bd_order_status");
          }
          if (orderJson.has("bd_order_product_id")) {
            productId = orderJson.getString("bd_order_product_id");
          }
          if (orderJson.has("bd_order_pay_channel")) {
            orderJson.getString("bd_order_pay_channel");
          }
          String price = null;
          if (orderJson.has("bd_order_price")) {
            price = orderJson.getString("bd_order_price");
          }
          if (orderJson.has("bd_order_price_original")) {
            originalPrice = orderJson.getString("bd_order_price_original");
          }
          // Prefer the original price when present, otherwise the paid price
          int amount;
          // The literal is the receiver of equals, so a null originalPrice cannot throw here.
          // Example: an original price of "6" gives 60. With no original price and a price of "5",
          // the result is 50. If both are missing or non-numeric, parseInt throws, the catch below
          // logs it, and no handler message is sent.
          if ((!"".equals(originalPrice)) && (originalPrice != null)) {
            amount = Integer.parseInt(originalPrice) * 10;
          } else {
            amount = Integer.parseInt(price) * 10;
          }
          DemoRecordData recordData = new DemoRecordData(productId, price, "1", String.valueOf(amount));
          DemoDBDao.getInstance(BaiduPayer.mContenxt).updateRechargeRecord(recordData);
          Toast.makeText(BaiduPayer.mContenxt, "道具购买成功!\n金额:" + price + "元", Toast.LENGTH_LONG).show();
          RequestHelper.sendMessage(BaiduPayer.mHandler, 9999, Resource.getString(BaiduPayer.mContenxt, "tw_paying_success"));
          return;
        }
        if (statusCode == 3015)
        {
          Toast.makeText(BaiduPayer.mContenxt, "用户透传数据不合法", Toast.LENGTH_LONG).show();
          RequestHelper.sendMessage(BaiduPayer.mHandler, 3001, Resource.getString(BaiduPayer.mContenxt, "tw_paying_other"));
          return;
        }
        if (statusCode == 3014)
        {
          Toast.makeText(BaiduPayer.mContenxt, "关闭支付中心", Toast.LENGTH_LONG).show();
          RequestHelper.sendMessage(BaiduPayer.mHandler, 2000, Resource.getString(BaiduPayer.mContenxt, "tw_alipay_paying"));
          return;
        }
        if (statusCode == 3011)
        {
          if (orderJson.has("bd_order_id")) {
            SharedUtil.getInstance(BaiduPayer.mContenxt).saveString("payment_orderid", orderJson.getString("bd_order_id"));
          }
          Toast.makeText(BaiduPayer.mContenxt, "购买失败", Toast.LENGTH_LONG).show();
          RequestHelper.sendMessage(BaiduPayer.mHandler, 1000, Resource.getString(BaiduPayer.mContenxt, "tw_paying_failed"));
          return;
        }
        if (statusCode == 3013)
        {
          Toast.makeText(BaiduPayer.mContenxt, "购买出现异常", Toast.LENGTH_LONG).show();
          RequestHelper.sendMessage(BaiduPayer.mHandler, 3001, Resource.getString(BaiduPayer.mContenxt, "tw_paying_other"));
          return;
        }
        if (statusCode == 3012)
        {
          Toast.makeText(BaiduPayer.mContenxt, "取消支付", Toast.LENGTH_LONG).show();
          RequestHelper.sendMessage(BaiduPayer.mHandler, 2000, Resource.getString(BaiduPayer.mContenxt, "tw_alipay_paying"));
          return;
        }
        // Statuses not matched above get the same handler message as 3013 and 3015.
        Toast.makeText(BaiduPayer.mContenxt, "未知情况", Toast.LENGTH_LONG).show();
        RequestHelper.sendMessage(BaiduPayer.mHandler, 3001, Resource.getString(BaiduPayer.mContenxt, "tw_paying_other"));
        return;
      }
      catch (Exception e)
      {
        Log.d("tester demo start ", e.getMessage());
        e.printStackTrace();
      }
    }
  };
  
  /**
   * The handler is stored before the pay center opens, so RechargeCallback can reach it when the
   * SDK answers. mContenxt must already be set by init.
   */
  public static void BaiDuPay(String propsId, String price, String title, Handler handler)
  {
    mHandler = handler;
    GamePropsInfo propsInfo = new GamePropsInfo(propsId, price, title, "");
    try
    {
      DKPlatform.getInstance().invokePayCenterActivity(mContenxt, propsInfo, null, null, null, null, RechargeCallback);
      return;
    }
    catch (Exception e) {}
  }
  
  /**
   * Class.forName either returns a class or throws, so the null test always passes. A missing SDK
   * class ends in the catch, and the callback is then never invoked. Once the SDK responds, the
   * activity is finished and callback gets event 4 with code 5000, whatever the response holds.
   */
  public static void baiduExit(final Activity activity, final TwOfflineCallback callback)
  {
    try
    {
      if (Class.forName("com.duoku.platform.single.DKPlatform") != null) {
        DKPlatform.getInstance().bdgameExit(activity, new IDKSDKCallBack()
        {
          public void onResponse(String response)
          {
            Toast.makeText(activity, "退出游戏", Toast.LENGTH_LONG).show();
            activity.finish();
            ExitResultBean exitResultBean = new ExitResultBean();
            exitResultBean.code = 5000;
            callback.onResponse(4, Tools.ToJson(exitResultBean));
          }
        });
      }
      return;
    }
    catch (Exception e) {}
  }
  
  /**
   * Takes the Application rather than an Activity. The warning log is reached only when the SDK
   * class loads.
   */
  public static void doInit(Application application)
  {
    try
    {
      if (Class.forName("com.duoku.platform.single.DKPlatform") != null) {
        DKPlatform.getInstance().invokeBDInitApplication(application);
      }
      Log.w("BaiduApplication", "baidu init");
      return;
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }
  }
  
  /**
   * The callback and activity are stored before the SDK call, because the static listeners read
   * them when the SDK answers.
   */
  public static void init(Activity activity, BaiDuSdkCallBack sdkCallBack)
  {
    mBaiDuSdkCallBack = sdkCallBack;
    mContenxt = activity;
    try
    {
      if (Class.forName("com.duoku.platform.single.DKPlatform") != null) {
        DKPlatform.getInstance().init(activity, true, DKPlatformSettings.SdkMode.SDK_PAY, null, null, initcompletelistener);
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Reached only from initcompletelistener. It reports success to mBaiDuSdkCallBack for any
   * bdgameInit response, without reading it.
   */
  public static void initAds()
  {
    DKPlatform.getInstance().bdgameInit(mContenxt, new IDKSDKCallBack()
    {
      public void onResponse(String response)
      {
        System.out.println("初始化完成了----");
        BaiduPayer.mBaiDuSdkCallBack.Init(true);
        Log.d("BaiduPayer", "bggameInit success");
      }
    });
  }
  
  /**
   * onPause and onResume pass the caller's context to the SDK statistics, not mContenxt.
   */
  public static void onPause(Context context)
  {
    DKPlatform.getInstance().pauseBaiduMobileStatistic(context);
  }
  
  public static void onResume(Context context)
  {
    DKPlatform.getInstance().resumeBaiduMobileStatistic(context);
  }
}
