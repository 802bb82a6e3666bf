/*
 * Receives OptionsPopup's result: either the list of ticked values, or one value picked for a row
 * and column.
 */
package app.ui.list;

import java.util.List;

public interface OptionsListener {
	void onOptionsTicked(int position, List values);

	void onOptionPicked(int position, int column, int value);
}
