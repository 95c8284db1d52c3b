package com.racergame.racer;

/** Stand-in for the ad SDK's icon click listener (no ad network here). */
public interface IconClickListener {
    void onIconClick();
}
