// Stands in for the ads SDK's shaded ExoPlayer Player: timeline, period index, ad state, content position.
package com.google.android.gms.internal.ads;

public interface kz {
    u30 k();

    int e();

    boolean w();

    long i();

    int b();

    int c();
}
