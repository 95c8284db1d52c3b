/*
 * Checks three small bridges of the game: the device id GetDevice reads from the TelephonyManager,
 * the review call that opens the app's store page, and the three uploadEvent forms as
 * ShadowMobclickAgent records them.
 */
package com.dorderio.badminton.flick.free;

import static com.dorderio.badminton.flick.free.StartTest.game;
import static com.dorderio.badminton.flick.free.StartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceReviewAnalyticsTest {
    @Before
    public void start() throws Exception {
        launch();
    }

    @Test
    public void deviceIdComesFromTheTelephonyManager() {
        shadowOf(game().getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        assertEquals("356938035643809", GetDevice.GetDeviceId());
    }

    @Test
    public void reviewOpensThisAppsStorePage() {
        game().showGameReviews();
        Intent review = shadowOf(game()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("market://details?id=com.dorderio.badminton.flick.free", review.getDataString());
    }

    @Test
    public void eventsReachUmengInAllThreeForms() {
        // The recorded list is static, so it is emptied first to leave only this test's events.
        ShadowMobclickAgent.events.clear();
        game().uploadEvent("level_start");
        game().uploadEvent("level_end", "won");
        // Keys and values alternate, and the repeated key keeps its last value, so the map prints
        // as {item=shoes}.
        game().uploadEvent("purchase", "item", "racket", "item", "shoes");
        assertEquals(List.of("level_start", "level_end won", "purchase {item=shoes}"), ShadowMobclickAgent.events);
    }
}
