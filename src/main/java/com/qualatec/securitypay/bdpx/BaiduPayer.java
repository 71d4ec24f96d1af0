package com.qualatec.securitypay.bdpx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

public class BaiduPayer
{
  public static BaiDuSdkCallBack mBaiDuSdkCallBack;
  public static Activity mContenxt;
  public static Handler mHandler;
  public static IDKSDKCallBack initcompletelistener = new BaiduPayer$1();
  public static IDKSDKCallBack RechargeCallback = new BaiduPayer$2();
  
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
  
  public static void baiduExit(Activity activity, TwOfflineCallback callback)
  {
    try
    {
      if (Class.forName("com.duoku.platform.single.DKPlatform") != null) {
        DKPlatform.getInstance().bdgameExit(activity, new BaiduPayer$4(activity, callback));
      }
      return;
    }
    catch (Exception e) {}
  }
  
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
  
  public static void initAds()
  {
    DKPlatform.getInstance().bdgameInit(mContenxt, new BaiduPayer$3());
  }
  
  public static void onPause(Context context)
  {
    DKPlatform.getInstance().pauseBaiduMobileStatistic(context);
  }
  
  public static void onResume(Context context)
  {
    DKPlatform.getInstance().resumeBaiduMobileStatistic(context);
  }
}
