package app.ui.list;

/**
 * Receives the Quran popup's choice for a row: onDateChanged(row, sura, ayah), sura and ayah
 * 1-based.
 */
public interface PopupController extends DateListener {
}
