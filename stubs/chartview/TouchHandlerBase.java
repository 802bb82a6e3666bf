// Stand-in for the chart library's touch handler type (AChartEngine ITouchHandler): holds what is set.
package chartview;

import android.graphics.RectF;

import renderer.MultiSeriesRenderer;
import tool.ChartTool;

public abstract class TouchHandlerBase {
    public RectF zoomArea;
    public ChartView view;
    public MultiSeriesRenderer renderer;
    public ChartTool pan;
}
