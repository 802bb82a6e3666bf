// Stand-in for the chart library's touch handler (AChartEngine TouchHandler).
package chartview;

import tool.ChartTool;

public class TouchHandler extends TouchHandlerBase {
    public ChartTool zoom;
}
