// Stand-in for the ad network's SDK (not served by any registry): remembers which application was
// initialised, and with which app id; ads of any other application fail to load.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {

    private static final MobAdManager INSTANCE = new MobAdManager();

    private Context application;
    private String appId;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only records the application and appId and ignores initParams, whereas the real SDK does its
     * actual initialisation here.
     */
    public void init(Context context, String appId, InitParams initParams) {
        this.application = context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * Null when the context's application was initialised; otherwise why an ad can't load.
     */
    public String loadError(Context context) {
        if (application == null || application != context.getApplicationContext()) {
            return "SDK not initialised for this application";
        }
        return null;
    }
}
