/*
 * Takes each test method's sandbox from Robolectric and, by reflection, turns on content-provider
 * installation and clears androidx.startup's singleton before returning it, so no initializer
 * state carries over from an earlier test.
 */
package com.dranonor.tracker;

import java.lang.reflect.Field;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;

/**
 * RobolectricTestRunner that, like a device, installs the manifest's ContentProviders before
 * Application.onCreate (Robolectric 4.18.1 leaves that off), so that androidx.startup starts
 * ProcessLifecycleOwner, which MyApplication observes.
 */
public class TrackerTestRunner extends RobolectricTestRunner {
    public TrackerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected AndroidSandbox getSandbox(FrameworkMethod method) {
        AndroidSandbox sandbox = super.getSandbox(method);
        Object env = sandbox.getTestEnvironment();
        try {
            // The setter is found by name on the environment's runtime class; if no such method
            // exists, the lookup throws a ReflectiveOperationException, which lands in the catch
            // below.
            env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
            // androidx.startup keeps the initializers it ran in a static that outlives the test's Application
            Field instance = Class.forName("androidx.startup.AppInitializer", false,
                sandbox.getRobolectricClassLoader()).getDeclaredField("sInstance");
            // The class is loaded through the sandbox's own class loader and is not initialised,
            // so the field cleared is the one the test's code sees; sInstance is private, hence
            // setAccessible.
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // getSandbox declares no checked exception, so a reflective failure is rethrown
            // unchecked and stops the run.
            throw new IllegalStateException(e);
        }
        return sandbox;
    }
}
