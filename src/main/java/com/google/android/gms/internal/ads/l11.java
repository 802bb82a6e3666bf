/*
 * A node with a volatile thread and next link; the no-argument constructor passes itself and the
 * current thread to m11.o.L0, while c is built without that call.
 */
package com.google.android.gms.internal.ads;

public final class l11 {
    public static final l11 c = new l11(0);
    public volatile Thread a;
    public volatile l11 b;

    public l11() {
        m11.o.L0(this, Thread.currentThread());
    }

    public l11(int i) {
    }
}
