/*
 * Lists page numbers 1 to count in the popup, reusing PopupRowAdapter's row drawing and attaching
 * a click handler to each row.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.readings.ui.ItemClickHandler;

/**
 * An adapter of list of page numbers.
 */
public final class PageListAdapter extends PopupRowAdapter {
    public static final int DEFAULT_INDEX = 0;
    
    public final PopupHolder popup;
    /**
     * Starts at 0, so the list stays empty until a caller sets the total.
     */
    public int count = 0;

    public PageListAdapter(PopupHolder holder, Context context) {
        super(context);
        popup = holder;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Object getItem(int position) {
        // Rows are 0-based but pages start at 1, so row 4 shows page 5.
        return position + 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Page rows pass 1 to ItemClickHandler; SuraListAdapter passes 2.
        view.setOnClickListener(new ItemClickHandler(this, position, 1));
        return view;
    }
}
