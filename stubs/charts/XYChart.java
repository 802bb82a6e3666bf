// Stand-in for the chart library's XY chart (AChartEngine XYChart).
package charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;


import java.util.HashMap;
import java.util.Map;

import dataset.ChartDataset;
import renderer.MultiSeriesRenderer;
import series.TimeSeries;

public class XYChart extends AbstractChart {
    public final ChartDataset dataset;
    public final MultiSeriesRenderer renderer;
    /** Per scale: the data's {minX, maxX, minY, maxY}, found when drawn. */
    public final Map<Integer, double[]> calculatedRanges = new HashMap<>();
    /** The rectangle last drawn in. */
    public Rect screenRect;

    public XYChart(ChartDataset dataset, MultiSeriesRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /** Draws each series as a plain line over the renderer's ranges, or the data's where they are not set. */
    @Override
    public void draw(Canvas canvas, Rect rect, Paint paint) {
        screenRect = rect;
        double[] range = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        // All series feed scale 0 here, whereas AChartEngine keeps a range per scale from each
        // series' scale number.
        for (TimeSeries series : dataset.series) {
            for (double[] p : series.points) {
                range = new double[]{Math.min(range[0], p[0]), Math.max(range[1], p[0]), Math.min(range[2], p[1]), Math.max(range[3], p[1])};
            }
        }
        calculatedRanges.put(0, range);
        // Only the series paths are drawn; AChartEngine's XYChart also draws axes, labels and, as
        // the renderer sets, grid and legend.
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < dataset.series.size(); i++) {
            Path path = new Path();
            for (double[] p : dataset.series.get(i).points) {
                double[] xy = toScreenPoint(p, 0);
                if (path.isEmpty()) path.moveTo((float) xy[0], (float) xy[1]);
                else path.lineTo((float) xy[0], (float) xy[1]);
            }
            paint.setColor(renderer.seriesRenderers.get(i).color);
            canvas.drawPath(path, paint);
        }
    }

    /** The range of a scale: the renderer's where set, else the data's. */
    public double[] range(int scale) {
        double[] set = {renderer.minX[scale], renderer.maxX[scale], renderer.minY[scale], renderer.maxY[scale]};
        double[] calc = calculatedRanges.get(scale);
        for (int i = 0; i < 4; i++) {
            if (Math.abs(set[i]) == Double.MAX_VALUE && calc != null) set[i] = calc[i];
        }
        return set;
    }

    public double[] toScreenPoint(double[] real, int scale) {
        double[] r = range(scale);
        return new double[]{screenRect.left + (real[0] - r[0]) * screenRect.width() / (r[1] - r[0]),
                screenRect.bottom - (real[1] - r[2]) * screenRect.height() / (r[3] - r[2])};
    }

    public double[] toRealPoint(float screenX, float screenY, int scale) {
        double[] r = range(scale);
        return new double[]{(screenX - screenRect.left) * (r[1] - r[0]) / screenRect.width() + r[0],
                (screenRect.bottom - screenY) * (r[3] - r[2]) / screenRect.height() + r[2]};
    }
}
