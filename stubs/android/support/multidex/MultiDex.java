package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the support library's MultiDex, which no registry here serves. On API 21 and up,
 * and on the JVM, every class is already on the class path, so there is nothing to install.
 */
public final class MultiDex {
    public static void install(Context context) {
    }
}
