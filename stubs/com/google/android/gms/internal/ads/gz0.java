// Stands in for the ads SDK's shaded Guava empty list iterator (held by iz0.k, never used).
package com.google.android.gms.internal.ads;

public final class gz0 {
}
