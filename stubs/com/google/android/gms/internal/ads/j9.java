// Stands in for the ads SDK's internal ad-data processing failure.
package com.google.android.gms.internal.ads;

public class j9 extends Exception {
    public j9(String message) {
        super(message);
    }
}
