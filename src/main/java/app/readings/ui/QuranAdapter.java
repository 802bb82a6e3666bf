/*
 * Feeds the Quran reading list, where each row is one date from the inherited dates list. A row
 * shows either that day's daily reading or its extra suras, depending on the fragment's dailyMode.
 * Both caches are keyed by the day's start in milliseconds and are filled by ReadingsLoadTask and
 * ReadingSaveTask. findNextReading and findPreviousReadingIndex search neighbouring rows for
 * stored daily readings, which QuranFragment uses to chain a new reading onto its neighbours.
 * numberFormat is set only by updateLocale, so that must run before any row is bound.
 */
package app.readings.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import com.dranonor.tracker.R;

import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import model.Reading;
import app.ui.list.DayAdapter;
import quran.SuraData;

public final class QuranAdapter extends DayAdapter {
  /**
   * Day start in milliseconds mapped to that day's daily Reading.
   */
  public final HashMap readingsByDate = new HashMap();
  /**
   * Day start in milliseconds mapped to a List of one-based sura numbers read as extras.
   */
  public final HashMap extraReadingsByDate = new HashMap();
  public final QuranFragment fragment;
  public String[] suraNames = null;
  public NumberFormat numberFormat;
  /**
   * Newest daily reading before the loaded range, set by ReadingsLoadTask; findNextReading falls
   * back to it.
   */
  public Reading lastReading = null;

  public QuranAdapter (QuranFragment fragment, BaseActivity activity) {
    super(activity);
    this.fragment = fragment;
    this.suraNames = activity.getResources().getStringArray(R.array.sura_names);
  }

  @Override
  public final void configurePinnedHeader(View header, int position, int alpha) {
    super.configurePinnedHeader(header, position, alpha);
    // Only a fully opaque pinned header gets the solid background.
    if (alpha == 255) {
      header.setBackgroundResource(R.color.pinned_hdr_background);
    }
  }

