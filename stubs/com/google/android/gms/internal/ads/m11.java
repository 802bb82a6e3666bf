// Stands in for the ads SDK's shaded Guava AbstractFuture: o is its atomic helper, L0 sets a waiter's thread.
package com.google.android.gms.internal.ads;

public class m11 {
    public static final m11 o = new m11();

    public void L0(l11 waiter, Thread thread) {
        waiter.a = thread;
    }
}
