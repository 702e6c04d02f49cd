// Stand-in for the ad network's SDK (not served by any registry): loads at once and shows until
// destroyed, synchronously.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {

    private final Activity activity;
    private IInterstitialAdListener listener;
    private boolean destroyed;

    /**
     * posId is ignored here, so every placement id gets the same ad.
     */
    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String error = MobAdManager.getInstance().loadError(activity);
        if (error != null) {
            listener.onAdFailed(error);
        } else {
            listener.onAdReady();
        }
    }

    public void showAd() {
        if (!destroyed) {
            listener.onAdShow();
        }
    }

    public void destroyAd() {
        destroyed = true;
    }
}
