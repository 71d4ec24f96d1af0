package com.qualatec.securitypay.bdpx;

import android.app.Activity;
import android.widget.Toast;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

final class BaiduPayer$4
  implements IDKSDKCallBack
{
  private final TwOfflineCallback callback;
  private final Activity context;
  
  BaiduPayer$4(Activity activity, TwOfflineCallback callback)
  {
    this.context = activity;
    this.callback = callback;
  }
  
  public void onResponse(String response)
  {
    Toast.makeText(this.context, "退出游戏", 1).show();
    this.context.finish();
    ExitResultBean exitResultBean = new ExitResultBean();
    exitResultBean.code = 5000;
    this.callback.onResponse(4, Tools.ToJson(exitResultBean));
  }
}
