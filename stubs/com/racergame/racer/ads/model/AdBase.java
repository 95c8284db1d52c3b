package com.racergame.racer.ads.model;

/** Stand-in for the ad SDK's ad model, handed to AdListener (no ad network here). */
public class AdBase {
    public final String type;

    public AdBase(String type) {
        this.type = type;
    }
}
