// Stands in for the ads SDK's internal message handler (GMSG) interface.
package com.google.android.gms.internal.ads;

public interface nj {
}
