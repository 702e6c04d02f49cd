/*
 * Entry activity that, when created, passes itself twice to the shared AdPositionUtils singleton;
 * it overrides no other lifecycle method.
 */
package com.elmelix.mountain.drive.bus.race.apps;

import android.app.Activity;
import android.os.Bundle;

/**
 * Starts the ad bridge: binds this activity, then initialises the SDK, before the game's scripts
 * ask for any ad. It sets no layout, since the game draws itself.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdPositionUtils.getInstance().initActivity(this);
        AdPositionUtils.getInstance().initOppoSdk(this);
    }
}
