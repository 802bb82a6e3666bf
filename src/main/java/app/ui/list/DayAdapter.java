/*
 * Supplies a ListView with one row per day, newest first, grouped into month sections whose first
 * row shows a month header that a PinnedHeaderListView also pins while scrolling. The dates list
 * is the shared state: initDates appends 30 older days per call and passes their span to the
 * subclass's loadDates, and getCount, getItem and bindDay read it. Subclasses inflate rows in
 * getView, fill a DayViewHolder through bindViews and call bindDay, which uses the formats and
 * style set by updateLocale.
 */
package app.ui.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import base.BaseActivity;

import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.widgets.PinnedHeaderListView;

import androidx.core.content.ContextCompat;

import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pinned.PinnedHeaderAdapter;

import util.DateHelper;

/**
 * An adapter of list of days, from today back in time. The days are divided
 * into sections of months, each with a month header.
 */
public abstract class DayAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderAdapter {
    /**
     * Format of day of month.
     */
    public SimpleDateFormat dayFormat;
    /**
     * Format of day of week.
     */
    public SimpleDateFormat weekdayFormat;
    /**
     * Style of text.
     */
    public int textStyle = -1;
    /**
     * Month format.
     */
    public final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
    /**
     * List of dates.
     */
    public final ArrayList dates = new ArrayList();
    /**
     * Tools to inflate views.
     */
    public final LayoutInflater inflater;
    public final Context context;

    public DayAdapter(BaseActivity context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// context must already be set here, since updateLocale reads preferences through it and
		// sets the formats bindDay needs.
		updateLocale();
	}

