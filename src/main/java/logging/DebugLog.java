/*
 * A single shared instance whose d() always writes the same line under one tag.
 */
package logging;

import android.util.Log;

/** Debug log of the app-open ad steps (Timber-style tree). */
public final class DebugLog {
    public static final DebugLog tree = new DebugLog();

    public void d() {
        Log.d("AppOpenAdManager", "app-open ad on start");
    }
}
