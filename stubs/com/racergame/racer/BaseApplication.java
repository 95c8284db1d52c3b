package com.racergame.racer;

import android.app.Application;

/** Stand-in for the ad SDK's application base class: a plain Application (no ad network here). */
public class BaseApplication extends Application {
}
