/*
 * Feeds the sura list, one row per name in the sura_names array, and tracks ticks in
 * selectedItems, which SuraActionModeCallback reads through getSelectedItems. The activity
 * supplies the highlight colour.
 */
package suras;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.activity.SuraSelectorActivity;

/**
 * The 114 suras, each row its number and name; the ticked ones (keyed by sura number) show in the
 * activity's selected colour.
 */
public final class SuraAdapter extends BaseAdapter {
    /**
     * Keys are sura numbers, so position p uses key p + 1.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    public final SuraSelectorActivity selectionListener;
    public final LayoutInflater inflater;
    public final String[] suraNames;

    public SuraAdapter(Context context, SuraSelectorActivity activity) {
        inflater = LayoutInflater.from(context);
        suraNames = context.getResources().getStringArray(R.array.sura_names);
        selectionListener = activity;
    }

    /** The ticked sura numbers, in ascending order. */
    public Object[] getSelectedItems() {
        Object[] items = new Object[selectedItems.size()];
        for (int i = 0; i < items.length; i++) {
            // SparseBooleanArray keeps its keys sorted, so keyAt walks them in ascending order;
            // each is boxed to an Integer.
            items[i] = selectedItems.keyAt(i);
        }
        return items;
    }

    @Override
    public int getCount() {
        return suraNames.length;
    }

    @Override
    public Object getItem(int position) {
        return suraNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so both text and background are set below for every
        // position.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.sura_popup_row, parent, false));
        // Position 0 shows "1. " followed by the first name.
        view.setText((position + 1) + ". " + suraNames[position]);
        // Colour 0 clears a highlight that a recycled row may still carry.
        view.setBackgroundColor(selectedItems.get(position + 1) ? selectionListener.selectedColor : 0);
        return view;
    }
}
