package com.qualatec.securitypay;

import com.tw.FenreVex.callback.ChannelSpecialCallback;

class InitPayService$9 extends ChannelSpecialCallback
{
  InitPayService$9(InitPayService service) {}
  
  public void logoutAccount(int code, String message) {}
  
  public void otherHandler(int code, String message) {}
  
  public void switchAccount(int code, String message) {}
}
