/*
 * Base class for the Robolectric tests here. start runs an activity through its full setup,
 * records its controller and idles the main looper. After each test, every recorded controller is
 * closed and the looper clock is advanced.
 */
package com.dranonor.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Base of the Robolectric tests: starts activities and closes them, and idles the main looper. */
public abstract class TrackerTest {
    /**
     * Holds every controller that start built, in start order, so each one is closed after the
     * test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity; it is closed after the test. */
    protected <T extends android.app.Activity> T start(Class<T> type, android.content.Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // already on screen.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** ProcessLifecycleOwner dispatches ON_STOP 700 ms after the last activity stops: let it run. */
    @After
    public void closeActivities() {
        for (ActivityController<?> c : controllers) {
            c.close();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
