// Stand-in for the chart library's renderer (AChartEngine XYMultipleSeriesRenderer): holds what is set.
package renderer;

import android.graphics.Paint;

import java.util.List;
import java.util.Map;

public class MultiSeriesRenderer {
    public float chartTitleTextSize;
    public String textTypefaceName;
    public float labelsTextSize;
    public float legendTextSize;
    public float axisTitleTextSize;
    public boolean showAxes;
    public int axesColor;
    public boolean showLabels;
    public int labelsColor;
    public boolean showLegend;
    public String xTitle;
    public int xLabels;
    public int yLabels;
    public Paint.Align xLabelsAlign;
    public float xLabelsPadding;
    public int gridColor;
    public boolean showGrid;
    public List<SeriesRenderer> seriesRenderers;
    public boolean antialiasing;
    public int[] margins;
    public int selectableBuffer;
    /** 1 horizontal, 2 vertical. */
    public int orientation;
    public int marginsColor;
    public float pointSize;
    public Map xTextLabels;
    public Map yTextLabels;
    public Map initialRange;
    public boolean panXEnabled;
    public boolean panYEnabled;
    public boolean zoomXEnabled;
    public boolean zoomYEnabled;
    public int scalesCount;
    public String[] yTitles;
    public Paint.Align[] yLabelsAligns;
    public Paint.Align[] yAxisAligns;
    public int[] yLabelsColors;
    /** Per scale; Double.MAX_VALUE (min) and -Double.MAX_VALUE (max) mean not set. */
    public double[] minX;
    public double[] maxX;
    public double[] minY;
    public double[] maxY;

    /**
     * The bound arrays are never created here, so they must be assigned before any setter;
     * AChartEngine fills them in its constructor and also records the first value in initialRange.
     */
    public void setXAxisMin(double value, int scale) {
        minX[scale] = value;
    }

    public void setXAxisMax(double value, int scale) {
        maxX[scale] = value;
    }

    public void setYAxisMin(double value, int scale) {
        minY[scale] = value;
    }

    public void setYAxisMax(double value, int scale) {
        maxY[scale] = value;
    }

    public boolean isPanEnabled() {
        return panXEnabled || panYEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomXEnabled || zoomYEnabled;
    }
}
