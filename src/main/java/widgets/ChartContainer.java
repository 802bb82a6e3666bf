/*
 * Holds a chart's first day in startDate, which stays 0 until set and is what getMinimumDate
 * returns.
 */
package widgets;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The graph screen's chart page: holds the chart view and the first day that the chart shows.
 */
public final class ChartContainer extends FrameLayout {
    public final Context context;
    public long startDate;

    public ChartContainer(Context context) {
        super(context);
        this.context = context;
    }

    public long getMinimumDate() {
        return startDate;
    }
}
