package com.qualatec.securitypay.bdpx;

import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

final class BaiduPayer$3
  implements IDKSDKCallBack
{
  public void onResponse(String response)
  {
    System.out.println("初始化完成了----");
    BaiduPayer.mBaiDuSdkCallBack.Init(true);
    Log.d("BaiduPayer", "bggameInit success");
  }
}
