// Stand-in for the ad network's SDK (not served by any registry): only used as a field type.
package com.heytap.msp.mobad.api.ad;

public class SplashAd {
}
