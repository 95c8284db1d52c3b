/*
 * Holds the helpers the other tests in this package import, and checks what a launcher start
 * leaves behind. launch starts the manifest's launcher activity and drains the main looper. game
 * reaches the activity through BadmintonLegend's static accessor, as native code does. idle runs
 * posted work, and log turns Robolectric's captured log into "tag: message" lines for exact
 * matching.
 */
package com.dorderio.badminton.flick.free;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Starts the activity that the manifest names as launcher, as Android does, and runs what it posted. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A manifest without a launcher activity gives null here, and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible. The idle after it
        // runs work posted meanwhile, such as the stub GoogleApiClient's onConnected.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        idle();
        return controller;
    }

    /** The game as its native code reaches it. */
    static BadmintonLegend game() {
        return (BadmintonLegend) BadmintonLegend.getActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every log line so far, as "tag: message". */
    static List<String> log() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            lines.add(item.tag + ": " + item.msg);
        return lines;
    }

    @Test
    public void launcherStartsTheGameWithItsViewAndTheAdSdkBeforeSignIn() throws Exception {
        Activity started = launch().get();

        assertSame(started, BadmintonLegend.getActivity());
        assertSame(GameApplication.class, started.getApplication().getClass());
        assertTrue(((ViewGroup) started.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue((started.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        List<String> log = log();
        int adSdk = log.indexOf("SDKAgent: onCreate []");
        // indexOf gives -1 for a missing line, so this also fails when no connect is logged.
        assertTrue(adSdk >= 0 && adSdk < log.indexOf("GoogleApiClient: connect"));
    }
}
