package app.ui.list;

/**
 * Receives the Quran popup's choice for a row: onOptionPicked(row, sura, ayah), sura and ayah
 * 1-based.
 */
public interface PopupController extends OptionsListener {
}
