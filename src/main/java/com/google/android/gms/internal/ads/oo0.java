/*
 * Returns a value chosen by source.j: case 0 gives the q field of l read as cp; any other value
 * gives the boolean "is_gbid" from l's bundle read as qp.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements mh1 {
    public final do0 a;

    @Override
    public final Object b() {
        do0 source = this.a;
        switch (source.j) {
            case 0:
                return ((cp) source.l).q;
            default:
                return ((qp) this.a.l).j.getBoolean("is_gbid");
        }
    }

    public oo0(do0 source) {
        this.a = source;
    }
}
