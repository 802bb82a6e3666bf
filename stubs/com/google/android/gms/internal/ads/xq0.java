// Stands in for an ads SDK internal value passed to n40.E.
package com.google.android.gms.internal.ads;

public class xq0 {
}
