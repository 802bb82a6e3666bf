// Stand-in for the chart library's dataset (AChartEngine XYMultipleSeriesDataset).
package dataset;

import java.util.ArrayList;
import java.util.List;

import series.TimeSeries;

public class ChartDataset {
    public final List<TimeSeries> series = new ArrayList<>();

    /**
     * Ignores kind; AChartEngine's dataset constructor takes none.
     */
    public ChartDataset(int kind) {
    }

    public void addSeries(TimeSeries timeSeries) {
        series.add(timeSeries);
    }

    public int getSeriesCount() {
        return series.size();
    }
}
