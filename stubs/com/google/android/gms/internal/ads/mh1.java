// Stands in for the ads SDK's internal provider interface.
package com.google.android.gms.internal.ads;

public interface mh1 {
    Object b();
}
