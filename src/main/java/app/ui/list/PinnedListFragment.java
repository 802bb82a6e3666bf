/*
 * Hosts the day list: onCreateView inflates the layout, lets the subclass create the DayAdapter,
 * loads the first 31 days, adds a tall load-more footer and a pinned month header, and creates the
 * options popup. On each resume after the first it puts today at the top of the list and reloads
 * details, and while resumed it keeps a message queued on the handler for the next midnight.
 * Detail loading runs through one AsyncTask at a time: loadRange and refreshDates cancel the
 * running task before replacing it, and subclasses supply the task, the adapter and the header
 * layout.
 */
package app.ui.list;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;

import base.BaseActivity;
import base.BaseFragment;

import com.google.android.material.datepicker.DispatchingClickListener;
import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.widgets.PinnedHeaderListView;

import handler.MainHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import util.DateHelper;

/**
 * The list of days and their details.
 */
public abstract class PinnedListFragment extends BaseFragment implements OptionsListener {
    /**
       * The list to hold the dates.
       */
    public PinnedHeaderListView listView = null;
    /**
       * The adapter of the dates.
       */
    public DayAdapter adapter = null;
    /**
       * The holder of the popup window.
       */
    public OptionsPopup optionsPopup = null;
    /**
       * Handler on the main looper; message 1 is scheduled for the next
       * midnight.
       */
    public final MainHandler handler = new MainHandler(this, Looper.getMainLooper(), 3);
    /**
       * The height of a section header.
       */
    public int headerHeight = 0;
    /**
       * The optional task that loads details for given date.
       */
    public AsyncTask loadTask = null;
    /**
       * Skips the refresh on the first resume after the view is created.
       */
    public boolean skipRefresh = false;

