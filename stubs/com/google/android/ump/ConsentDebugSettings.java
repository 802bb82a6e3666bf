// Stand-in for the User Messaging Platform SDK's com.google.android.ump.ConsentDebugSettings.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only test device ids; the SDK's builder also offers setDebugGeography.
 */
public final class ConsentDebugSettings {
    public final List<String> testDeviceHashedIds;

    ConsentDebugSettings(List<String> ids) {
        testDeviceHashedIds = ids;
    }

    public static final class Builder {
        private final List<String> ids = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String id) {
            ids.add(id);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(ids);
        }
    }
}
