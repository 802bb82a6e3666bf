// Stand-in for the chart library's series renderer (AChartEngine XYSeriesRenderer): holds what is set.
package renderer;

import java.util.List;

public class SeriesRenderer {
    public int color;
    public float chartValuesTextSize;
    public boolean showLegendItem;
    public boolean displayBoundingPoints;
    public List fillBelowLineRanges;
    public float lineWidth;
    public float pointStrokeWidth;
    public int pointStyle;
}
