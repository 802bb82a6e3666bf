/*
 * Wraps the consent information that UMP gives for a context. instance is volatile, so a value
 * written by one thread is seen by readers on other threads; LOCK is a Holder shared across the
 * process.
 */
package appopen;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import common.Holder;

/** One per process: the consent information of the consent SDK. */
public final class ConsentManager {
    public static final Holder LOCK = new Holder(14, 0);
    public static volatile ConsentManager instance;
    public final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }
}
