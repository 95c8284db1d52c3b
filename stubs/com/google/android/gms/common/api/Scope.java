package com.google.android.gms.common.api;

/** Stand-in for a Play services OAuth scope (Play Games sign-in is not rebuilt here). */
public final class Scope {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
