// Stands in for the ads SDK's shaded ExoPlayer constant holder (C.INDEX_UNSET).
package com.google.android.gms.internal.ads;

public final class vw0 {
    public static int a = -1;
}
