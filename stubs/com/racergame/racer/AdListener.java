package com.racergame.racer;

import com.racergame.racer.ads.model.AdBase;

/** Stand-in for the ad SDK's ad listener (no ad network here); SDKAgent calls it. */
public interface AdListener {
    void onAdLoadSucceeded(AdBase adBase);

    void onAdNoFound(AdBase adBase);

    void onAdError(AdBase adBase, String message, Exception e);

    void onAdShow(AdBase adBase);

    void onAdView(AdBase adBase);

    void onAdClicked(AdBase adBase);

    void onAdViewEnd(AdBase adBase);

    void onAdClosed(AdBase adBase);

    void onRewarded(AdBase adBase);
}
