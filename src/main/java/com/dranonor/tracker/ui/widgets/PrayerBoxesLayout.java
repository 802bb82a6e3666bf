/*
 * Creates seven ImageViews of equal weight, each tagged with its column 0 to 6. setPrayerSquares
 * maps each column's status through the gender's image table. setSalahClickListener gives all
 * squares one listener, which can tell them apart by their tag. Extended mode is held only as the
 * visibility of squares 5 and 6.
 */
package com.dranonor.tracker.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranonor.tracker.R;

import java.util.ArrayList;

/**
 * One day's prayer squares, one per prayer column (the square's tag); the last two show only in
 * extended mode.
 */
public class PrayerBoxesLayout extends LinearLayout {
    /** Square images indexed by status, as prayer_values gives them; 0 is "not recorded". */
    public static final int[] maleImages = {R.drawable.ic_status_none, R.drawable.ic_prayer_jamaah_m,
            R.drawable.ic_prayer_ontime_m, R.drawable.ic_prayer_late_m, R.drawable.ic_prayer_missed_m,
            R.drawable.ic_prayer_qadaa, R.drawable.ic_prayer_excused_f};
    /**
     * Same status order as maleImages; statuses 5 and 6 use the same drawables in both tables.
     */
    public static final int[] femaleImages = {R.drawable.ic_status_none, R.drawable.ic_prayer_jamaah_f,
            R.drawable.ic_prayer_ontime_f, R.drawable.ic_prayer_late_f, R.drawable.ic_prayer_missed_f,
            R.drawable.ic_prayer_qadaa, R.drawable.ic_prayer_excused_f};

    public boolean genderIsMale = true;
    public final ArrayList<ImageView> squareViews = new ArrayList<>();

    public PrayerBoxesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 7; i++) {
            ImageView square = new ImageView(context);
            // The tag is the column index, read back in setPrayerSquares and available to the
            // shared click listener.
            square.setTag(i);
            squareViews.add(square);
            addView(square, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setExtendedMode(false);
    }

    public int[] getSquareImages() {
        return genderIsMale ? maleImages : femaleImages;
    }

    public boolean getExtendedMode() {
        // Reads only square 5, since setExtendedMode always sets squares 5 and 6 together.
        return squareViews.get(5).getVisibility() == VISIBLE;
    }

    public void setExtendedMode(boolean extended) {
        squareViews.get(5).setVisibility(extended ? VISIBLE : GONE);
        squareViews.get(6).setVisibility(extended ? VISIBLE : GONE);
    }

    /**
     * squares needs seven statuses, each from 0 to 6: squares[2] = 3 gives column 2 the late
     * image.
     */
    public void setPrayerSquares(int[] squares) {
        for (ImageView square : squareViews) {
            // Hidden squares are updated too, so switching to extended mode shows current images.
            square.setImageResource(getSquareImages()[squares[(Integer) square.getTag()]]);
        }
    }

    public void setSalahClickListener(View.OnClickListener listener) {
        for (ImageView square : squareViews) {
            square.setOnClickListener(listener);
        }
    }
}
