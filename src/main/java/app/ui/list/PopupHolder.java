/*
 * Groups the options popup's shared state: window, anchor, row, page and sura lists with their
 * adapters, controller and save listener; both adapters keep a reference to it.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.material.datepicker.DispatchingClickListener;

public final class PopupHolder {

	public Context context;
	public PopupWindow popupWindow;
	public View anchorView;
	public int row;
	public ListView pageList;
	public ListView suraList;
	public SuraListAdapter suraAdapter;
	public PageListAdapter pageAdapter;
	public PopupController controller;
	public DispatchingClickListener saveListener;
}
