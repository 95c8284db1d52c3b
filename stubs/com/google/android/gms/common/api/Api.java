package com.google.android.gms.common.api;

/** Stand-in for a Play services API token (Play Games sign-in is not rebuilt here). */
public final class Api {
    public final String name;

    public Api(String name) {
        this.name = name;
    }
}
