/*
 * Lists the sura names from the sura_names string array, one row each, with the popup row look and
 * a click handler per row.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dranonor.tracker.R;

import app.readings.ui.ItemClickHandler;

/**
 * An adapter of list of sura names.
 */
public final class SuraListAdapter extends PopupRowAdapter {
	public static final int DEFAULT_INDEX = 0;

	public final PopupHolder popup;
	public String[] suraNames = null;

	public SuraListAdapter(PopupHolder holder, Context context) {
		super(context);
		this.popup = holder;
		// Read once here; getCount and getItem index this array, so positions run from 0 to its
		// length minus 1.
		this.suraNames = context.getResources().getStringArray(R.array.sura_names);
	}

	@Override
	public final int getCount() {
		return this.suraNames.length;
	}

	@Override
	public final Object getItem(int position) {
		return this.suraNames[position];
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Passes 2 where PageListAdapter passes 1, so ItemClickHandler gets a different value for
		// sura rows.
		view.setOnClickListener(new ItemClickHandler(this, position, 2));
		return view;
	}
}
