package com.dranonor.tracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dranonor.tracker.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import suras.SuraActionModeCallback;
import suras.SuraAdapter;

import app.listeners.SuraItemClickListener;

/**
 * Picks suras for the date in the "date" extra. Preselection comes from the comma-separated "read"
 * extra or, after recreation, from saved state.
 */
public final class SuraSelectorActivity extends AppCompatActivity {
    public static final int REQUEST_NONE = 0;

    public SuraAdapter adapter;
    public int selectedColor;
    public ActionMode actionMode;
    public long date;
    public boolean backEnabled = true;

    public final SuraItemClickListener itemClickListener = new SuraItemClickListener(0, this);

    /**
     * Needs actionMode already started. The plural resource chooses its form from number and also
     * inserts it into the text.
     */
    public final void updateTitle(int number) {
        String surasPlural = getResources().getQuantityString(R.plurals.surasSelected, number, number);
        actionMode.setTitle(surasPlural);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sura_list);

        selectedColor = ContextCompat.getColor(this, R.color.selected_blue);
        ListView list = findViewById(R.id.list);
        adapter = new SuraAdapter(this, this);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        date = intent.getLongExtra("date", 0L);
        // Zero is treated as no date supplied, and the activity is closed.
        if(date == 0L)
            finish();

        String readings = intent.getStringExtra("read");
        // The saved selection takes precedence over the intent extra, so recreation keeps the
        // user's changes.
        if (savedInstanceState != null) {
            String si = savedInstanceState.getString("SI_SELECTED_SURAS");
            if (si != null) {
                readings = si;
            }
        }

        if (!TextUtils.isEmpty(readings)) {
            Pattern pattern = Pattern.compile(",");
            Matcher nativePattern = pattern.matcher(readings);
            List<String> split;
            // With no comma, the whole string becomes the only entry.
            if (!nativePattern.find()) {
                String item = readings.toString();
                split = Collections.singletonList(item);
            } else {
                // Splits on every comma and keeps empty pieces. For example, "2,,5," gives ["2",
                // "", "5", ""].
                ArrayList<String> matchList = new ArrayList<String>(10);
                int startIndex = 0;
                do {
                    int endIndex = nativePattern.start();
                    String subString = readings.subSequence(startIndex, endIndex).toString();
                    matchList.add(subString);
                    startIndex = nativePattern.end();
                } while (nativePattern.find());
                String lastSubString = readings.subSequence(startIndex, readings.length()).toString();
                matchList.add(lastSubString);
                split = matchList;
            }

            // drop trailing empty entries
            Collection strings = (Collection) Collections.emptyList();
            // Walks backwards to the last non-empty entry. If every entry is empty, strings keeps
            // its initial value.
            ListIterator listIterator = split.listIterator(split.size());
            while (listIterator.hasPrevious()) {
                if (((String) listIterator.previous()).length() != 0) {
                    // This is the count up to and including that entry. For ["2", "", "5", ""] it
                    // stops at index 2, giving 3.
                    int numberToAdd = listIterator.nextIndex() + 1;
                    Iterable source = split;
                    if (numberToAdd < 0)
                        throw new IllegalArgumentException(("Requested element count " + numberToAdd + " is less than zero.").toString());
                    else {
                        if (numberToAdd == 0) {
                            strings = (Collection) Collections.emptyList();
                        } else {
                            int taken = 0;
                            if (source instanceof Collection) {
                                if (numberToAdd >= ((Collection) source).size()) {
                                    strings = new ArrayList<>((Collection) source);
                                } else if (numberToAdd != 1) {
                                    ArrayList<String> resultList = new ArrayList<String>(numberToAdd);
                                    Iterator descItr = source.iterator();
                                    while (descItr.hasNext()) {
                                        String item = (String) descItr.next();
                                        resultList.add(item);
                                        if (++taken == numberToAdd) {
                                            break;
                                        }
                                    }

                                    int count = resultList.size();
                                    strings = count == 0 ? (Collection) Collections.emptyList() : (count != 1 ? (Collection) resultList : (Collection) Collections.singletonList(resultList.get(0)));
                                } else {
                                    Object first;
                                    if (source instanceof List) {
                                        List getFirstFrom = (List) source;
                                        if (getFirstFrom.isEmpty())
                                            throw new NoSuchElementException("List is empty.");
                                        first = getFirstFrom.get(0);
                                    } else {
                                        Iterator descItr1 = source.iterator();
                                        if (!descItr1.hasNext())
                                            throw new NoSuchElementException("Collection is empty.");
                                        first = descItr1.next();
                                    }

                                    strings = (Collection) Collections.singletonList(first);
                                }
                            } else {
                                ArrayList resultList = new ArrayList(numberToAdd);
                                Iterator descItr2 = source.iterator();
                                while (descItr2.hasNext()) {
                                    Object item = descItr2.next();
                                    resultList.add(item);
                                    if (++taken == numberToAdd) {
                                        break;
                                    }
                                }

                                strings = (Collection) resultList;
                            }
                        }

                        // Only the last non-empty entry matters, so the scan stops at the first
                        // hit from the end.
                        break;
                    }
                }
            }

            String[] suras = (String[]) strings.toArray(new String[0]);
            for (String surah: suras) {
                try {
                    // Empty middle entries and non-numeric text make parseInt throw; those entries
                    // are skipped.
                    int suraIndex = Integer.parseInt(surah);
                    SuraAdapter sa = adapter;
                    SparseBooleanArray sb = sa.selectedItems;
                    // The array is keyed by sura number, so a duplicate entry leaves the count
                    // unchanged.
                    sb.put(suraIndex, true);
                    SuraAdapter sAdapter = adapter;
                    int count = sb.size();
                    sAdapter.selectionListener.updateTitle(count);
                } catch (Exception e) {
                    // skip invalid entries
                }
            }
        }

        list.setAdapter(adapter);

        list.setOnItemClickListener(itemClickListener);

        SuraActionModeCallback actionModeCallback = new SuraActionModeCallback(this);
        // Action mode starts at once, so the selection title and actions show without a long
        // press.
        actionMode = startActionMode(actionModeCallback);
        SuraAdapter sa = adapter;
        // Sets the title even when nothing was preselected, so a count of zero is also shown.
        updateTitle(sa.selectedItems.size());
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Release of the back key (KEYCODE_BACK 4, ACTION_UP 1) clears backEnabled before normal
        // dispatch continues.
        if (event.getKeyCode() == 4 && event.getAction() == 1) {
            backEnabled = false;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        SuraAdapter sa = adapter;
        Object[] selectedItems = sa.getSelectedItems();
        // An empty selection is written as an empty string, so a later restore keeps it empty.
        String surahs = TextUtils.join(",", selectedItems);
        outState.putString("SI_SELECTED_SURAS", surahs);

        super.onSaveInstanceState(outState);
    }
}
