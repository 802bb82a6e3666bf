/*
 * One click listener serves three lists, and mode chooses the branch: 0 for a day's sadaqah
 * widget, 1 for a row of the popup's page list, and any other value for a row of its sura list.
 * Each branch casts adapter to the type it expects, so mode and adapter must be set to match.
 */
package app.readings.ui;

import android.view.View;
import android.widget.BaseAdapter;

import app.ui.list.PageListAdapter;
import app.ui.list.PopupHolder;
import app.ui.list.SuraListAdapter;
import quran.SuraData;
import runnables.ListRunnable;

public final class ItemClickHandler implements View.OnClickListener {
  public final int mode;
  public final BaseAdapter adapter;
  public final int position;

  public ItemClickHandler (BaseAdapter adapter, int position, int mode) {
    super();
    this.mode = mode;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
    case 0:
      // sadaqah widget
      SadaqahAdapter sadaqahAdapter = (SadaqahAdapter) adapter;
      SadaqahFragment fragment = sadaqahAdapter.fragment;
      // Scrolls the day into view first, then posts the ListRunnable on the clicked view 50 ms
      // later.
      sadaqahAdapter.scrollToDate(fragment.listView, position, fragment.headerHeight);
      v.postDelayed(new ListRunnable(sadaqahAdapter, v, position, 4), 50L);
      break;
    case 1:
      // page list item selected
      PageListAdapter pageAdapter = (PageListAdapter) adapter;
      v.setBackgroundColor(-1426128896);
      pageAdapter.selectRow(pageAdapter.popup.pageList, position);
      break;
    default:
      // sura list item selected
      SuraListAdapter suraAdapter = (SuraListAdapter) adapter;
      v.setBackgroundColor(-1426128896);
      PopupHolder popup = suraAdapter.popup;
      suraAdapter.selectRow(popup.suraList, position);
      // Here position is a zero-based sura index, unlike the one-based sura numbers used
      // elsewhere; the ayah list is then sized to that sura, reset to its first row and scrolled
      // to the top.
      int ayahCount = SuraData.ayahCounts[position];
      PageListAdapter ayahAdapter = popup.pageAdapter;
      ayahAdapter.count = ayahCount;
      ayahAdapter.selectRow(null, 0);
      popup.pageAdapter.notifyDataSetChanged();
      popup.pageList.setSelectionFromTop(0, 0);
      break;
    }
  }
}
