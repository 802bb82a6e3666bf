/*
 * Shows the Quran reading list and turns popup choices into saved readings. It supplies a
 * QuranAdapter and a ReadingsLoadTask to the pinned list and keeps one PopupHolder for the sura
 * and ayah picker. onOptionPicked works out the new reading and the neighbouring reading it
 * changes, then hands both to a ReadingSaveTask. saveTask holds the running save, and that task
 * clears it when it finishes.
 */
package app.readings.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import base.BaseActivity;

import com.dranonor.tracker.R;

import app.listeners.SuraItemClickListener;
import app.ui.list.DayAdapter;
import app.ui.list.PinnedListFragment;
import app.ui.list.PopupController;
import app.ui.list.PopupHolder;

import com.google.android.material.datepicker.DispatchingClickListener;

import java.util.Date;

import model.Reading;

public class QuranFragment extends PinnedListFragment implements PopupController {
  public static final int INITIAL_INDEX = 0;
  public Button dailyButton = null;
  public Button extraButton = null;
  /**
   * Read by QuranAdapter.getView to choose between daily readings and extra suras.
   */
  public boolean dailyMode = true;
  /**
   * Left indent in pixels for a row's extra sura names, read from resources in onCreateView.
   */
  public int extraPadding = 0;
  public PopupHolder popup = null;
  public AsyncTask saveTask = null;
  public final DispatchingClickListener clickListener = new DispatchingClickListener(6, this);

  @Override
  public final View onCreateView (LayoutInflater inflater, ViewGroup parent, Bundle state) {
    View view = super.onCreateView(inflater, parent, state);
    listView.setOnItemClickListener(new SuraItemClickListener(2, this));
    dailyButton = (Button) view.findViewById(R.id.daily_button);
    extraButton = (Button) view.findViewById(R.id.extra_button);
    dailyButton.setOnClickListener(clickListener);
    extraButton.setOnClickListener(clickListener);
    // The list starts in daily mode, so the daily button starts disabled and only the extra button
    // can be pressed.
    dailyButton.setEnabled(false);
    extraButton.setEnabled(true);
    extraPadding = getResources().getDimensionPixelSize(R.dimen.extra_reading_padding);
    return view;
  }

  @Override
  public final void onPause() {
    // Dismissing here keeps the popup window from staying up after the fragment pauses.
    if (popup != null) {
      if (popup.popupWindow != null) {
        popup.popupWindow.dismiss();
      }
    }
    super.onPause();
  }

  @Override
  public final DayAdapter createAdapter (BaseActivity activity) {
    return new QuranAdapter(this, activity);
  }

  @Override
  public final boolean dismissPopup() {
    if (popup == null) {
      return false;
    }
    // Returns true only when a showing popup was dismissed, so a caller can tell whether anything
    // was closed.
    if ((popup.popupWindow == null) || (!popup.popupWindow.isShowing())) {
      return false;
    }
    if (popup.popupWindow != null) {
      popup.popupWindow.dismiss();
    }
    return true;
  }

  @Override
  public final AsyncTask createLoadTask() {
    return new ReadingsLoadTask(this);
  }

  @Override
  public final int getHeaderLayoutId() {
    return R.layout.quran_hdr;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.quran_view;
  }

  @Override
  public final void createPopup (BaseActivity activity) {
    // Every popup part starts unset, with row -1.
    popup = new PopupHolder();
    popup.popupWindow = null;
    popup.anchorView = null;
    popup.row = -1;
    popup.suraList = null;
    popup.pageList = null;
    popup.suraAdapter = null;
    popup.pageAdapter = null;
    popup.controller = null;
    popup.saveListener = new DispatchingClickListener(7, popup);
    popup.context = activity;
  }

  /**
   * Saves the popup's choice for a row: the reading runs from the end of the nearest earlier
   * day's reading to the chosen sura and ayah, and a later day's reading now starts there.
   */
  @Override
  public final void onOptionPicked(int position, int sura, int ayah) {
    QuranAdapter quranAdapter = (QuranAdapter) adapter;
    // Whatever its name, this returns the reading at the nearest higher position, or the fallback
    // reading, and its end becomes the new reading's start.
    Reading previous = quranAdapter.findNextReading(position);
    // Reading's arguments are start ayah, start sura, end ayah, end sura; if the found reading
    // ends at sura 2 ayah 10 and sura 2 ayah 30 is picked, the new reading covers ayahs 10 to 30
    // of sura 2.
    Reading reading = new Reading(previous.endAyah, previous.endSura, ayah, sura);
    // This finds the nearest lower position with a reading; continuing the example, if that
    // reading ends at ayah 50 it is rewritten to run from ayah 30 to 50.
    Integer laterPosition = quranAdapter.findPreviousReadingIndex(position);
    Long laterDate = null;
    Reading laterReading = null;
    if (laterPosition != null) {
      laterDate = ((Date) quranAdapter.dates.get(laterPosition)).getTime();
      Reading later = (Reading) quranAdapter.readingsByDate.get(laterDate);
      laterReading = new Reading(ayah, sura, later.endAyah, later.endSura);
    }
    // The row's date in milliseconds; the save task converts it to seconds.
    long date = ((Date) quranAdapter.dates.get(position)).getTime();
    saveTask = new ReadingSaveTask(this, position, date, reading, laterPosition, laterDate, laterReading);
    saveTask.execute();
  }

}
