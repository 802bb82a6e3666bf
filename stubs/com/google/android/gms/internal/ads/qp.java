// Stands in for an ads SDK internal value holding its extras Bundle in j.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class qp {
    public Bundle j;
}
