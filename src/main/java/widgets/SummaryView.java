/*
 * Builds the text lines of the summary page from resource arrays picked by type index.
 */
package widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranonor.tracker.R;

/**
 * The graph screen's summary page. Per type (prayers, Quran, fasting, sadaqah, all) the arrays
 * name the options' labels, their keys in the totals and the labels of days done and not done
 * (0: none).
 */
public final class SummaryView extends RelativeLayout {
    /**
     * The three arrays are parallel: index i of each belongs to the same type, so a new type needs
     * an entry in all three at the same place.
     */
    public final int[] labelArrayIds = {R.array.stats_prayer_labels, R.array.stats_quran_labels, R.array.fasting_options, R.array.sadaqah_labels, R.array.stats_all_labels};
    public final int[] keyArrayIds = {R.array.stats_prayer_keys, R.array.stats_quran_keys, R.array.fasting_popup_values, R.array.sadaqah_values, R.array.stats_all_keys};
    public final int[] statusLabelArrayIds = {R.array.stats_prayer_status, R.array.stats_quran_status, R.array.stats_fasting_status, R.array.stats_sadaqah_status, 0};
    public final Resources resources;
    public final Context context;
    public final int highlightColor = Color.BLUE;
    public final int padding;

    public SummaryView(Context context) {
        super(context);
        this.context = context;
        this.resources = context.getResources();
        // 16 dp in pixels, cut to a whole number: density 2.0 gives 32, density 1.5 gives 24.
        this.padding = (int) (16 * resources.getDisplayMetrics().density);
    }

    /** A line "label: count", with " (percent%)" when showPercent. */
    public View createEntry(String label, int count, int percent, boolean showPercent) {
        TextView entry = new TextView(context);
        // Example: ("Late", 3, 10, true) gives "Late: 3 (10%)"; with false the percent is left
        // off.
        entry.setText(label + ": " + count + (showPercent ? " (" + percent + "%)" : ""));
        return entry;
    }
}
