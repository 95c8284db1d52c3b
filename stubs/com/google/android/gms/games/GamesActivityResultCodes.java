package com.google.android.gms.games;

/** Stand-in for the Play Games activity result codes that BadmintonLegend reads. */
public final class GamesActivityResultCodes {
    public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
