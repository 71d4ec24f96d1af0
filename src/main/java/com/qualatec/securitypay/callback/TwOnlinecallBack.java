/*
 * Receives events from the TWCallback SDK and re-emits them to a TwOfflineCallback as JSON result
 * beans under the same event number. Event 1 is parsed and dropped. Event 2 becomes a
 * LoginResultBean and, on success, stores the user. Event 3 becomes a PayResultBean. Event 4
 * becomes an ExitResultBean and may finish the activity. setCallBack must run before events 2 to 4
 * arrive.
 */
package com.qualatec.securitypay.callback;

import android.app.Activity;

import com.qualatec.securitypay.PaySettings;
import com.qualatec.securitypay.util.JsonStrTool;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.bean.UserBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.tw.FenreVex.callback.TWCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TwOnlinecallBack
  implements TWCallback
{
  /**
   * Both fields are set only through setCallBack.
   */
  private TwOfflineCallback callBack;
  private Activity context;
  
  public TwOfflineCallback getcallBack()
  {
    return this.callBack;
  }
  
  /**
   * Unknown payEvent values are ignored.
   */
  public void responseData(int payEvent, String message)
  {
    System.out.println("payEvent is " + payEvent + " message " + message);
    System.err.println("网游SDK登录的返回码是 －－－" + payEvent);
    switch (payEvent)
    {
    // Nothing is forwarded to callBack for this event, whatever the code.
    case 1: 
    {
      HashMap<String, String> initMap = JsonStrTool.toMap(message);
      String initCode = initMap.get("code");
      if (initCode.equals("01"))
      {
        String channelId = initMap.get("channelId");
        return;
      }
      if (!initCode.equals("02")) {
        initCode.equals("03");
      }
      return;
    }
    case 2: 
    {
      LoginResultBean loginResultBean = new LoginResultBean();
      HashMap<String, String> loginMap = JsonStrTool.toMap(message);
      String loginCode = loginMap.get("code");
      // On success, PaySettings is marked as third-party logged in and a UserBean is saved with
      // sessionId as its token, before callBack hears code 3000 with the user id.
      if (loginCode.equals("01"))
      {
        String channelId = loginMap.get("channelId");
        String userId = loginMap.get("userId");
        String userName = loginMap.get("userName");
        String token = loginMap.get("sessionId");
        System.out.println(userId + "," + channelId + "," + userName);
        PaySettings.getInstance().setThirdPartLogined(true);
        loginResultBean.code = 3000;
        loginResultBean.userId = userId;
        Tools.setLoginUserBean(this.context, new UserBean(userId, token, "", userName, ""), true);
        this.callBack.onResponse(2, Tools.ToJson(loginResultBean));
        return;
      }
      // "02" gives 3004, "03" gives 3005 and any other code gives 3001. Only success stores user
      // data.
      if (loginCode.equals("02"))
      {
        loginResultBean.code = 3004;
        this.callBack.onResponse(2, Tools.ToJson(loginResultBean));
        return;
      }
      if (loginCode.equals("03"))
      {
        loginResultBean.code = 3005;
        this.callBack.onResponse(2, Tools.ToJson(loginResultBean));
        return;
      }
      loginResultBean.code = 3001;
      this.callBack.onResponse(2, Tools.ToJson(loginResultBean));
      return;
    }
    case 3: 
    {
      PayResultBean payResultBean = new PayResultBean();
      try
      {
        JSONObject msgObject = new JSONObject(message);
        System.out.println("message " + message);
        // The code arrives as a string and is parsed: 1 gives 9999 and 5 gives 2000. Anything else
        // gives 2000 with msg "pay failed". Only JSONException is caught, so a non-numeric code
        // propagates to the caller.
        switch (Integer.parseInt(msgObject.getString("code")))
        {
        case 1: 
          payResultBean.code = 9999;
          payResultBean.msg = "pay success";
          this.callBack.onResponse(3, Tools.ToJson(payResultBean));
          break;
        case 5: 
          payResultBean.code = 2000;
          payResultBean.msg = "pay cancer";
          this.callBack.onResponse(3, Tools.ToJson(payResultBean));
          break;
        default: 
          payResultBean.code = 2000;
          payResultBean.msg = "pay failed";
          this.callBack.onResponse(3, Tools.ToJson(payResultBean));
          break;
        }
      }
      catch (JSONException e)
      {
        payResultBean.code = 2000;
        payResultBean.msg = "pay failed";
        this.callBack.onResponse(3, Tools.ToJson(payResultBean));
      }
      return;
    }
    case 4: 
    {
      HashMap<String, String> exitMap = JsonStrTool.toMap(message);
      ExitResultBean exitResultBean = new ExitResultBean();
      // Only "01" finishes the activity, and it does so before callBack gets 5000. Any other code
      // sends 5001 and leaves the activity open.
      if (exitMap.get("code").equals("01"))
      {
        exitResultBean.code = 5000;
        this.context.finish();
        this.callBack.onResponse(4, Tools.ToJson(exitResultBean));
        return;
      }
      exitResultBean.code = 5001;
      this.callBack.onResponse(4, Tools.ToJson(exitResultBean));
      return;
    }
    default: 
      return;
    }
  }
  
  /**
   * Must be called before the SDK delivers events 2 to 4, which dereference both fields.
   */
  public void setCallBack(TwOfflineCallback callBack, Activity context)
  {
    this.callBack = callBack;
    this.context = context;
  }
}
