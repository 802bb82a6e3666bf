/*
 * Builds a vertical column of CheckBoxes from paired label and value resource arrays and shows it
 * as a drop-down under the anchor. Each call to show first dismisses the popup that this instance
 * already shows, so at most one of its popups is open. The row and column passed in are handed
 * back unchanged, so the listener knows which cell was edited. One OptionsPopup can serve many
 * rows, as its state is only the current window.
 */
package app.ui.list;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import base.BaseActivity;

import com.dranonor.tracker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options popup of a list row: labels with their icons at the anchor. Without a list of checked
 * values one tap picks a value; with it the values are ticked and the confirm button saves them.
 */
public final class OptionsPopup {
    public final BaseActivity context;
    public PopupWindow popupWindow = null;

    public OptionsPopup(BaseActivity context) {
        this.context = context;
    }

    public void show(final OptionsListener listener, View anchor, final int row, final int column, int current,
                     int labelsArray, int valuesArray, int[] icons, List checked) {
        dismiss();
        Resources res = context.getResources();
        String[] labels = res.getStringArray(labelsArray);
        // Labels, values and icons are read by the same index, so values and icons must be at
        // least as long as labels.
        final int[] values = res.getIntArray(valuesArray);
        final LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundResource(R.color.date_popup_bg);
        for (int i = 0; i < labels.length; i++) {
            final int value = values[i];
            CheckBox item = new CheckBox(context);
            item.setText(labels[i]);
            item.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
            // Example: with checked null and current 2, only the item valued 2 is ticked; with
            // checked [1, 3] the items valued 1 and 3 are ticked and current is ignored.
            item.setChecked(checked == null ? value == current : checked.contains(value));
            if (checked == null) {
                item.setOnClickListener(v -> {
                    dismiss();
                    listener.onOptionPicked(row, column, value);
                });
            }
            box.addView(item);
        }
        if (checked != null) {
            Button confirm = new Button(context);
            confirm.setText(android.R.string.ok);
            confirm.setOnClickListener(v -> {
                // Children are read by index: the OK button is added after every item, so child i
                // is still the CheckBox for values[i].
                ArrayList ticked = new ArrayList();
                for (int i = 0; i < values.length; i++) {
                    if (((CheckBox) box.getChildAt(i)).isChecked()) {
                        ticked.add(values[i]);
                    }
                }
                // Dismissed before the listener runs, so a listener that calls show again on this
                // instance keeps its new popup open.
                dismiss();
                listener.onOptionsTicked(row, ticked);
            });
            box.addView(confirm);
        }
        popupWindow = new PopupWindow(box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        // The reference is kept after dismissing; the next show replaces it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
