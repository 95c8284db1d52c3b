/*
 * Robolectric shadow for Umeng's MobclickAgent. Instead of reaching Umeng, each onEvent form adds
 * one line to the static events list: the id alone, the id and label, or the id and the map's
 * toString. The list is never cleared here.
 */
package com.dorderio.badminton.flick.free;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Lets a test see the events that reach Umeng. */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    static final List<String> events = new ArrayList<>();

    @Implementation
    protected static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    @Implementation
    protected static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + " " + label);
    }

    @Implementation
    protected static void onEvent(Context context, String eventId, Map<String, String> fields) {
        events.add(eventId + " " + fields);
    }
}
