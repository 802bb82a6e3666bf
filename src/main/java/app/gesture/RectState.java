/*
 * Holds per-chart tool state: an observer list, an enabled flag that the constructor sets to true,
 * and a mutable scale that starts at 1.
 */
package app.gesture;

import charts.AbstractChart;

import tool.ChartTool;

import java.util.ArrayList;

public final class RectState extends ChartTool {
    public final ArrayList observers;
    public final boolean enabled;
    public float scale;

    public RectState(AbstractChart chart) {
        super(chart);
        this.observers = new ArrayList();
        this.enabled = true;
        this.scale = 1F;
    }
}
