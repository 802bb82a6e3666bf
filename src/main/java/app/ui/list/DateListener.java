package app.ui.list;

import java.util.List;

public interface DateListener {
	void onDatesLoaded(int min, List dates);

	void onDateChanged(int year, int month, int day);
}
