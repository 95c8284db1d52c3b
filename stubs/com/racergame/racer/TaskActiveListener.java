package com.racergame.racer;

import android.content.Context;

/** Stand-in for the ad SDK's offer task listener (no ad network here). */
public interface TaskActiveListener {
    void onReward(Context ctx, int taskType);
}
