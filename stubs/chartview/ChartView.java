// Stand-in for the chart library's view (AChartEngine GraphicalView): draws its chart in its bounds.
package chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

import charts.AbstractChart;

import renderer.MultiSeriesRenderer;

public class ChartView extends View {
    public Rect rect;
    public RectF zoomArea;
    public Paint paint;
    public AbstractChart chart;
    public Handler handler;
    public MultiSeriesRenderer renderer;
    public TouchHandlerBase touchHandler;

    public ChartView(Context context) {
        super(context);
    }

    public RectF getZoomRectangle() {
        return zoomArea;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(rect);
        // Draws only the chart; GraphicalView also draws zoom buttons when the renderer enables
        // them.
        chart.draw(canvas, rect, paint);
    }
}
