/*
 * Pans the axis ranges of an XY chart to follow a drag gesture. moveSelection walks every scale of
 * the renderer inherited from ChartTool and converts both drag endpoints to data units with that
 * scale's toRealPoint. It then shifts the X and/or Y range by the difference, as far as the
 * renderer's pan flags allow. Any chart that is not an XYChart is handed to CastErrors.fail.
 */
package app.gesture;

import cast.CastErrors;

import charts.AbstractChart;
import charts.XYChart;

import tool.ChartTool;

import java.util.ArrayList;
import java.util.Iterator;

public final class RectDragger extends ChartTool {
    public final ArrayList listeners;

    public RectDragger(AbstractChart chart) {
        super(chart);
        this.listeners = new ArrayList();
    }

    /**
     * Pans every scale of an XYChart by the drag from (fromX, fromY) to (toX, toY), converted to
     * data units for that scale. Any other chart type goes to CastErrors.fail.
     */
    public final void moveSelection(float fromX, float fromY, float toX, float toY) {
        if (chart instanceof XYChart) {
            XYChart plotChart = (XYChart) chart;
            int scaleCount = renderer.scalesCount;
            for (int i = 0; i < scaleCount; i++) {
                // range holds the X min and max in slots 0 and 1 and the Y min and max in slots 2
                // and 3; each setter below reads these slots.
                double[] range = this.getRange(i);
                this.checkRange(i, range);
                double[] start = plotChart.toRealPoint(fromX, fromY, i);
                double[] end = plotChart.toRealPoint(toX, toY, i);
                // Start minus end, so the range moves against the drag and the content follows the
                // pointer: dragging from data x 10 to x 12 gives deltaX -2, and an X range of
                // 0..100 becomes -2..98.
                double deltaX = start[0] - end[0];
                double deltaY = start[1] - end[1];
                double absX = Math.abs(range[1] - range[0]);
                double absY = Math.abs(range[3] - range[2]);
                // Width over height of the visible range, for example 100 / 50 = 2, used to
                // rescale the deltas when the axes swap.
                double ratio = absX / absY;
                // The renderer may ask for the axes to be swapped.
                if (AbstractChart.isVertical(renderer)) {
                    double oldDeltaX = deltaX;
                    // With ratio 2, a Y delta of 3 becomes an X delta of -6 and an X delta of 4
                    // becomes a Y delta of 2.
                    deltaX = -deltaY * ratio;
                    deltaY = oldDeltaX / ratio;
                }
                if (renderer.panXEnabled) {
                    renderer.setXAxisMin(range[0] + deltaX, i);
                    renderer.setXAxisMax(range[1] + deltaX, i);
                }
                if (renderer.panYEnabled) {
                    renderer.setYAxisMin(range[2] + deltaY, i);
                    renderer.setYAxisMax(range[3] + deltaY, i);
                }
            }
            synchronized (this) {
                Iterator iterator = this.listeners.iterator();
                if (iterator.hasNext()) {
                    CastErrors.fail(iterator.next());
                    throw null;
                }
            }
            return;
        }
        CastErrors.fail(chart);
        throw null;
    }
}
