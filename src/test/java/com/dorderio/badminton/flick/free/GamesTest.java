/*
 * Exercises BadmintonLegend's Play Games side against the GoogleApiClient and Games stubs. The
 * stored "shouldLogin" flag decides whether a start connects. The onConnected call that idle runs
 * makes the game report onGameSignInSuccessed. Scores and the leaderboard go through only while
 * the client is connected. Tests preset the flag to start signed out, then follow the failure,
 * resolution, reconnect-required and suspension paths.
 */
package com.dorderio.badminton.flick.free;

import static com.dorderio.badminton.flick.free.StartTest.game;
import static com.dorderio.badminton.flick.free.StartTest.idle;
import static com.dorderio.badminton.flick.free.StartTest.launch;
import static com.dorderio.badminton.flick.free.StartTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesActivityResultCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private static final int RC_LEADERBOARD_UI = 9004;
    private static final int SIGN_IN_REQUIRED = 4;

    private static boolean shouldLogin() {
        return game().getPreferences(Context.MODE_PRIVATE).getBoolean("shouldLogin", true);
    }

    private static void launchWithoutSignIn() throws Exception {
        // Activity.getPreferences reads the file named after the activity's class name without its
        // package, so writing "BadmintonLegend" presets the flag the game reads. commit() stores
        // it before launch runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("BadmintonLegend", Context.MODE_PRIVATE).edit()
                .putBoolean("shouldLogin", false).commit();
        launch();
    }

    private static boolean scoreSubmitted(int score) {
        String leaderboard = game().getString(R.string.leaderboard_highest_score);
        // The trailing comma ends the score, so checking 12 does not match a logged 120.
        return log().stream().anyMatch(line -> line.startsWith("Games: submitScore " + leaderboard + " " + score + ","));
    }

    @Test
    public void signedInScoreReachesTheLeaderboardThatIsShown() throws Exception {
        launch();
        game().submitScore(120);
        assertTrue(scoreSubmitted(120));
        game().showRankList();
        ShadowActivity.IntentForResult shown = shadowOf(game()).getNextStartedActivityForResult();
        assertEquals(RC_LEADERBOARD_UI, shown.requestCode);
        assertEquals(game().getString(R.string.leaderboard_highest_score), shown.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void firstStartSignsInAndTellsTheGame() throws Exception {
        launch();
        assertTrue(log().contains("GoogleApiClient: connect"));
        assertTrue(log().contains("cocos2dcpp: onGameSignInSuccessed true"));
        assertTrue(shouldLogin());
    }

    @Test
    public void withoutSignInScoresAreDroppedAndRankListConnects() throws Exception {
        launchWithoutSignIn();
        assertFalse(log().contains("GoogleApiClient: connect"));
        game().submitScore(7);
        game().showRankList();
        // While signed out, showRankList starts no leaderboard but connects. After idle runs
        // onConnected, sign-in is reported, yet the earlier score never appears, so it was dropped
        // rather than queued.
        assertNull(shadowOf(game()).getNextStartedActivityForResult());
        idle();
        assertFalse(scoreSubmitted(7));
        assertTrue(log().contains("cocos2dcpp: onGameSignInSuccessed true"));
    }

    @Test
    public void reconnectRequiredFromTheLeaderboardSignsOutForLaterStarts() throws Exception {
        launch();
        game().showRankList();
        Intent leaderboard = shadowOf(game()).getNextStartedActivityForResult().intent;
        // The result reaches the game's onActivityResult. RESULT_RECONNECT_REQUIRED must
        // disconnect the client and clear the flag, after which the stub reports not connected and
        // the next score is dropped.
        shadowOf(game()).receiveResult(leaderboard, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertTrue(log().contains("GoogleApiClient: disconnect"));
        assertFalse(shouldLogin());
        game().submitScore(9);
        assertFalse(scoreSubmitted(9));
    }

    @Test
    public void connectionFailureEndsSignInOrStartsItsResolution() throws Exception {
        launchWithoutSignIn();
        // The flag is set again after launch so that the failure below has something to clear.
        game().getPreferences(Context.MODE_PRIVATE).edit().putBoolean("shouldLogin", true).commit();
        game().onConnectionFailed(new ConnectionResult(SIGN_IN_REQUIRED, null));
        assertFalse(shouldLogin());
        assertTrue(log().contains("cocos2dcpp: onGameSignInSuccessed false"));

        Intent resolve = new Intent("resolve sign-in");
        game().onConnectionFailed(new ConnectionResult(SIGN_IN_REQUIRED,
                PendingIntent.getActivity(game(), 0, resolve, PendingIntent.FLAG_IMMUTABLE)));
        assertEquals(1, Collections.frequency(log(), "cocos2dcpp: onGameSignInSuccessed false"));
        ShadowActivity.IntentForResult resolution = shadowOf(game()).getNextStartedActivityForResult();
        assertEquals(resolve.getAction(), resolution.intent.getAction());
        // RESULT_OK for the resolution must make the game connect again, and idle then runs
        // onConnected so that scores go through.
        shadowOf(game()).receiveResult(resolution.intent, Activity.RESULT_OK, null);
        idle();
        game().submitScore(5);
        assertTrue(scoreSubmitted(5));
    }

    @Test
    public void suspensionReconnects() throws Exception {
        launchWithoutSignIn();
        // This start never connected, so the only connect is the one the game makes on suspension.
        game().onConnectionSuspended(1);
        idle();
        assertTrue(log().contains("cocos2dcpp: onGameSignInSuccessed true"));
    }
}
