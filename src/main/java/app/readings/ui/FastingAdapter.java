/*
 * Builds each row of the fasting list on top of the shared DayAdapter. getView reuses a
 * FastingViewHolder per row, lets the base class fill the common day fields, then shows the Hijri
 * day and month and, when statusByDate has a type above zero for that day, the type's background
 * and label. Loading a date range is handed to the owning FastingFragment, while FastingSaveTask
 * writes into statusByDate after a save and re-renders the row. numberFormat is only set in
 * updateLocale, so that must run before any row is drawn.
 */
package app.readings.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dates.HijriDate;
import app.hijri.HijriUtils;
import app.ui.list.DayAdapter;

import base.BaseActivity;

import com.dranonor.tracker.R;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class FastingAdapter extends DayAdapter {
    public final FastingFragment fragment;
    /**
     * Label arrays loaded once in the constructor; fastingOptions is indexed by fasting type minus
     * one, islamicMonths by Hijri month minus one.
     */
    public String[] fastingOptions = null;
    public String[] islamicMonths = null;
    /**
     * Set by updateLocale with at least two digits, so Hijri day 5 shows as "05".
     */
    public NumberFormat numberFormat;
    /**
     * Raw map from day-start millis (Long) to fasting type (Integer), so reads need casts; getView
     * looks up date.getTime(), so list dates only match when they equal the truncated keys
     * FastingSaveTask stores.
     */
    public final HashMap statusByDate;

    public FastingAdapter(FastingFragment owner, BaseActivity context) {
        super(context);
        statusByDate = new HashMap();
        fragment = owner;
        fastingOptions = fragment.getResources().getStringArray(R.array.fasting_options);
        islamicMonths = fragment.getResources().getStringArray(R.array.islamic_months);
    }

    @Override
    public final void configurePinnedHeader(View header, int section, int alpha) {
        super.configurePinnedHeader(header, section, alpha);
        // Only the fully opaque header gets this background; while it fades (alpha below 255) the
        // base class's look is left as is.
        if (alpha == 255) {
            header.setBackgroundResource(R.color.pinned_hdr_background);
        }
    }

    @Override
    public final void loadDates(Long startDate, Long endDate) {
        fragment.loadRange(startDate, endDate);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Date date;
        FastingViewHolder holder;
        View row;

        date = (Date) dates.get(position);
        // A new row inflates the layout and caches its views in a holder stored as the tag; a
        // recycled row takes its holder back from that tag.
        if (convertView == null) {
            holder = new FastingViewHolder();
            row = inflater.inflate(R.layout.fasting_layout, null);
            
            bindViews(holder, row, R.id.fasting_hdr);
            
            holder.hijriDayText = (TextView) row.findViewById(R.id.fasting_hijri_day);
            holder.hijriMonthText = (TextView) row.findViewById(R.id.fasting_hijri_month);
            holder.typeText = (TextView) row.findViewById(R.id.fasting_type);
            holder.area = row.findViewById(R.id.fasting_area);
            
            row.setTag(holder);
        } else {
            holder = (FastingViewHolder) convertView.getTag();
            row = convertView;
        }
        // Runs on both paths so a recycled row is rebound to this position's date.
        bindDay(holder, date, position);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        HijriDate hijriDate = HijriUtils.toHijri(calendar);
        String day = numberFormat.format(hijriDate.day);
        holder.hijriDayText.setText(day);
        // Hijri months run from 1 to 12, so month 1 reads index 0.
        String month = islamicMonths[hijriDate.month - 1];
        holder.hijriMonthText.setText(month);
        
        Integer storedType = (Integer) statusByDate.get(Long.valueOf(date.getTime()));
        // A missing entry or type 0 leaves the row cleared; for example type 2 uses
        // fastingDrawables[1] and fastingOptions[1].
        if (storedType != null && storedType.intValue() > 0) {
            int fastingType = storedType.intValue();
            int areaDrawable = FastingFragment.fastingDrawables[fastingType - 1];
            holder.area.setBackgroundResource(areaDrawable);
            // Setting a background resource takes on the drawable's padding, so it is reset to
            // zero here.
            holder.area.setPadding(0, 0, 0, 0);
            holder.typeText.setText(fastingOptions[fastingType - 1]);
        } else {
            // Both are cleared because a recycled row may still show an earlier day's type.
            holder.area.setBackgroundDrawable(null);
            holder.typeText.setText("");
        }
        return row;
    }

    @Override
    public final boolean updateLocale() {
        // The base class returns true for Arabic, and then digits are formatted for the Arabic
        // locale.
        boolean isArabic = super.updateLocale();
        if (isArabic)
            numberFormat = NumberFormat.getIntegerInstance(new Locale("ar"));
        else
            numberFormat = NumberFormat.getIntegerInstance();
        numberFormat.setMinimumIntegerDigits(2);
        return isArabic;
    }
}
