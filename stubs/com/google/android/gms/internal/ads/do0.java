// Stands in for an ads SDK internal source: j says which kind l is (0: cp, else qp).
package com.google.android.gms.internal.ads;

public class do0 {
    public int j;
    public Object l;
}
