/*
 * Application subclass that loads the channel app id and key from the assets file twonlinepay.xml
 * into static fields. It starts the Wandou plugin before the base context is attached, then builds
 * the single WandouGamesApi that other classes fetch through getWandouGamesApi after onCreate has
 * run.
 */
package com.tw.FenreVex.SdkWDJ;

import android.content.Context;

import com.qualatec.securitypay.TwApplication;
import com.tw.FenreVex.tools.Tools;
import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

public class MarioPluginApplication extends TwApplication {

    public static long APP_KEY = 0;
    public static String SECURITY_KEY = null;
    private static WandouGamesApi wandouGamesApi;

    private Context context;

    public static WandouGamesApi getWandouGamesApi() {
        return wandouGamesApi;
    }

    @Override
    protected void attachBaseContext(Context base) {
        setAPP_KEYAndSECURITY_KEY(base);
        context = base;
        WandouGamesApi.initPlugin(base, APP_KEY, SECURITY_KEY);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reuses the context saved in attachBaseContext; the keys are usually loaded by then, so
        // this only reads the file for a key still at its default.
        setAPP_KEYAndSECURITY_KEY(context);
        wandouGamesApi = new WandouGamesApi.Builder(this, APP_KEY, SECURITY_KEY).create();
        wandouGamesApi.setLogEnabled(true);
    }

    public void setAPP_KEYAndSECURITY_KEY(Context context){
        // Zero and null mean not yet loaded, so each key is read at most once per process;
        // parseLong throws NumberFormatException on a non-numeric id.
        if(APP_KEY == 0) {
            APP_KEY = Long.parseLong(Tools.getValueFromAssetsByParamName(context, "twonlinepay.xml", "chanelAppid"));
        }
        if(SECURITY_KEY == null) {
            SECURITY_KEY = Tools.getValueFromAssetsByParamName(context, "twonlinepay.xml", "chanelAppkey");
        }

    }
}
