package com.racergame.racer;

/** Stand-in for the ad SDK's exit dialog listener (no ad network here). */
public interface ExitListener {
    void onExit();

    void onNo();
}
