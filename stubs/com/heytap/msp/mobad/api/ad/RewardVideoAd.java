// Stand-in for the ad network's SDK (not served by any registry): loads at once, and showing plays
// the whole video and hands out the reward, all synchronously.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {

    /**
     * Reward scene given to ads loaded from now on: 1 video played to the end, 2 app installed,
     * 3 app launched. Only tests and runs change it.
     */
    public static int rewardSceneOnLoad = 1;

    private final Activity activity;
    private final IRewardVideoAdListener listener;
    private int rewardScene;
    private boolean ready;

    /**
     * posId is ignored here, so every placement id gets the same ad.
     */
    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        String error = MobAdManager.getInstance().loadError(activity);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        rewardScene = rewardSceneOnLoad;
        ready = true;
        listener.onAdSuccess();
    }

    public int getRewardScene() {
        return rewardScene;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onVideoPlayStart();
        listener.onVideoPlayComplete();
        listener.onReward();
    }

    public void destroyAd() {
        ready = false;
    }
}
