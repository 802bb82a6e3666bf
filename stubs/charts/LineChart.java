// Stand-in for the chart library's line chart (AChartEngine LineChart).
package charts;

import dataset.ChartDataset;
import renderer.MultiSeriesRenderer;

public class LineChart extends XYChart {
    public float pointSize;

    public LineChart(ChartDataset dataset, MultiSeriesRenderer renderer) {
        super(dataset, renderer);
    }
}
