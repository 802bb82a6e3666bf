// Stands in for an ads SDK internal value holding q.
package com.google.android.gms.internal.ads;

public class cp {
    public Object q;
}
