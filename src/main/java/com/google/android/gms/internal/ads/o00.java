/*
 * Implements n40 with both callbacks left empty, so calls to it have no effect.
 */
package com.google.android.gms.internal.ads;

public final class o00 implements n40 {
    @Override
    public final void E(xq0 xq) {
    }

    @Override
    public final void u(qp qp) {
    }
}
