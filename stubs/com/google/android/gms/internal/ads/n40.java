// Stands in for the ads SDK's internal two-callback listener interface.
package com.google.android.gms.internal.ads;

public interface n40 {
    void E(xq0 xq);

    void u(qp qp);
}
