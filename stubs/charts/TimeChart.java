// Stand-in for the chart library's time chart (AChartEngine TimeChart): an XY chart over dates.
package charts;

import dataset.ChartDataset;
import renderer.MultiSeriesRenderer;

public class TimeChart extends XYChart {
    public LineChart lineChart;
    public String dateFormat;

    public TimeChart(ChartDataset dataset, MultiSeriesRenderer renderer) {
        super(dataset, renderer);
    }
}
