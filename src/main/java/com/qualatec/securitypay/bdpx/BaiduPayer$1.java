package com.qualatec.securitypay.bdpx;

import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.json.JSONObject;

final class BaiduPayer$1
  implements IDKSDKCallBack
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
}
