/*
 * Each mode casts owner to a different type: mode 0 edits the sura selection kept in
 * SparseBooleanArray and refreshes the title count. Mode 2, in extra-reading mode, starts
 * SuraSelectorActivity with the day's millis and its already read suras. In daily mode it shows
 * the shared sura and ayah popup at the row. Mode 1 opens the fasting options popup with the day's
 * stored status. Rows without a Date end the Quran and fasting branches at once.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import app.readings.ui.FastingAdapter;
import app.readings.ui.FastingFragment;
import app.readings.ui.QuranAdapter;
import app.readings.ui.QuranFragment;
import app.ui.list.PageListAdapter;
import app.ui.list.PopupHolder;
import app.ui.list.SuraListAdapter;

import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.activity.SuraSelectorActivity;

import java.util.Date;
import java.util.List;

import model.Reading;
import quran.SuraData;

/**
 * One item-click listener for three lists, chosen by mode: 0 toggles a sura in SuraSelectorActivity,
 * 1 opens the fasting popup for a day, 2 is a Quran row.
 */
public final class SuraItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Chooses the branch in onItemClick; owner must have the type that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int mode;
    public final Object owner;

    public SuraItemClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
        case 0: {
            SuraSelectorActivity activity = (SuraSelectorActivity) owner;
            SparseBooleanArray selected = activity.adapter.selectedItems;
            // The keys are 1-based sura numbers: the row at position 0 is sura 1.
            int sura = position + 1;
            // Deleting rather than storing false keeps size() equal to the number of chosen suras,
            // which is the count the title shows.
            if (selected.get(sura)) {
                selected.delete(sura);
            } else {
                selected.put(sura, true);
            }
            activity.adapter.notifyDataSetChanged();
            activity.adapter.selectionListener.updateTitle(selected.size());
            break;
        }
        case 2: {
            QuranFragment fragment = (QuranFragment) owner;
            // Rows hold Date objects, and the adapter maps are keyed by their getTime() millis.
            Date day = (Date) parent.getItemAtPosition(position);
            if (day == null) break; // the "load more" footer
            QuranAdapter adapter = (QuranAdapter) fragment.adapter;
            // In extra-reading mode a tap opens the full sura selector for that day, not the
            // popup.
            if (!fragment.dailyMode) {
                List suras = (List) adapter.extraReadingsByDate.get(day.getTime());
                Intent intent = new Intent(fragment.getActivity(), SuraSelectorActivity.class);
                intent.putExtra("date", day.getTime());
                // With no extra readings on the day the "read" extra is left out, rather than sent
                // empty.
                if (suras != null) intent.putExtra("read", TextUtils.join(",", suras));
                fragment.startActivity(intent);
                break;
            }
            PopupHolder popup = fragment.popup;
            // The popup's views and adapters are built on the first daily tap and reused
            // afterwards; later taps only reposition the selection and anchor.
            if (popup.popupWindow == null) {
                View content = LayoutInflater.from(popup.context).inflate(R.layout.sura_popup, null);
                popup.suraList = content.findViewById(R.id.popup_suras);
                popup.pageList = content.findViewById(R.id.popup_ayahs);
                popup.suraAdapter = new SuraListAdapter(popup, popup.context);
                popup.pageAdapter = new PageListAdapter(popup, popup.context);
                popup.suraList.setAdapter(popup.suraAdapter);
                popup.pageList.setAdapter(popup.pageAdapter);
                content.findViewById(R.id.popup_save).setOnClickListener(popup.saveListener);
                popup.popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }
            // The popup opens on the row's reading, else on where the earlier days' reading ended.
            Reading reading = (Reading) adapter.readingsByDate.get(day.getTime());
            // A day without its own reading falls back to the reading that findNextReading gives
            // for the position, so the popup starts where the earlier reading ended.
            if (reading == null) reading = adapter.findNextReading(position);
            // endAyah is 1-based and the ayah list is 0-based, so endAyah 7 selects index 6; max
            // keeps an endAyah of 0 at index 0.
            int ayah = Math.max(reading.endAyah - 1, 0);
            // The row and controller are kept on the holder, so the save handler knows which row
            // gets the choice and whom to tell.
            popup.anchorView = view;
            popup.row = position;
            popup.controller = fragment;
            popup.suraAdapter.selectRow(null, reading.endSura - 1);
            // The ayah list's length follows the sura; ayahCounts is 0-based, so endSura 2 reads
            // ayahCounts[1].
            popup.pageAdapter.count = SuraData.ayahCounts[reading.endSura - 1];
            popup.pageAdapter.selectRow(null, ayah);
            popup.suraAdapter.notifyDataSetChanged();
            popup.pageAdapter.notifyDataSetChanged();
            // setSelection scrolls both lists, so the selected sura and ayah are in view when the
            // popup opens.
            popup.suraList.setSelection(reading.endSura - 1);
            popup.pageList.setSelection(ayah);
            popup.popupWindow.showAsDropDown(view);
            break;
        }
        case 1: {
            FastingFragment fragment = (FastingFragment) owner;
            Date day = (Date) parent.getItemAtPosition(position);
            if (day == null) break; // the "load more" footer
            // A day with no stored status opens the popup with value 0 as the current one.
            Integer type = (Integer) ((FastingAdapter) fragment.adapter).statusByDate.get(day.getTime());
            // Column 0 and a null checked list put OptionsPopup in single-pick mode, so the
            // fragment gets onOptionPicked(position, 0, value).
            fragment.optionsPopup.show(fragment, view, position, 0, type == null ? 0 : type, R.array.fasting_popup_labels,
                    R.array.fasting_popup_values, FastingFragment.statusIcons, null);
            break;
        }
        }
    }
}