    /**
       * Called to have the fragment instantiate its user interface view.
       * @param inflater The LayoutInflater object that can be used to inflate
       * any views in the fragment.
       * @param container If non-null, this is the parent view that the
       * fragment's UI should be attached to.
       * @param savedInstanceState If non-null, this fragment is being
       * re-constructed from a previous saved state as given here.
       * @return the view for the fragment's UI.
       */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        BaseActivity activity = getHostActivity();
        int layout = getLayoutId();
        // set fragment's UI
        View view = inflater.inflate(layout, container, false);
        this.listView = (PinnedHeaderListView) view.findViewById(R.id.list);
        // hide divider
        this.listView.setDividerHeight(0);
        // create list adapter
        this.adapter = createAdapter(activity);
        // Dates are filled before the adapter is attached, so the first 31 days are there as soon
        // as setAdapter runs.
        this.adapter.initDates();
        // get the header height
        Resources resources = activity.getResources();
        this.headerHeight = resources.getDimensionPixelSize(R.dimen.header_height);
        int itemHeight = resources.getDimensionPixelSize(R.dimen.list_item_height);
        // get device height
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        // The footer is the screen height less three rows and one header, leaving room for the
        // last loaded rows to scroll toward the top. Example: a 1920 px screen, 120 px rows and a
        // 60 px header give 1920 - (360 + 60) = 1500 px.
        int footerHeight = metrics.heightPixels - (itemHeight * 3 + this.headerHeight);
        // create "load more" footer
        View footer = inflater.inflate(R.layout.list_footer, null, false);
        Button load = (Button) footer.findViewById(R.id.load_more_button);
        DispatchingClickListener listener = new DispatchingClickListener(8, this);
        load.setOnClickListener(listener);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight);
        footer.setLayoutParams(params);
        // The footer is added before setAdapter, an order older ListView versions require.
        this.listView.addFooterView(footer);
        this.listView.setAdapter(this.adapter);
        // set header
        View header = inflater.inflate(getHeaderLayoutId(), this.listView, false);
        this.listView.setPinnedHeaderView(header);
        // set scroll listener
        this.listView.setOnScrollListener(this.adapter);
        // hide divider
        this.listView.setDividerHeight(0);
        // create the popup
        createPopup(activity);
        // onResume follows right after creation and initDates has just loaded its range, so the
        // first resume skips refreshDates.
        this.skipRefresh = true;
        return view;
    }

    /**
       * Called when the Fragment is visible to the user. This is generally
       * tied to Activity.onResume of the containing Activity's lifecycle.
       */
    @Override
    public void onResume() {
        super.onResume();
        /* schedule a message for the next midnight */
        Calendar midnight = Calendar.getInstance();
        // Setting HOUR to 0 and AM_PM to AM puts the calendar at today's 00:00, and adding one day
        // gives the next midnight. Example: at 22:30 the delay is 90 minutes, 5,400,000 ms.
        midnight.set(Calendar.HOUR, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        midnight.set(Calendar.AM_PM, Calendar.AM);
        midnight.add(Calendar.DATE, 1);
        Calendar now = Calendar.getInstance();
        long delay = midnight.getTimeInMillis() - now.getTimeInMillis();
        this.handler.sendEmptyMessageDelayed(1, delay);
        if (!this.skipRefresh) {
            refreshDates();
        }
        // Cleared in both branches, so only the resume right after onCreateView is skipped.
        this.skipRefresh = false;
    }

    /**
       * Called when the Fragment is no longer resumed. This is generally tied
       * to Activity.onPause of the containing Activity's lifecycle.
       */
    @Override
    public void onPause() {
        // Drops the pending midnight message so it can't fire while paused; onResume queues a
        // fresh one with a new delay.
        this.handler.removeMessages(1);
        if (this.optionsPopup != null) {
            this.optionsPopup.dismiss();
        }
        super.onPause();
    }

    /**
       * Dismisses the popup window.
       * @return true if the popup was dismissed, false otherwise.
       */
    public boolean dismissPopup() {
        // Returns true only when a popup window exists and was showing, so callers can tell
        // whether this call closed anything.
        if (this.optionsPopup != null && this.optionsPopup.popupWindow != null) {
            if (this.optionsPopup.popupWindow.isShowing()) {
                this.optionsPopup.dismiss();
                return true;
            }
        }
        return false;
    }

    /**
       * Returns the layout id of the view of this list.
       * @return the layout id.
       */
    public int getLayoutId() {
        return R.layout.tracker_list;
    }

    /**
       * Creates the day adapter.
       * @param context the context to inflate layouts.
       * @return the day adapter for date blocks.
       */
    public abstract DayAdapter createAdapter(BaseActivity context);

    /**
       * Returns the layout id of the pinned header layout.
       * @return the layout id of the pinned header layout.
       */
    public abstract int getHeaderLayoutId();

    /**
       * Creates the date popup.
       * @param context the context to inflate layouts.
       */
    public void createPopup(BaseActivity context) {
        this.optionsPopup = new OptionsPopup(context);
    }

    /**
       * Reloads the adapter's dates, starting from today.
       */
    public final void refreshDates() {
        // The running load task is cancelled and cleared first, and only when an adapter exists.
        boolean loading = this.loadTask != null;
        if (this.adapter != null && loading) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        if (this.adapter != null) {
            DayAdapter dayAdapter = this.adapter;
            ArrayList dates = dayAdapter.dates;
            if (dates != null) {
                // With fewer than two dates nothing is reloaded. When the newest date isn't today,
                // today is put in front, then details reload from today down to the oldest day;
                // dates 5 Mar to 3 Feb on 6 Mar become 6 Mar to 3 Feb.
                if (dates.size() >= 2) {
                    Date today = DateHelper.today().getTime();
                    Date from = (Date) dates.get(0);
                    Date to = (Date) dates.get(dates.size() - 1);
                    if (!from.equals(today)) {
                        dates.add(0, today);
                    } else {
                        today = from;
                    }
                    dayAdapter.loadDates(today.getTime(), to.getTime());
                }
            }
        }
    }

    /**
       * Starts a task that loads date details for the given date range.
       */
    public final void loadRange(Long from, Long to) {
        // Only one load runs at a time: the previous task is cancelled before the field is
        // replaced.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        // from defaults to today and to defaults to 30 days before from, and both pass through
        // DateHelper.toMillis. Example: two nulls load today back to today minus 30, the span of
        // the first initDates call.
        Calendar calendar = DateHelper.today();
        if (from != null) {
            calendar.setTimeInMillis(from.longValue());
        }
        from = DateHelper.toMillis(calendar);
        if (to == null) {
            calendar.add(Calendar.DATE, -30);
            to = calendar.getTimeInMillis();
        } else {
            calendar.setTimeInMillis(to.longValue());
        }
        to = DateHelper.toMillis(calendar);
        this.loadTask = createLoadTask();
        // The task gets the newer bound first, the same order loadDates receives.
        this.loadTask.execute(new Long[] {
            from, to
            }

        );
    }

    /**
       * Creates a task that loads date details for given date range.
       * @return the load task.
       */
    public abstract AsyncTask createLoadTask();

    /**
     * Empty defaults for the OptionsListener callbacks; subclasses may override them.
     */
    @Override
    public void onOptionPicked(int position, int column, int value) {
    }

    @Override
    public void onOptionsTicked(int position, List values) {
    }

    /**
     * Declared final, so subclasses can't change creation; it only delegates to the base fragment.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
