// Stands in for the ads SDK's shaded ExoPlayer Timeline.Period.
package com.google.android.gms.internal.ads;

public class v10 {
}
