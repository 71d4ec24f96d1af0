package com.qualatec.securitypay;

import com.qualatec.securitypay.anzhi.AnZhiSdkCallBack;

class InitPayService$10 extends AnZhiSdkCallBack
{
  InitPayService$10(InitPayService service) {}
  
  public void initAZ(boolean initialized)
  {
    super.initAZ(initialized);
    if (!initialized) {
      PaySettings.getInstance().setInit(false);
    }
  }
}
