/*
 * Drives BadmintonLegend's ad bridge, the calls its native code makes, and checks the outcome
 * through what the SDKAgent stub leaves behind. That is one "SDKAgent: call [args]" log line per
 * SDK call, read back with sdkCalls, and solid views added over the content frame, read back with
 * shownAd. Each test starts a fresh activity through StartTest.launch and calls idle before
 * reading, so that work posted to the main looper has run. The stub accepts every scene, so any
 * refusal or dropped call seen here comes from the game itself.
 */
package com.dorderio.badminton.flick.free;

import static com.dorderio.badminton.flick.free.StartTest.game;
import static com.dorderio.badminton.flick.free.StartTest.idle;
import static com.dorderio.badminton.flick.free.StartTest.launch;
import static com.dorderio.badminton.flick.free.StartTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private ActivityController<?> controller;
    private BadmintonLegend game;

    @Before
    public void start() throws Exception {
        controller = launch();
        game = game();
    }

    private ViewGroup content() {
        return game.findViewById(android.R.id.content);
    }

    /** The view the ad SDK put last over the game's view, or null when it shows none. */
    private View shownAd() {
        // Child 0 is the game's GL view, as StartTest checks, so a second child can only be an ad
        // view. The stub's place() removes the older view under the same key before adding, so
        // repeated shows leave one view per kind.
        return content().getChildCount() > 1 ? content().getChildAt(content().getChildCount() - 1) : null;
    }

    private static List<String> sdkCalls(String call) {
        List<String> calls = new ArrayList<>();
        // The prefix ends in a space so that "showInterstitial" does not also pick up
        // "showInterstitialGift" lines. substring(10) strips "SDKAgent: ", turning "SDKAgent:
        // showVideo [main]" into "showVideo [main]".
        for (String line : log())
            if (line.startsWith("SDKAgent: " + call + " "))
                calls.add(line.substring(10));
        return calls;
    }

    @Test
    public void lifecycleReachesTheAdSdk() {
        assertEquals(1, sdkCalls("onResume").size());
        controller.pause();
        assertEquals(1, sdkCalls("onPause").size());
        controller.stop().destroy();
        assertEquals(1, sdkCalls("onDestroy").size());
    }

    @Test
    public void interstitialIsShownForItsScene() {
        assertTrue(game.isExistInterstitial(1));
        game.showInterstitial(true, 2, 1, 3);
        idle();
        assertEquals(List.of("showInterstitial [true, 2, home, 3]"), sdkCalls("showInterstitial"));
    }

    @Test
    public void bannerShowsAndHides() {
        game.showBanner(2);
        idle();
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) shownAd().getLayoutParams()).gravity);
        game.hideBanner();
        // No idle() runs before this check, so the banner must already be gone when hideBanner
        // returns.
        assertEquals(null, shownAd());
    }

    @Test
    public void watchedVideoRewardsTheGame() {
        assertTrue(game.isExistVideoAd(2));
        game.showVideoAd(2);
        idle();
        assertEquals(List.of("showVideo [main]"), sdkCalls("showVideo"));
        // The stub's showVideo calls onRewarded at once on the listener the game registered, so
        // the reward is already logged after the single idle.
        assertTrue(log().contains("cocos2dcpp: onGameVideoWatched"));
    }

    @Test
    public void finishedOfferIsPaidOnceAtTheNextStart() throws Exception {
        assertTrue(game.isExistOffer(2));
        game.showOffer(2);
        idle();
        // SDKAgent keeps finished tasks in a static list, so the task from showOffer(2) outlives
        // this activity and is paid by the exeActiveTaskReward call the next start makes.
        controller.pause().stop().destroy();
        launch();
        assertEquals(1, Collections.frequency(log(), "cocos2dcpp: onGameTaskFinishReward 2"));
        // exeActiveTaskReward clears the list after paying, so a second start must not log the
        // reward again, and the count stays 1.
        launch();
        assertEquals(1, Collections.frequency(log(), "cocos2dcpp: onGameTaskFinishReward 2"));
    }

    @Test
    public void moreGamesAreShown() {
        assertTrue(game.isExistMoreGame());
        game.showMoreGame(1);
        idle();
        assertEquals(List.of("showMore []"), sdkCalls("showMore"));
    }

    @Test
    public void nativeAdShowsAtItsShareOfTheScreenAndHides() {
        DisplayMetrics screen = game.getResources().getDisplayMetrics();
        assertTrue(game.isExistNativeAd(1, 0));
        // Arguments are width, height, x and y as fractions of the screen, then the scene. On a
        // 480 by 800 screen this gives a 240 by 200 view at left margin 48 and top margin 160.
        game.showNativeAd(0.5f, 0.25f, 0.1f, 0.2f, 1);
        idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shownAd().getLayoutParams();
        assertEquals((int) (screen.widthPixels * 0.5f), params.width);
        assertEquals((int) (screen.heightPixels * 0.25f), params.height);
        assertEquals((int) (screen.widthPixels * 0.1f), params.leftMargin);
        assertEquals((int) (screen.heightPixels * 0.2f), params.topMargin);
        game.hideNativeAd();
        assertEquals(null, shownAd());
    }

    @Test
    public void iconClickReachesTheGameAndIconHides() {
        assertTrue(game.isExistIconRecommend());
        game.showIconRecommend(0.1f, 0.1f, 0.8f, 0.1f);
        idle();
        shownAd().performClick();
        assertTrue(log().contains("cocos2dcpp: onGameIconClicked"));
        game.hideIconRecommend();
        assertEquals(null, shownAd());
    }

    @Test
    public void giftAdIsShownForItsScene() {
        assertTrue(game.isExistGiftAd(0));
        game.showGiftAd(0);
        idle();
        assertEquals(List.of("showInterstitialGift [gift]"), sdkCalls("showInterstitialGift"));
    }

    @Test
    public void exitAdStaysOrLeaves() {
        game.showExitAd();
        // Stay reaches ExitListener.onNo, which must leave the activity running. Exit reaches
        // onExit, which must end with the activity finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());
        game.showExitAd();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void unknownSceneIsNotAvailableAndShowsNothing() {
        // The stub's has methods return true for any scene, so each false here, and each absent
        // SDK call below, comes from the game rejecting scenes 9 and -1.
        assertFalse(game.isExistInterstitial(9));
        assertFalse(game.isExistVideoAd(-1));
        assertFalse(game.isExistNativeAd(9, 0));
        assertFalse(game.isExistGiftAd(9));
        game.showInterstitial(false, 0, 9, 0);
        game.showVideoAd(9);
        game.showNativeAd(0.5f, 0.5f, 0f, 0f, 9);
        game.showGiftAd(-1);
        idle();
        for (String call : List.of("showInterstitial", "showVideo", "showNative", "showInterstitialGift"))
            assertEquals(List.of(), sdkCalls(call));
        assertEquals(null, shownAd());
    }

    @Test
    public void interstitialFormFollowsTimeControlAndChannel() {
        game.showInterstitial(true, 2, 3, 0);
        game.showInterstitial(true, 0, 3, 4);
        game.showInterstitial(false, 2, 3, 0);
        idle();
        // The form depends on the arguments. Time control with display type 2 and no channel gives
        // three arguments. Display type 0 with channel 4 gives scene and channel. Time control off
        // with no channel gives the scene alone. Scene 3 is "pause" throughout.
        assertEquals(List.of("showInterstitial [true, 2, pause]", "showInterstitial [pause, 4]",
                "showInterstitial [pause]"), sdkCalls("showInterstitial"));
    }

    @Test
    public void bannerPositionsMapToGravity() {
        // Positions 0 and 7 take the no-argument showBanner, which the stub places at BOTTOM.
        // Positions 1 to 6 pass Gravity constants, which are logged as their values, so position 2
        // logs [48] for TOP.
        int[] gravities = {Gravity.BOTTOM, Gravity.BOTTOM, Gravity.TOP, Gravity.LEFT, Gravity.RIGHT,
                Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM};
        for (int position = 0; position <= 7; position++) {
            game.showBanner(position);
            idle();
            assertEquals(gravities[position], ((FrameLayout.LayoutParams) shownAd().getLayoutParams()).gravity);
        }
        assertEquals(List.of("showBanner []", "showBanner [80]", "showBanner [48]", "showBanner [3]",
                "showBanner [5]", "showBanner [16]", "showBanner [1]", "showBanner []"), sdkCalls("showBanner"));
    }

    @Test
    public void negativeSizeTakesTheFullSideAndNegativePositionCentres() {
        DisplayMetrics screen = game.getResources().getDisplayMetrics();
        int halfHeight = (int) (screen.heightPixels * 0.5f);
        int quarterWidth = (int) (screen.widthPixels * 0.25f);
        // A negative size fraction becomes the whole side in pixels, and a negative position
        // becomes -1, which the stub's at() turns into centring on that axis. On a 480 by 800
        // screen the native call logs [480, 400, 120, -1, home] and the icon call logs [240, 800,
        // -1, 400].
        game.showNativeAd(-1f, 0.5f, 0.25f, -0.5f, 1);
        game.showIconRecommend(0.5f, -1f, -1f, 0.5f);
        idle();
        assertEquals(List.of("showNative [" + screen.widthPixels + ", " + halfHeight + ", " + quarterWidth + ", -1, home]"),
                sdkCalls("showNative"));
        assertEquals(List.of("showIcon [" + (int) (screen.widthPixels * 0.5f) + ", " + screen.heightPixels + ", -1, "
                + halfHeight + "]"), sdkCalls("showIcon"));
    }

    @Test
    public void offerDisplayTypeOutsideZeroToTwoTakesTheFormWithoutOne() {
        // Display types 3 and -1 both take the argument-less showOffer, while 0 is passed through.
        game.showOffer(3);
        game.showOffer(-1);
        game.showOffer(0);
        idle();
        assertEquals(List.of("showOffer []", "showOffer []", "showOffer [0]"), sdkCalls("showOffer"));
    }
}
