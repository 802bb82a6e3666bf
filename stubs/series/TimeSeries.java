// Stand-in for the chart library's series (AChartEngine TimeSeries): the (x, y) points added.
package series;

import java.util.ArrayList;
import java.util.List;

public class TimeSeries {
    public final String title;
    public final List<double[]> points = new ArrayList<>();

    public TimeSeries(String title) {
        this.title = title;
    }

    /**
     * Unlike AChartEngine, tracks no min or max.
     */
    public void add(double x, double y) {
        points.add(new double[]{x, y});
    }
}
