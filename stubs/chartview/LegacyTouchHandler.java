// Stand-in for the chart library's single-touch handler (AChartEngine TouchHandlerOld).
package chartview;

public class LegacyTouchHandler extends TouchHandlerBase {
}
