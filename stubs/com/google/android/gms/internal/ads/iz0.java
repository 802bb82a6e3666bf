// Stands in for the ads SDK's shaded Guava ImmutableList.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public abstract class iz0 extends AbstractList {
    public static final gz0 k = new gz0();
}
