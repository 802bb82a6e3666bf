/*
 * Plain holder of one day row's views, filled by DayAdapter.bindViews and read by
 * DayAdapter.bindDay.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

/**
 * The holder of a date block.
 */
public abstract class DayViewHolder {
	public View sectionHeader;
	public View dateIndex;
	public View divider;
	public TextView dayOfWeek;
	public TextView dayNumber;
	public TextView monthIndex;
}
