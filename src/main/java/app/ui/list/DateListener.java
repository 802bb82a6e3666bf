package app.ui.list;

import java.util.List;

public interface DateListener {
	void onDatesLoaded(int position, List values);

	void onDateChanged(int position, int column, int value);
}
