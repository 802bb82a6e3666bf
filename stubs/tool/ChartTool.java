// Stand-in for the chart library's tool base (AChartEngine AbstractTool).
package tool;

import charts.AbstractChart;

import charts.XYChart;
import renderer.MultiSeriesRenderer;

public abstract class ChartTool {
    public final AbstractChart chart;
    public final MultiSeriesRenderer renderer;

    public ChartTool(AbstractChart chart) {
        this.chart = chart;
        this.renderer = chart instanceof XYChart ? ((XYChart) chart).renderer : null;
    }

    /** {minX, maxX, minY, maxY} of the renderer for a scale. */
    public double[] getRange(int scale) {
        return new double[]{renderer.minX[scale], renderer.maxX[scale], renderer.minY[scale], renderer.maxY[scale]};
    }

    /** Where the renderer has no value set, takes the chart's calculated one into range and renderer. */
    public void checkRange(int scale, double[] range) {
        // Casts without the instanceof XYChart check AChartEngine's AbstractTool makes, so a
        // non-XY chart throws ClassCastException here rather than being skipped.
        double[] calc = ((XYChart) chart).calculatedRanges.get(scale);
        if (calc == null) return;
        if (range[0] == Double.MAX_VALUE) renderer.setXAxisMin(range[0] = calc[0], scale);
        if (range[1] == -Double.MAX_VALUE) renderer.setXAxisMax(range[1] = calc[1], scale);
        if (range[2] == Double.MAX_VALUE) renderer.setYAxisMin(range[2] = calc[2], scale);
        if (range[3] == -Double.MAX_VALUE) renderer.setYAxisMax(range[3] = calc[3], scale);
    }
}
