// Stand-in for the chart library's base chart (AChartEngine AbstractChart, relocated here by R8).
package com.google.android.gms.internal.ads;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import renderer.MultiSeriesRenderer;

public abstract class qx0 {
    /** isVertical: the renderer's orientation is 1 for horizontal, 2 for vertical. */
    public static boolean k(MultiSeriesRenderer renderer) {
        return renderer.orientation == 2;
    }

    public abstract void draw(Canvas canvas, Rect rect, Paint paint);
}
