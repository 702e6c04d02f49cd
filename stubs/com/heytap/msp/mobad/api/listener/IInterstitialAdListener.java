// Stand-in for the ad network's SDK (not served by any registry): the interstitial callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {

    void onAdReady();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdFailed(String errorMsg);

    void onAdFailed(int failCode, String errorMsg);
}
