// Stand-in for the ad network's SDK (not served by any registry): init parameters, none of them set here.
package com.heytap.msp.mobad.api;

public class InitParams {

    public static class Builder {
        public InitParams build() {
            return new InitParams();
        }
    }
}