    public static void bindViews(DayViewHolder holder, View view,int headerId) {
		holder.sectionHeader = view.findViewById(headerId);
		holder.dateIndex = view.findViewById(R.id.section_date_index);
		holder.divider = view.findViewById(R.id.list_divider);
		holder.dayOfWeek = (TextView) view.findViewById(R.id.day_of_week);
		holder.dayNumber = (TextView) view.findViewById(R.id.day_number);
		holder.monthIndex = (TextView) view.findViewById(R.id.section_month_index);
	}
    
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
		String month = null;
		// Only a fully opaque header, alpha 255, gets its month label and background set; at any
		// other alpha it is left as it was.
		if (alpha == 255) {
			TextView label = (TextView) header.findViewById(R.id.section_month_index);
			Date date = (Date) getItem(position);
			SimpleDateFormat format = new SimpleDateFormat("MMM");
			month = format.format(date);
			label.setText(month);
			label.setBackgroundResource(R.color.pinned_hdr_month_bg_color);
		}

	}

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
    
    public final void initDates() {
		// On an empty list the loop adds today through today minus 30, 31 dates; the next call
		// starts at today minus 31 and ends at today minus 61. loadDates gets the newer bound
		// first.
		Calendar last = DateHelper.today();
		int days = 30 + this.dates.size();
		last.add(Calendar.DATE, days * -1);
		long lastDate = last.getTimeInMillis();
		Calendar current = DateHelper.today();
		int loaded = this.dates.size();
		current.add(Calendar.DATE, loaded * -1);
		long firstDate = current.getTimeInMillis();
		while (current.compareTo(last) >= 0) {
			this.dates.add(current.getTime());
			current.add(Calendar.DATE, -1);
		}
		this.loadDates(firstDate, lastDate);
	}

    public abstract void loadDates(Long from, Long to);
    
    public final int findMonthStart(int month) {
		int listSize = this.dates.size();
		Calendar calendar = Calendar.getInstance();
		int position = -1;
		// Returns the first index whose 1-based month matches, or -1 if no loaded date is in that
		// month; the loop condition stops at the first hit.
		for (int index = 0; index < listSize && position == -1; ++index) {
			Date date = (Date) this.dates.get(index);
			calendar.setTime(date);
			int dateMonth = calendar.get(Calendar.MONTH) + 1;
			if (dateMonth == month) {
				position = index;
			}
		}
		return position;
	}

    public final int monthOfPosition(int position) {
		Date date = (Date) getItem(position);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.MONTH) + 1;
	}

    public final void bindDay(DayViewHolder holder, Date date, int position) {
		long time = date.getTime();
		boolean today = DateUtils.isToday(time);
		if (!today) {
			holder.dateIndex.setBackgroundResource(R.color.normal_day_bg_color);
			holder.dayOfWeek.setTextColor(ContextCompat.getColor(context, R.color.normal_weekday_color));
			holder.dayNumber.setTextColor(ContextCompat.getColor(context, R.color.normal_day_color));
		} else {
			holder.dateIndex.setBackgroundResource(R.color.today_bg_color);
			holder.dayOfWeek.setTextColor(ContextCompat.getColor(context, R.color.today_weekday_color));
			holder.dayNumber.setTextColor(ContextCompat.getColor(context, R.color.today_day_color));
		}
		// updateLocale, run by the constructor, always sets textStyle, so the style is applied
		// unless a subclass resets it to -1.
		int styleId = this.textStyle;
		if (styleId != -1) {
			holder.dayOfWeek.setTextAppearance(styleId);
		}
		String label = this.weekdayFormat.format(date);
		holder.dayOfWeek.setText(label);
		label = this.dayFormat.format(date);
		holder.dayNumber.setText(label);
		int month = monthOfPosition(position);
		int start = this.findMonthStart(month);
		// Example: on 2 March the rows are 2 Mar, 1 Mar, 28 Feb, so rows 0 and 2 start sections
		// and show headers.
		if (start == position) {
			label = this.monthFormat.format(date);
			holder.monthIndex.setText(label);
			holder.sectionHeader.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.sectionHeader.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
		}
		// The list runs back in time, so the section below is the previous month.
		int previousMonth = month == 1 ? 12 : month - 1;
		start = this.findMonthStart(previousMonth);
		// In that example February starts at row 2, so monthEnd is 1 and 1 March loses its
		// divider; with the previous month not loaded start is -1 and no row matches. This sets
		// the final divider state.
		int monthEnd = start - 1;
		View divider = holder.divider;
		if (monthEnd == position)
        {
			divider.setVisibility(View.GONE);
		}
        else
        {
			divider.setVisibility(View.VISIBLE);
		}
    }

    @Override
    public final int getCount() {
		return this.dates.size();
	}

    @Override
    public final Object getItem(int position) {
		return (Date) dates.get(position);
	}

    @Override
    public final long getItemId(int position) {
		// Each row is a different day, so its time in milliseconds serves as a distinct id.
		Date date = (Date) this.dates.get(position);
		return date.getTime();
	}

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Passes the first visible row so the pinned header can follow the current section.
		if (view instanceof PinnedHeaderListView) {
			PinnedHeaderListView pinned = (PinnedHeaderListView) view;
			pinned.updatePinnedHeader(firstVisibleItem);
		}
	}
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	public final void scrollToDate(PinnedHeaderListView listView,int position, int offset)
	{
		int monthStart = this.findMonthStart(this.monthOfPosition(position));
		 // A month's first row carries its header, so it is placed flush at the top and the given
		 // offset is dropped.
		 if (monthStart == position)
		 {
			 offset = 0;
		 }
		listView.smoothScrollToPositionFromTop(position, offset);
	}
    public boolean updateLocale() {
		String prefsName = PreferenceManager.getDefaultSharedPreferencesName(context);
		SharedPreferences preferences = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		boolean arabic = preferences.getBoolean("use_arabic", false);
		// Arabic formats and style apply when the use_arabic preference is set or the default
		// language is ar; the return value reports which. Rows already bound keep their labels
		// until rebound.
		boolean isRTL = arabic || "ar".equals(Locale.getDefault().getLanguage());
		int styleId = R.style.day_of_week;
        if (isRTL)
        {
			styleId = R.style.day_of_week_arabic;
			this.weekdayFormat = new SimpleDateFormat("EEE", new Locale("ar"));
			this.dayFormat = new SimpleDateFormat("dd", new Locale("ar"));
		}
        else
        {
			this.weekdayFormat = new SimpleDateFormat("EEE");
			this.dayFormat = new SimpleDateFormat("dd");
		}
		this.textStyle = styleId;
		return isRTL;
	}
    
}