  @Override
  public final void loadDates (Long start, Long end) {
    fragment.loadRange(start, end);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    QuranViewHolder holder;
    View row;
    Date date = (Date) dates.get(position);
    // A row is inflated only when none is recycled; the holder stored as the tag lets recycled
    // rows skip the findViewById calls.
    if (convertView == null) {
      holder = new QuranViewHolder();
      row = inflater.inflate(R.layout.quran_layout, null);
      bindViews(holder, row, R.id.quran_hdr);
      holder.label = (TextView) row.findViewById(R.id.daily_readings);
      holder.ayahCountLabel = (TextView) row.findViewById(R.id.ayah_count);
      holder.jumpButton = (ImageView) row.findViewById(R.id.jump_image);
      holder.extraLabel = (TextView) row.findViewById(R.id.extra_readings);
      holder.ayahArea = row.findViewById(R.id.ayah_area);
      holder.ayahNumberLabel = (TextView) holder.ayahArea.findViewById(R.id.ayah_number);
      holder.ayahImage = (ImageView) holder.ayahArea.findViewById(R.id.ayah_image);
      row.setTag(holder);
    } else {
      row = convertView;
      holder = (QuranViewHolder) row.getTag();
    }

    bindDay(holder, date, position);

    // Each bind sets every visibility for the current mode, so a recycled row never keeps the
    // other mode's layout.
    if (fragment.dailyMode) {
      holder.extraLabel.setVisibility(View.GONE);
      holder.label.setVisibility(View.VISIBLE);
      holder.ayahCountLabel.setVisibility(View.VISIBLE);
      holder.jumpButton.setVisibility(View.VISIBLE);
      holder.ayahArea.setVisibility(View.VISIBLE);
      String suraName;
      int ayahCount = 0;
      Reading reading = (Reading) readingsByDate.get(date.getTime());
      if (reading != null) {
        // The label shows the sura the reading ends in; sura numbers are one-based, hence the - 1.
        suraName = suraNames[reading.endSura - 1];
        holder.label.setText(suraName);

        // A reading whose start lies after its end leaves ayahCount at 0.
        if ((reading.startSura > reading.endSura) ||
            (reading.startSura == reading.endSura && reading.startAyah > reading.endAyah)) {
          // this is not proper reading, stop calculation
        } else {
          if (reading.startSura == reading.endSura) {
            // This counts the ayahs after the start ayah, so 5 to 7 in one sura gives 2.
            ayahCount = reading.endAyah - reading.startAyah;
          } else {
            // Across suras it adds the rest of the start sura, each whole sura in between, and the
            // end ayah: sura 2 ayah 280 to sura 4 ayah 10 gives ayahCounts[1] - 280 +
            // ayahCounts[2] + 10.
            ayahCount = SuraData.ayahCounts[reading.startSura - 1] - reading.startAyah;
            for (int sura = reading.startSura + 1; sura < reading.endSura; sura++) {
              ayahCount += SuraData.ayahCounts[sura - 1];
            }
            ayahCount += reading.endAyah;
          }
        }
        holder.ayahCountLabel.setText(numberFormat.format(ayahCount));
        holder.ayahImage.setImageResource(2131231004);
        holder.ayahNumberLabel.setText(numberFormat.format(reading.endAyah));
        // A new listener is made on each bind so a recycled row jumps to the reading it now shows.
        holder.jumpButton.setOnClickListener(new QuranLinkClickListener(this, reading));
      } else {
        holder.label.setText("");
        holder.ayahCountLabel.setText("");
        // INVISIBLE rather than GONE keeps the row's layout the same as with a reading.
        holder.jumpButton.setVisibility(View.INVISIBLE);
        holder.ayahImage.setImageResource(2131231002);
        holder.ayahNumberLabel.setText("");
      }
    } else {
      holder.extraLabel.setVisibility(View.VISIBLE);
      holder.ayahArea.setVisibility(View.GONE);
      holder.label.setVisibility(View.GONE);
      holder.ayahCountLabel.setVisibility(View.GONE);
      holder.jumpButton.setVisibility(View.GONE);
      // Extra suras are joined with commas in stored order: [1, 36] gives suraNames[0], then
      // suraNames[35].
      List extraSuras = (List) extraReadingsByDate.get(date.getTime());
      if (extraSuras != null) {
        StringBuilder sb = new StringBuilder();
        Iterator iter = extraSuras.iterator();
        String suraName;
        int sura;
        boolean first = true;
        while (iter.hasNext()) {
          sura = (Integer) iter.next();
          if (!first) {
            sb.append(", ");
          }
          suraName = suraNames[sura - 1];
          sb.append(suraName);
          first = false;
        }
        holder.extraLabel.setText(sb.toString());
        // With names shown, the drawable is cleared and the text indented; an empty day gets a
        // left drawable and no padding.
        holder.extraLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.extraLabel.setPadding(fragment.extraPadding, 0, 0, 0);
      } else {
        holder.extraLabel.setText("");
        holder.extraLabel.setPadding(0, 0, 0, 0);
        holder.extraLabel.setCompoundDrawablesWithIntrinsicBounds(2131231002, 0, 0, 0);
      }
    }
    return row;
  }

  @Override
  public final boolean updateLocale() {
    boolean arabicReverse = super.updateLocale();
    // When the base class reports the Arabic-reverse case, digits are formatted for the "ar"
    // locale; otherwise the default locale is used.
    numberFormat = arabicReverse ?
        NumberFormat.getIntegerInstance(new Locale("ar")) :
        NumberFormat.getIntegerInstance();
    return arabicReverse;
  }

  /**
   * Scans positions after start for the first date with a cached daily reading; with readings at 6
   * and 9, start 4 returns the one at 6. If none is found it returns lastReading, and if that is
   * null too, a new Reading, so the result is never null.
   */
  public final Reading findNextReading (int start) {
    Reading next = null;
    int position = start + 1;
    Integer nextPosition = null;

    while (position < dates.size()) {
      Date date = (Date) dates.get(position);
      long dt = date.getTime();
      if (readingsByDate.containsKey(dt)) {
        nextPosition = position;
        break;
      }
      position++;
    }

    if (nextPosition != null) {
      position = nextPosition;
      Date date = (Date) dates.get(position);
      long dt = date.getTime();
      next = (Reading) readingsByDate.get(dt);
    }

    if (next == null) {
      next = lastReading;
    }

    if (next == null) {
      next = new Reading();
    }

    return next;
  }

  /**
   * Scans positions before start, nearest first, and returns the first index whose date has a
   * cached daily reading, or null if there is none; with readings at 1 and 3, start 4 gives 3.
   */
  public final Integer findPreviousReadingIndex(int start) {
    int idx = start - 1;

    while (idx >= 0) {
      Date date = (Date) dates.get(idx);
      long dt = date.getTime();
      if (readingsByDate.containsKey(dt)) {
        return idx;
      }
      idx--;
    }

    return null;
  }
}
