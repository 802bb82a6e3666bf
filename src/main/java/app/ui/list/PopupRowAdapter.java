/*
 * Base for the popup's single-column lists: each row is a TextView showing String.valueOf of
 * getItem, and the row at selectedIndex gets a highlight background. Subclasses supply count and
 * items; selectRow moves the highlight.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranonor.tracker.R;

public abstract class PopupRowAdapter extends BaseAdapter {
    /**
     * Accent background for selected row.
     */
    private static final int SELECTED_ROW_COLOR = 0xAAFF0000;

    /**
     * Index of the selected item, or -1 if none.
     */
    public int selectedIndex = -1;

    /**
     * Layout inflater.
     */
    public LayoutInflater inflater = null;

    public PopupRowAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Changes the selected index and redraws the previously selected row if
     * it is visible.
     * 
     * @param index the index under the selection
     */
    public final void selectRow(ListView list, int index) {
        int previous = this.selectedIndex;
        this.selectedIndex = index;
        // Only the old row is redrawn, by rebinding its visible child in place; child indexes
        // count from the first visible row, so with first visible 10 and previous 12 child 2 is
        // used. Off-screen rows pick up the change when next bound.
        if (previous != -1 && list != null) {
            int first = list.getFirstVisiblePosition();
            int last = list.getLastVisiblePosition();
            if (previous >= first && previous <= last) {
                View view = list.getChildAt(previous - first);
                if (view != null) {
                    getView(previous, view, list);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The layout root is cast to TextView below, so it must be a TextView.
            view = this.inflater.inflate(R.layout.sura_popup_row, null);
        }
        String label = String.valueOf(getItem(position));
        ((TextView) view).setText(label);
        int color = Color.TRANSPARENT;
        if (this.selectedIndex == position) {
            color = SELECTED_ROW_COLOR;
        }
        view.setBackgroundColor(color);
        return view;
    }
}
