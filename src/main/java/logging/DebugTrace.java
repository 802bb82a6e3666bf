/*
 * Logs frame 1 of a new Throwable's stack trace, which is print's caller.
 */
package logging;

import android.util.Log;

/** Debug line naming the caller of the step just logged. */
public final class DebugTrace {
    public static void print() {
        Log.d("DebugTrace", String.valueOf(new Throwable().getStackTrace()[1]));
    }
}
