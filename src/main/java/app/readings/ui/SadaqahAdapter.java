/*
 * Feeds the sadaqah list, where each row is one inherited date showing that day's chosen types in
 * a SadaqahWidget. sadaqatByDate maps a day start in milliseconds to that day's list.
 * CharitySaveTask fills it after a save, and a click on a widget goes through ItemClickHandler in
 * mode 0.
 */
package app.readings.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseActivity;

import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.widgets.SadaqahWidget;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.ui.list.DayAdapter;

public final class SadaqahAdapter extends DayAdapter {
  public final HashMap sadaqatByDate = new HashMap();
  public final SadaqahFragment fragment;

  public SadaqahAdapter (SadaqahFragment fragment, BaseActivity activity) {
    super(activity);
    this.fragment = fragment;
  }

  @Override
  public final void configurePinnedHeader(View header, int position, int alpha) {
    super.configurePinnedHeader(header, position, alpha);
    // Only a fully opaque pinned header gets the solid background, set on its text view.
    if (alpha == 255) {
      TextView headerText = (TextView) header.findViewById(R.id.sadaqah_header_txt);
      headerText.setBackgroundResource(R.color.pinned_hdr_background);
    }
  }

  @Override
  public final void loadDates (Long start, Long end) {
    fragment.loadRange(start, end);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    SadaqahViewHolder holder;
    View row;
    Date date = (Date) dates.get(position);
    if (convertView == null) {
      holder = new SadaqahViewHolder();
      row = inflater.inflate(R.layout.sadaqah_layout, null);
      bindViews(holder, row, R.id.sadaqah_hdr);
      holder.widget = (SadaqahWidget) row.findViewById(R.id.sadaqah_widget);
      row.setTag(holder);
    } else {
      row = convertView;
      holder = (SadaqahViewHolder) row.getTag();
    }

    bindDay(holder, date, position);

    // A day with nothing cached gives null, which the widget receives as is.
    List sadaqat = (List) sadaqatByDate.get(date.getTime());
    holder.widget.setSadaqat(sadaqat);
    // A new handler on each bind keeps a recycled widget tied to the position it now shows.
    holder.widget.setOnClickListener(new ItemClickHandler(this, position, 0));
    return row;
  }

}
