// Stand-in for the ad network's SDK (not served by any registry): the reward video callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {

    void onVideoPlayStart();

    void onVideoPlayError(String errorMsg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long progress);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onAdSuccess();

    void onAdFailed(String errorMsg);

    void onAdFailed(int failCode, String msg);

    void onAdClick(long progress);

    void onReward(Object... rewards);
}
