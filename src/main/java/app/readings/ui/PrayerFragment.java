/*
 * Prayer screen built on PinnedListFragment: it supplies a PrayerAdapter, a ReportLoaderTask and
 * the prayer_hdr header. Picking an option starts a PrayerSaveTask with the position, column and
 * status. onResume reads the gender and extra-prayers preferences, and when either changes it
 * redraws the rows and switches the header boxes' extended mode. isMale also chooses which icon
 * array PrayerOptionsRunnable gives the popup.
 */
package app.readings.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import app.tasks.ReportLoaderTask;
import app.ui.list.DayAdapter;
import app.ui.list.PinnedListFragment;

import base.BaseActivity;

import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.widgets.PrayerBoxesHeaderLayout;

import java.util.Date;

import util.DateHelper;

public class PrayerFragment extends PinnedListFragment {
    /**
     * Six icons handed to the options popup when isMale is true.
     */
    public static final int[] malePrayerIcons = {
            2131231000,
            2131230998,
            2131230995,
            2131230993,
            2131231001,
            2131230881
    };
    /**
     * Seven icons handed to the options popup when isMale is false.
     */
    public static final int[] femalePrayerIcons = {
            2131230999,
            2131230997,
            2131230994,
            2131230992,
            2131231001,
            2131230881,
            2131230996
    };

    /**
     * These defaults match the preference defaults, so a first resume without saved settings
     * redraws nothing.
     */
    public boolean isMale = true;
    public boolean showExtraPrayers = false;
    public AsyncTask saveTask = null;

    @Override
    public final void onResume() {
        super.onResume();
        Context context = requireActivity();
        SharedPreferences preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        // Any value other than "female", including a missing one, counts as male.
        boolean male = !"female".equals(preferences.getString("user_gender", ""));
        boolean showExtra = preferences.getBoolean("show_extra_prayers", false);
        // The list redraws and the header updates only when a setting actually changed.
        if (male != isMale || showExtra != showExtraPrayers) {
            isMale = male;
            showExtraPrayers = showExtra;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            
            PrayerBoxesHeaderLayout headerBoxes = (PrayerBoxesHeaderLayout) listView.getPinnedHeaderView()
                    .findViewById(R.id.prayer_header_boxes);
            // The header may not contain the boxes view, in which case only the rows are
            // refreshed.
            if (headerBoxes != null) {
                headerBoxes.setExtendedMode(showExtraPrayers);
            }
        }
    }

    @Override
    public final DayAdapter createAdapter(BaseActivity activity) {
        return new PrayerAdapter(this, activity);
    }

    @Override
    public final AsyncTask createLoadTask() {
        return new ReportLoaderTask(4, this);
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.prayer_hdr;
    }

    @Override
    public final void onOptionPicked(int position, int column, int status) {
        Object obj = listView.getItemAtPosition(position);
        if (obj == null) return;
        long date = DateHelper.dayMillis((Date) obj);
        // An earlier save still runs to its end: saves run one after another, and each updates its
        // own square in onPostExecute.
        saveTask = new PrayerSaveTask(this, date);
        // The column is the prayer index that PrayerSaveTask stores as salah.
        saveTask.execute(new Integer[]{position, column, status});
    }
}
