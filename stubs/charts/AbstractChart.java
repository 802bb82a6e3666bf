// Stand-in for the chart library's base chart (AChartEngine AbstractChart).
package charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import renderer.MultiSeriesRenderer;

public abstract class AbstractChart {
    /** Whether the chart is vertical: the renderer's orientation is 1 for horizontal, 2 for vertical. */
    public static boolean isVertical(MultiSeriesRenderer renderer) {
        return renderer.orientation == 2;
    }

    public abstract void draw(Canvas canvas, Rect rect, Paint paint);
}
