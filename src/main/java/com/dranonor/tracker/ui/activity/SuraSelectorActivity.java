/*
 * Lets the user pick suras for one reading date. The starting selection comes from the
 * comma-separated "read" extra, or from the saved instance state after recreation, and is marked
 * in the SuraAdapter's selectedItems. The list is shown under an action mode whose title counts
 * the picks, and item clicks go through SuraItemClickListener. When state is saved, the selection
 * is written back in the same comma-separated form that onCreate parses. Releasing the back key
 * clears saveOnClose.
 */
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

public final class SuraSelectorActivity extends AppCompatActivity {
    public static final int REQUEST_NONE = 0;

    public SuraAdapter adapter;
    public int selectedColor;
    /**
     * Set by onCreate from startActionMode. updateTitle writes to it, so updateTitle must not run
     * before onCreate has started the action mode.
     */
    public ActionMode actionMode;
    /**
     * The reading date from the "date" extra. A value of 0 means the extra was missing.
     */
    public long date;
    /**
     * Starts true. Within this class, only the back-key release in dispatchKeyEvent sets it false.
     */
    public boolean saveOnClose = true;

    public final SuraItemClickListener itemClickListener = new SuraItemClickListener(0, this);

    /**
     * Formats the surasSelected plural for the count and uses it as the action mode title. For
     * example, 3 picks the plural form for 3 and fills in 3.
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
        // Without an intent there is no date, so the activity closes before reading any extras.
        if (intent == null) {
            finish();
            return;
        }
        date = intent.getLongExtra("date", 0L);
        // A missing date defaults to 0 and also calls finish. Unlike the null-intent case,
        // execution does not return here, so the list and action mode are still set up while the
        // activity finishes.
        if(date == 0L)
            finish();

        String readings = intent.getStringExtra("read");
        // After recreation the saved string wins over the extra, so picks made before a rotation
        // survive. An empty saved string still replaces the extra and yields an empty selection.
        if (savedInstanceState != null) {
            String savedSuras = savedInstanceState.getString("SI_SELECTED_SURAS");
            if (savedSuras != null) {
                readings = savedSuras;
            }
        }

        if (!TextUtils.isEmpty(readings)) {
            // Splits on every comma and keeps empty pieces. For example, "2,,5," gives ["2", "",
            // "5", ""]. A string with no comma becomes a single entry.
            Pattern pattern = Pattern.compile(",");
            Matcher matcher = pattern.matcher(readings);
            List<String> split;
            if (!matcher.find()) {
                split = Collections.singletonList(readings);
            } else {
                ArrayList<String> matchList = new ArrayList<String>(10);
                int startIndex = 0;
                do {
                    int endIndex = matcher.start();
                    String subString = readings.subSequence(startIndex, endIndex).toString();
                    matchList.add(subString);
                    startIndex = matcher.end();
                } while (matcher.find());
                String lastSubString = readings.subSequence(startIndex, readings.length()).toString();
                matchList.add(lastSubString);
                split = matchList;
            }

            // drop trailing empty entries
            Collection strings = Collections.emptyList();
            // Scans backwards for the last non-empty entry and keeps everything up to it. If every
            // entry is empty, no break happens and strings stays the empty list.
            ListIterator listIterator = split.listIterator(split.size());
            while (listIterator.hasPrevious()) {
                if (((String) listIterator.previous()).length() != 0) {
                    // After previous(), nextIndex is that entry's index, so adding 1 gives the
                    // count to keep. For ["2", "", "5", ""] the last non-empty entry is at index
                    // 2, so keepCount is 3 and the result is ["2", "", "5"].
                    int keepCount = listIterator.nextIndex() + 1;
                    Iterable source = split;
                    if (keepCount < 0)
                        throw new IllegalArgumentException(("Requested element count " + keepCount + " is less than zero.").toString());
                    else {
                        if (keepCount == 0) {
                            strings = Collections.emptyList();
                        } else {
                            int taken = 0;
                            // split is a List here, so this branch runs. A keepCount at least the
                            // size copies the whole list, 1 takes only the first entry, and any
                            // other count copies entries until keepCount are taken. For example,
                            // "5," splits to ["5", ""] and hits the single-entry path.
                            if (source instanceof Collection) {
                                if (keepCount >= ((Collection) source).size()) {
                                    strings = new ArrayList<>((Collection) source);
                                } else if (keepCount != 1) {
                                    ArrayList<String> resultList = new ArrayList<String>(keepCount);
                                    Iterator iterator = source.iterator();
                                    while (iterator.hasNext()) {
                                        String item = (String) iterator.next();
                                        resultList.add(item);
                                        if (++taken == keepCount) {
                                            break;
                                        }
                                    }

                                    int count = resultList.size();
                                    strings = count == 0 ? Collections.emptyList() : (count != 1 ? resultList : Collections.singletonList(resultList.get(0)));
                                } else {
                                    Object first;
                                    if (source instanceof List) {
                                        List sourceList = (List) source;
                                        if (sourceList.isEmpty())
                                            throw new NoSuchElementException("List is empty.");
                                        first = sourceList.get(0);
                                    } else {
                                        Iterator iterator = source.iterator();
                                        if (!iterator.hasNext())
                                            throw new NoSuchElementException("Collection is empty.");
                                        first = iterator.next();
                                    }

                                    strings = Collections.singletonList(first);
                                }
                            } else {
                                ArrayList resultList = new ArrayList(keepCount);
                                Iterator iterator = source.iterator();
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    resultList.add(item);
                                    if (++taken == keepCount) {
                                        break;
                                    }
                                }

                                strings = resultList;
                            }
                        }

                        // Leaves the backward scan once the last non-empty entry has been handled.
                        break;
                    }
                }
            }

            String[] suras = (String[]) strings.toArray(new String[0]);
            for (String surah: suras) {
                try {
                    // Empty middle entries, spaces and non-numbers throw here and are skipped by
                    // the catch. For example, "2,,x,5" selects only 2 and 5.
                    int suraNumber = Integer.parseInt(surah);
                    SparseBooleanArray selected = adapter.selectedItems;
                    // A repeated number writes the same key again, so duplicates do not raise the
                    // selection count.
                    selected.put(suraNumber, true);
                    adapter.selectionListener.updateTitle(selected.size());
                } catch (Exception e) {
                    // skip invalid entries
                }
            }
        }

        list.setAdapter(adapter);

        list.setOnItemClickListener(itemClickListener);

        SuraActionModeCallback actionModeCallback = new SuraActionModeCallback(this);
        // The action mode starts only once the list is wired. The following updateTitle sets the
        // count for the loaded selection, including zero.
        actionMode = startActionMode(actionModeCallback);
        updateTitle(adapter.selectedItems.size());
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Release of the back key clears saveOnClose before normal dispatch continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            saveOnClose = false;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Joins the string form of each selected item with commas, which is the format onCreate
        // parses. For example, 2 and 5 become "2,5".
        Object[] selectedItems = adapter.getSelectedItems();
        // An empty selection is written as an empty string, so a later restore keeps it empty.
        String surahs = TextUtils.join(",", selectedItems);
        // Saved under the same key that onCreate checks first on recreation.
        outState.putString("SI_SELECTED_SURAS", surahs);

        super.onSaveInstanceState(outState);
    }
}
