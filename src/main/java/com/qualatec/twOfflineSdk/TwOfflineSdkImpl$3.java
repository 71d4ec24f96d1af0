package com.qualatec.twOfflineSdk;

import com.qualatec.game.ad.listener.AdWallListener;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

/**
 * Passes ad wall errors straight to the offline callback, with the code and message unchanged.
 */
class TwOfflineSdkImpl$3 implements AdWallListener {
    private final TwOfflineCallback callback;

    TwOfflineSdkImpl$3(TwOfflineCallback twOfflineCallback) {
        this.callback = twOfflineCallback;
    }

    @Override
    public void onErro(int erroCode, String msg) {
        this.callback.onResponse(erroCode, msg);
    }
}
