/*
 * Application subclass whose attachBaseContext installs MultiDex right after the superclass setup.
 */
package com.dorderio.badminton.flick.free;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.racergame.racer.BaseApplication;

public class GameApplication extends BaseApplication {
	@Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
