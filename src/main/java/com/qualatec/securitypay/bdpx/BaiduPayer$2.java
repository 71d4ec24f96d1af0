package com.qualatec.securitypay.bdpx;

import android.util.Log;
import android.widget.Toast;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.securitypay.common.Resource;

import org.json.JSONObject;

final class BaiduPayer$2
  implements IDKSDKCallBack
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
        if ((!"".equals(originalPrice)) && (originalPrice != null)) {
          amount = Integer.valueOf(originalPrice).intValue() * 10;
        } else {
          amount = Integer.valueOf(price).intValue() * 10;
        }
        DemoRecordData recordData = new DemoRecordData(productId, price, "1", String.valueOf(amount));
        DemoDBDao.getInstance(BaiduPayer.mContenxt).updateRechargeRecord(recordData);
        Toast.makeText(BaiduPayer.mContenxt, "道具购买成功!\n金额:" + price + "元", 1).show();
        RequestHelper.sendMessage(BaiduPayer.mHandler, 9999, Resource.getString(BaiduPayer.mContenxt, "tw_paying_success"));
        return;
      }
      if (statusCode == 3015)
      {
        Toast.makeText(BaiduPayer.mContenxt, "用户透传数据不合法", 1).show();
        RequestHelper.sendMessage(BaiduPayer.mHandler, 3001, Resource.getString(BaiduPayer.mContenxt, "tw_paying_other"));
        return;
      }
      if (statusCode == 3014)
      {
        Toast.makeText(BaiduPayer.mContenxt, "关闭支付中心", 1).show();
        RequestHelper.sendMessage(BaiduPayer.mHandler, 2000, Resource.getString(BaiduPayer.mContenxt, "tw_alipay_paying"));
        return;
      }
      if (statusCode == 3011)
      {
        if (orderJson.has("bd_order_id")) {
          SharedUtil.getInstance(BaiduPayer.mContenxt).saveString("payment_orderid", orderJson.getString("bd_order_id"));
        }
        Toast.makeText(BaiduPayer.mContenxt, "购买失败", 1).show();
        RequestHelper.sendMessage(BaiduPayer.mHandler, 1000, Resource.getString(BaiduPayer.mContenxt, "tw_paying_failed"));
        return;
      }
      if (statusCode == 3013)
      {
        Toast.makeText(BaiduPayer.mContenxt, "购买出现异常", 1).show();
        RequestHelper.sendMessage(BaiduPayer.mHandler, 3001, Resource.getString(BaiduPayer.mContenxt, "tw_paying_other"));
        return;
      }
      if (statusCode == 3012)
      {
        Toast.makeText(BaiduPayer.mContenxt, "取消支付", 1).show();
        RequestHelper.sendMessage(BaiduPayer.mHandler, 2000, Resource.getString(BaiduPayer.mContenxt, "tw_alipay_paying"));
        return;
      }
      Toast.makeText(BaiduPayer.mContenxt, "未知情况", 1).show();
      RequestHelper.sendMessage(BaiduPayer.mHandler, 3001, Resource.getString(BaiduPayer.mContenxt, "tw_paying_other"));
      return;
    }
    catch (Exception e)
    {
      Log.d("tester demo start ", e.getMessage());
      e.printStackTrace();
    }
  }
}
