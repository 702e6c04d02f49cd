// Stand-in for the ad network's SDK (not served by any registry): reward video load parameters,
// which the stand-in's instant load does not need to keep.
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {

    public static class Builder {

        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
