/*
 * Runs one of several background jobs, chosen by an integer mode and a single target object that
 * each branch casts to the type that mode expects. doInBackground does the work off the UI thread:
 * building a page URL, computing statistics, replacing a day's extra readings in one transaction,
 * or querying rows for a time range. onPostExecute then applies that result on the UI thread. It
 * loads a web view, builds a time chart and summary columns, or fills a fragment adapter's per-day
 * map through handleCursor. Modes 1 and 3 to 5 finish by clearing the target's loadTask field. A
 * mode paired with the wrong kind of target fails with a ClassCastException at the first cast.
 */
package app.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.xf;
import com.google.android.gms.internal.ads.xs;
import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.activity.GraphActivity;
import com.dranonor.tracker.ui.activity.MainActivity;
import com.dranonor.tracker.ui.activity.SuraSelectorActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import adrequest.AdRequestInfo;
import app.readings.ui.FastingAdapter;
import app.readings.ui.FastingFragment;
import app.readings.ui.PrayerAdapter;
import app.readings.ui.PrayerFragment;
import app.readings.ui.SadaqahAdapter;
import app.readings.ui.SadaqahFragment;
import app.gesture.RectDragger;
import app.gesture.RectState;
import cast.CastErrors;
import charts.AbstractChart;
import charts.LineChart;
import charts.TimeChart;
import charts.XYChart;
import chartview.ChartView;
import chartview.LegacyTouchHandler;
import chartview.TouchHandler;
import chartview.TouchHandlerBase;
import common.Helpers;
import model.Reading;
import sqlite.TrackerOpenHelper;
import data.DatabaseHelper;
import data.StatsResult;
import dataset.ChartDataset;
import util.DateHelper;
import quran.SuraData;
import renderer.ChartTypeface;
import renderer.MultiSeriesRenderer;
import renderer.SeriesRenderer;
import series.TimeSeries;
import widgets.ChartContainer;
import widgets.SummaryView;

/**
 * Background task whose work depends on {@link #mode}:
 * 0 builds the ad page URL, 1 loads graph statistics, 2 saves extra sura readings,
 * 3, 4 and 5 load the fasting, prayer and sadaqah records for a date range.
 */
public final class ReportLoaderTask extends AsyncTask {
    /**
     * Selects the branch in doInBackground, onPostExecute, loadCursor and handleCursor; values 0
     * to 4 have their own branches, and any other value falls to the default branches, which treat
     * the target as a SadaqahFragment (the typed constructor uses 5).
     */
    public int mode;

    /**
     * The one object every mode works on: an AdWebViewLoader, a GraphActivity, a
     * SuraSelectorActivity, or a fasting, prayer or sadaqah fragment; it is cast again in each
     * branch.
     */
    public final Object target;

    /**
     * Accepts any mode and target without checking that they agree; the typed constructors at the
     * end of the class fix the right mode for each kind of target.
     */
    public ReportLoaderTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs the range query for the fragment's host MainActivity; params[0] and params[1] are the
     * start and end in milliseconds and are turned into seconds before the query, so both must be
     * non-null because unboxing a null Long throws.
     */
    public final Cursor loadCursor(Long... params) {
        switch (mode) {
            case 3: {
                long startTime = params[0];
                long endTime = params[1];
                // Integer division truncates, so a bound of 90061999 ms reaches the query as 90061
                // s, rounded down to a whole second.
                return ((MainActivity) ((FastingFragment) target).getHostActivity()).database.queryFasting(startTime / 1000L, endTime / 1000L);
            }
            case 4: {
                long startTime = params[0];
                long endTime = params[1];
                return ((MainActivity) ((PrayerFragment) target).getHostActivity()).database.queryPrayers(startTime / 1000L, endTime / 1000L);
            }
            default: {
                long startTime = params[0];
                long endTime = params[1];
                return ((MainActivity) ((SadaqahFragment) target).getHostActivity()).database.querySadaqah(startTime / 1000L, endTime / 1000L);
            }
        }
    }

    /**
     * Runs on the UI thread with the cursor from loadCursor and groups rows by local day: column 1
     * holds seconds, which are scaled back to milliseconds and truncated to midnight, and what is
     * kept per day depends on mode. The grouped map is merged into the adapter's own map with
     * putAll, so days outside this range keep their earlier entries. A null cursor skips the merge
     * and the redraw, but each branch still clears loadTask so the fragment can start another
     * load.
     */
    public final void handleCursor(Cursor cursor) {
        switch (mode) {
            case 3:
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Map byDay = new HashMap<>();
                        do {
                            // Multiplying by 1000 reverses the division in loadCursor; a stored
                            // 90061 becomes 90061000 ms before truncation to the day.
                            long timeTs = cursor.getLong(1) * 1000L;
                            int status = cursor.getInt(2);
                            Calendar cal = DateHelper.newCalendar();
                            cal.setTimeInMillis(timeTs);
                            // When several rows fall on the same day, the last row's status is
                            // the one kept.
                            byDay.put(DateHelper.truncateToDay(cal).getTimeInMillis(), status);
                        } while (cursor.moveToNext());
                        if (!byDay.isEmpty()) {
                            ((FastingAdapter) ((FastingFragment) target).adapter).statusByDate.putAll(byDay);
                        }
                    }
                    // The cursor is closed only on the non-null path, after which the adapter
                    // redraws from its merged map.
                    cursor.close();
                    ((FastingFragment) target).adapter.notifyDataSetChanged();
                }
                ((FastingFragment) target).loadTask = null;
                return;
            case 4:
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Map byDay = new HashMap<>();
                        do {
                            long timeTs = cursor.getLong(1) * 1000L;
                            int type = cursor.getInt(2);
                            // Column 2 is the prayer type, used below as an index into the day's
                            // array, and column 3 is its status.
                            int status = cursor.getInt(3);
                            Calendar cal = DateHelper.newCalendar();
                            cal.setTimeInMillis(timeTs);
                            long timeStamp = DateHelper.truncateToDay(cal).getTimeInMillis();
                            // One slot per prayer type for each day
                            int[] statuses = (int[]) byDay.get(timeStamp);
                            if (statuses == null) {
                                // A day seen for the first time starts with all seven slots at 0,
                                // so a prayer with no row that day reads as status 0; a type
                                // outside 0 to 6 throws ArrayIndexOutOfBoundsException.
                                statuses = new int[7];
                            }
                            // Two rows with the same day and type leave the later status: rows
                            // (day D, type 2, status 1) then (D, 2, 3) give statuses[2] == 3.
                            statuses[type] = status;
                            // Putting the array back matters for a new day; for a day already
                            // present it stores the same array again.
                            byDay.put(timeStamp, statuses);
                        } while (cursor.moveToNext());
                        if (!byDay.isEmpty()) {
                            ((PrayerAdapter) ((PrayerFragment) target).adapter).squaresCache.putAll(byDay);
                        }
                    }
                    cursor.close();
                    ((PrayerFragment) target).adapter.notifyDataSetChanged();
                }
                ((PrayerFragment) target).loadTask = null;
                return;
            default:
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Map byDay = new HashMap<>();
                        do {
                            long timeTs = cursor.getLong(1) * 1000L;
                            int type = cursor.getInt(2);
                            Calendar cal = DateHelper.newCalendar();
                            cal.setTimeInMillis(timeTs);
                            long timeStamp = DateHelper.truncateToDay(cal).getTimeInMillis();
                            List types = (List) byDay.get(timeStamp);
                            if (types == null) {
                                types = new ArrayList<>();
                            }
                            // Every row appends its type, so repeats are kept: two rows of type 4
                            // on one day give the list [4, 4].
                            types.add(Integer.valueOf(type));
                            byDay.put(timeStamp, types);
                        } while (cursor.moveToNext());
                        if (!byDay.isEmpty()) {
                            ((SadaqahAdapter) ((SadaqahFragment) target).adapter).sadaqatByDate.putAll(byDay);
                        }
                    }
                    ((SadaqahFragment) target).adapter.notifyDataSetChanged();
                    // In this branch the adapter is notified before the cursor is closed, the
                    // opposite order to the fasting and prayer branches; nothing in between reads
                    // the cursor.
                    cursor.close();
                }
                ((SadaqahFragment) target).loadTask = null;
                return;
        }
    }

    /**
     * Runs off the UI thread and hands its return value to onPostExecute for the same mode. Modes
     * 1 and 3 to 5 cast params to Long[], so the caller must pass Longs for them; mode 2 accepts
     * any values whose text form is a sura number.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                AdWebViewLoader loader = (AdWebViewLoader) target;
                try {
                    // Waits at most one second for the future; on interruption, failure or timeout
                    // the exception goes to xs.h and adDataProcessor keeps whatever value it held
                    // before, because the assignment never happens.
                    loader.adDataProcessor = loader.adDataFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException exception) {
                    xs.h("", exception);
                }

                // The URL is built from the path returned by xf.d.m(), then the three fixed
                // request fields, then each extra parameter in the map's iteration order;
                // Uri.Builder encodes every name and value.
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme("https://").appendEncodedPath((String) xf.d.m());
                AdRequestInfo request = loader.requestInfo;
                uriBuilder.appendQueryParameter("query", request.query);
                uriBuilder.appendQueryParameter("pubId", request.publisherId);
                uriBuilder.appendQueryParameter("mappver", request.appVersion);
                Map<String, String> extraParameters = request.extraParameters;
                // appendQueryParameter adds rather than replaces, so an extra key equal to a fixed
                // name such as "query" appears twice in the result.
                for (Map.Entry<String, String> entry : extraParameters.entrySet()) {
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                Uri url = uriBuilder.build();
                i9 processor = loader.adDataProcessor;
                // With no processor the plain URL is used; otherwise i9.c may return a changed
                // URL, and if it throws j9 the unchanged one is kept and the exception goes to
                // xs.h.
                if (processor != null) {
                    try {
                        url = i9.c(url, processor.b.h(loader.context));
                    } catch (j9 e) {
                        xs.h("Unable to process ad data", e);
                    }
                }
                // Only the encoded query string survives, appended after "#" to the loader's base
                // URL, so with query a and pubId b the result ends in "#query=a&pubId=b&mappver="
                // followed by the app version; the scheme and path set above do not appear in it.
                return Helpers.concat(loader.buildBaseUrl(), "#", url.getEncodedQuery());
            }

            case 1: {
                Long[] bounds = (Long[]) params;
                // A null bound becomes 0 instead of throwing; a non-null bound is converted from
                // milliseconds to seconds, so 86400000 becomes 86400.
                long startTime = (bounds[0] != null) ? (bounds[0] / 1000) : 0;
                long endTime = (bounds[1] != null) ? (bounds[1] / 1000) : 0;
                GraphActivity activity = (GraphActivity) target;
                StatsResult data;
                // activity.type picks what is loaded: 0 prayers, 1 readings, 2 fasting, 3 sadaqah,
                // 4 all four combined; any other value yields null, which onPostExecute treats as
                // nothing to draw.
                switch (activity.type) {
                    case 0:
                        data = DateHelper.loadPrayerStats(activity.database, startTime, endTime);
                        break;
                    case 1:
                        data = DateHelper.loadReadingStats(activity.database, startTime, endTime);
                        break;
                    case 2:
                        data = DateHelper.loadFastingStats(activity.database, startTime, endTime);
                        break;
                    case 3:
                        data = DateHelper.loadSadaqahStats(activity.database, startTime, endTime);
                        break;
                    case 4:
                        // Combined view: merge the daily counts of every category
                        DatabaseHelper database = activity.database;

                        // In the combined result, keys 1 to 4 hold the total of prayers, readings,
                        // fasting and sadaqah in that order.
                        SparseIntArray totals = new SparseIntArray();

                        StatsResult stats = DateHelper.loadPrayerStats(database, startTime, endTime);
                        Map<Long, Integer> prayerCounts = stats.dailyCounts;
                        // Prayer and reading totals are taken from key 998 of their results and
                        // fasting and sadaqah totals from key 999; a missing key contributes 0.
                        totals.put(1, stats.totals.get(998, 0));

                        stats = DateHelper.loadReadingStats(database, startTime, endTime);
                        // mergeCounts is applied pairwise, so the final daily map is built in the
                        // fixed order prayers, readings, fasting, sadaqah from the four
                        // per-category maps.
                        Map<Long, Integer> withReadings = DateHelper.mergeCounts(prayerCounts, stats.dailyCounts);
                        totals.put(2, stats.totals.get(998, 0));

                        stats = DateHelper.loadFastingStats(database, startTime, endTime);
                        Map<Long, Integer> withFasting = DateHelper.mergeCounts(withReadings, stats.dailyCounts);
                        totals.put(3, stats.totals.get(999, 0));

                        stats = DateHelper.loadSadaqahStats(database, startTime, endTime);
                        Map<Long, Integer> allCounts = DateHelper.mergeCounts(withFasting, stats.dailyCounts);
                        totals.put(4, stats.totals.get(999, 0));

                        // The combined result carries only the merged daily map and the four
                        // category totals built above.
                        data = new StatsResult();
                        data.dailyCounts = allCounts;
                        data.totals = totals;
                        break;
                    default:
                        data = null;
                        break;
                }
                return data;
            }

            case 2: {
                // The selected date is reduced to its day value by DateHelper.dayMillis and then
                // to seconds, the unit of the ts column used by the delete and inserts below.
                long dateTs = DateHelper.dayMillis(new Date(((SuraSelectorActivity) target).date)) / 1000;
                ArrayList<Reading> readings = new ArrayList<>();
                // Each param is parsed from its text form, so Integer and String values both work;
                // the ayah count comes from SuraData.ayahCounts at surahId - 1, so sura 1 reads
                // index 0, and a value of 0 gives index -1 and is dropped by the catch like text
                // that does not parse.
                for (Object id : params) {
                    try {
                        int surahId = Integer.parseInt(String.valueOf(id));
                        int lastAyah = SuraData.ayahCounts[surahId - 1];
                        readings.add(new Reading(1, surahId, lastAyah, surahId));
                    } catch (Exception e) {
                        // Skip values that are not valid sura numbers
                    }
                }
                boolean done = false;
                SuraSelectorActivity activity = (SuraSelectorActivity) target;
                // A separate open helper is created for this write and closed before returning.
                SQLiteOpenHelper openHelper = new TrackerOpenHelper(activity, "islamtracker.db", null, 1);
                SQLiteDatabase db = openHelper.getWritableDatabase();
                if (db != null) {
                    // The delete and the inserts share one transaction, so the day's earlier extra
                    // readings are replaced as a whole: for ids 2 and 3, the old is_extra rows
                    // with that ts are removed and two new rows are written. An empty params array
                    // still deletes that day's extra rows and inserts nothing.
                    db.beginTransaction();
                    db.delete("readings", "ts= ? AND is_extra = ?", new String[]{String.valueOf(dateTs), "1"});
                    for (Reading reading : readings) {
                        ContentValues values = new ContentValues();
                        values.put("ts", Long.valueOf(dateTs));
                        values.put("startayah", Integer.valueOf(reading.startAyah));
                        values.put("startsura", Integer.valueOf(reading.startSura));
                        values.put("endayah", Integer.valueOf(reading.endAyah));
                        values.put("endsura", Integer.valueOf(reading.endSura));
                        values.put("is_extra", Integer.valueOf(1));
                        db.insert("readings", null, values);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    // done becomes true only when a writable database was returned and the
                    // transaction was marked successful.
                    done = true;
                }
                openHelper.close();
                return Boolean.valueOf(done);
            }

            // Modes 3, 4 and every other value share loadCursor, which switches on mode again to
            // choose the fragment and query.
            case 3:
                return loadCursor((Long[]) params);

            case 4:
                return loadCursor((Long[]) params);

            default:
                return loadCursor((Long[]) params);
        }
    }

    /**
     * Runs on the UI thread with the value doInBackground returned for the same mode and casts it
     * back to the type that branch produced.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                AdWebViewLoader loader = (AdWebViewLoader) target;
                String url = (String) result;

                WebView webView = loader.webView;
                // The URL is loaded only when the loader still holds a web view and the background
                // step produced a string.
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                return;
            }
            case 1: {
                // A null result, from an unknown activity.type, skips both the chart and the
                // summary, while loadTask is still cleared at the end of this branch.
                StatsResult data = (StatsResult) result;
                if (data != null) {
                    ChartContainer chartContainer = ((GraphActivity) target).chartContainer;
                    if (chartContainer != null) {
                        Map counts = data.dailyCounts;
                        // Earlier chart views are removed first, so each load leaves at most one
                        // chart in the container.
                        chartContainer.removeAllViews();
                        String[] titles = {""};
                        ArrayList dateArrays = new ArrayList<>();
                        ArrayList valueArrays = new ArrayList<>();
                        Set keys;
                        if (counts != null) {
                            keys = counts.keySet();
                        } else {
                            keys = null;
                        }
                        Integer index;
                        if (keys != null) {
                            // index starts at the last slot; an empty map gives -1 and skips the
                            // chart, while the summary below is still rebuilt.
                            index = keys.size() - 1;
                        } else {
                            index = null;
                        }

                        if (index != null && keys != null && index.intValue() >= 0) {
                            int size = keys.size();
                            Date[] dates = new Date[size];
                            double[] values = new double[keys.size()];
                            // max starts at 100 and the y axis top is max + 100, so the axis
                            // always reaches at least 200; a highest day count of 150 raises max
                            // to 150 and the top to 250.
                            int max = 100;
                            // The arrays are filled from the last slot backwards
                            for (Number key : (Set<Number>) keys) {
                                long stamp = key.longValue();
                                dates[index.intValue()] = new Date(stamp);
                                Integer boxedCount;
                                if (counts != null) {
                                    boxedCount = (Integer) counts.get(stamp);
                                } else {
                                    boxedCount = null;
                                }
                                int count = boxedCount;
                                if (count > max) {
                                    max = count;
                                }
                                values[index.intValue()] = count;
                                // startDate ends up holding the key iterated last, which is the
                                // same date stored in dates[0].
                                chartContainer.startDate = stamp;
                                index = index.intValue() - 1;
                            }
                            dateArrays.add(dates);
                            valueArrays.add(values);

                            int[] colors = {Color.BLUE};
                            int[] styles = {6};

                            // The renderer first receives general defaults and many fields are
                            // overwritten further down, so the last assignment is the one in
                            // effect: labelsTextSize ends at 15, pointSize at 5, showLabels and
                            // showLegend at false, and panning and zooming disabled.
                            MultiSeriesRenderer renderer = new MultiSeriesRenderer();
                            renderer.chartTitleTextSize = 15.0F;
                            renderer.textTypefaceName = ChartTypeface.DEFAULT.toString();
                            renderer.showAxes = true;
                            renderer.axesColor = Color.LTGRAY;
                            renderer.showLabels = true;
                            renderer.labelsColor = Color.LTGRAY;
                            renderer.labelsTextSize = 10.0F;
                            renderer.showLegend = true;
                            renderer.legendTextSize = 12.0F;
                            renderer.seriesRenderers = new ArrayList<>();
                            renderer.antialiasing = true;
                            renderer.margins = new int[]{20, 30, 10, 20};
                            renderer.selectableBuffer = 15;
                            renderer.xTitle = "";
                            renderer.axisTitleTextSize = 12.0F;
                            renderer.xLabels = 5;
                            renderer.yLabels = 5;
                            renderer.orientation = 1;
                            renderer.xTextLabels = new HashMap<>();
                            renderer.yTextLabels = new LinkedHashMap<>();
                            renderer.panXEnabled = true;
                            renderer.panYEnabled = true;
                            renderer.zoomXEnabled = true;
                            renderer.zoomYEnabled = true;
                            renderer.marginsColor = 0;
                            renderer.initialRange = new LinkedHashMap<>();
                            renderer.pointSize = 3.0F;
                            Color.argb(75, 200, 200, 200);
                            renderer.xLabelsAlign = Paint.Align.CENTER;
                            renderer.xLabelsPadding = 2.0F;
                            renderer.gridColor = Color.LTGRAY;
                            renderer.showGrid = true;
                            renderer.scalesCount = 1;
                            renderer.yTitles = new String[1];
                            renderer.yLabelsAligns = new Paint.Align[1];
                            renderer.yAxisAligns = new Paint.Align[1];
                            renderer.yLabelsColors = new int[1];
                            renderer.minX = new double[1];
                            renderer.maxX = new double[1];
                            renderer.minY = new double[1];
                            renderer.maxY = new double[1];
                            renderer.yLabelsColors[0] = Color.LTGRAY;
                            // Min starts at Double.MAX_VALUE and max at its negative, and that
                            // pair is copied into a new array stored as the initial range before
                            // setXAxisMin and setXAxisMax assign the real bounds.
                            renderer.minX[0] = Double.MAX_VALUE;
                            renderer.maxX[0] = -Double.MAX_VALUE;
                            renderer.minY[0] = Double.MAX_VALUE;
                            renderer.maxY[0] = -Double.MAX_VALUE;
                            double[] range = {renderer.minX[0], renderer.maxX[0], renderer.minY[0], renderer.maxY[0]};
                            renderer.initialRange.put(0, range);
                            renderer.yTitles[0] = "";
                            renderer.yTextLabels.put(0, new HashMap<>());
                            renderer.yLabelsAligns[0] = Paint.Align.CENTER;
                            renderer.yAxisAligns[0] = Paint.Align.LEFT;
                            renderer.axisTitleTextSize = 16.0F;
                            renderer.chartTitleTextSize = 20.0F;
                            renderer.labelsTextSize = 15.0F;
                            renderer.legendTextSize = 15.0F;
                            renderer.pointSize = 5.0F;
                            renderer.margins = new int[]{20, 30, 15, 20};

                            SeriesRenderer seriesRenderer = new SeriesRenderer();
                            seriesRenderer.color = Color.BLUE;
                            seriesRenderer.chartValuesTextSize = 10.0F;
                            seriesRenderer.showLegendItem = true;
                            seriesRenderer.displayBoundingPoints = true;
                            seriesRenderer.fillBelowLineRanges = new ArrayList<>();
                            seriesRenderer.lineWidth = 1.0F;
                            seriesRenderer.pointStrokeWidth = 1.0F;
                            seriesRenderer.color = colors[0];
                            seriesRenderer.pointStyle = styles[0];
                            renderer.seriesRenderers.add(seriesRenderer);

                            // dates[0] holds the key iterated last and dates[size - 1] the first,
                            // so the x range follows the map's iteration order; for keys iterated
                            // newest first this spans earliest to latest.
                            Date firstDate = dates[0];
                            double minTime = firstDate.getTime();
                            Date lastDate = dates[size - 1];
                            double maxTime = lastDate.getTime();
                            renderer.setXAxisMin(minTime, 0);
                            renderer.setXAxisMax(maxTime, 0);
                            renderer.setYAxisMin(0.0, 0);
                            renderer.setYAxisMax(max + 100, 0);
                            renderer.axesColor = Color.DKGRAY;
                            renderer.showLabels = false;
                            renderer.showLegend = false;
                            // Because marginsColor is now white (-1), the marginsColor == 0 check
                            // below does not replace it with the paint colour.
                            renderer.marginsColor = Color.WHITE;
                            renderer.yLabels = 10;
                            renderer.panXEnabled = false;
                            renderer.panYEnabled = false;
                            renderer.zoomXEnabled = false;
                            renderer.zoomYEnabled = false;

                            Context context = chartContainer.context;
                            ChartDataset dataset = new ChartDataset(1);
                            String title = titles[0];
                            TimeSeries timeSeries = new TimeSeries(title);
                            Date[] x = (Date[]) dateArrays.get(0);
                            double[] y = (double[]) valueArrays.get(0);
                            // Each (date, value) pair is added in array order to the single series
                            // while holding a lock on that series.
                            int length = x.length;
                            int j = 0;
                            while (j < length) {
                                Date date = x[j];
                                double value = y[j];
                                synchronized (timeSeries) {
                                    timeSeries.add(date.getTime(), value);
                                    j++;
                                }
                            }
                            dataset.addSeries(timeSeries);
                            // One series and one series renderer were added above, so this check
                            // passes on this path.
                            if (dataset.getSeriesCount() != renderer.seriesRenderers.size()) {
                                throw new IllegalArgumentException("Dataset and renderer should be not null and should have the same number of series");
                            }
                            // The time chart gets a line chart over the same dataset and renderer,
                            // with the renderer's point size, and labels dates with the "MMM yyyy"
                            // pattern.
                            TimeChart graph = new TimeChart(dataset, renderer);
                            LineChart line = new LineChart(dataset, renderer);
                            line.pointSize = renderer.pointSize;
                            graph.lineChart = line;
                            graph.dateFormat = "MMM yyyy";
                            ChartView chartView = new ChartView(context);
                            chartView.rect = new Rect();
                            chartView.zoomArea = new RectF();
                            Paint backgroundPaint = chartView.paint = new Paint();
                            chartView.chart = graph;
                            chartView.handler = new Handler();
                            MultiSeriesRenderer viewRenderer = graph.renderer;
                            chartView.renderer = viewRenderer;
                            if (viewRenderer.marginsColor == 0) {
                                viewRenderer.marginsColor = backgroundPaint.getColor();
                            }

                            // Old platforms (before API 7) get the single-touch handler
                            boolean legacyTouch;
                            try {
                                // Build.VERSION.SDK is a string, so it is parsed first; if parsing
                                // fails the multi-touch handler is chosen.
                                legacyTouch = Integer.valueOf(Build.VERSION.SDK).intValue() < 7;
                            } catch (Exception e) {
                                legacyTouch = false;
                            }
                            TouchHandlerBase viewTouchHandler;
                            if (legacyTouch) {
                                LegacyTouchHandler legacyHandler = new LegacyTouchHandler();
                                viewTouchHandler = legacyHandler;
                                legacyHandler.zoomArea = new RectF();
                                legacyHandler.view = chartView;
                                legacyHandler.zoomArea = chartView.getZoomRectangle();
                                // A pan helper is attached only when the renderer reports panning
                                // enabled.
                                if ((legacyHandler.renderer = graph.renderer).isPanEnabled()) {
                                    legacyHandler.pan = new RectDragger(graph);
                                }
                            } else {
                                AbstractChart chart = chartView.chart;
                                TouchHandler touchHandler = new TouchHandler();
                                viewTouchHandler = touchHandler;
                                touchHandler.zoomArea = new RectF();
                                touchHandler.view = chartView;
                                touchHandler.zoomArea = chartView.getZoomRectangle();
                                // The multi-touch handler works only with an XYChart; any other
                                // chart is passed to CastErrors.fail and the branch ends by
                                // throwing.
                                if (!(chart instanceof XYChart)) {
                                    CastErrors.fail(chart);
                                    throw null;
                                }
                                MultiSeriesRenderer chartRenderer = ((XYChart) chart).renderer;
                                touchHandler.renderer = chartRenderer;
                                if (chartRenderer.isPanEnabled()) {
                                    touchHandler.pan = new RectDragger(chart);
                                }
                                // A zoom helper is attached only when the renderer reports zooming
                                // enabled.
                                if (chartRenderer.isZoomEnabled()) {
                                    touchHandler.zoom = new RectState(chart);
                                }
                            }
                            chartView.touchHandler = viewTouchHandler;
                            // The chart view is added to fill the container in both directions.
                            chartContainer.addView(chartView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                        // The summary is rebuilt for every non-null result, including an empty or
                        // null daily map; size is the number of days and is the divisor for the
                        // done and not-done percentages.
                        SummaryView summaryView = ((GraphActivity) target).summaryView;
                        int type = ((GraphActivity) target).type;
                        SparseIntArray totals = data.totals;
                        Map dayCounts = data.dailyCounts;
                        int size;
                        if (dayCounts != null) {
                            size = dayCounts.size();
                        } else {
                            size = 0;
                        }
                        summaryView.removeAllViews();

                        // Each of the three resource id arrays is indexed by activity.type, and an
                        // id of 0 or less means that type has no such array, leaving the matching
                        // local null.
                        int[] labelArrayIds = summaryView.labelArrayIds;
                        String[] labels;
                        if (labelArrayIds[type] > 0) {
                            labels = summaryView.resources.getStringArray(labelArrayIds[type]);
                        } else {
                            labels = null;
                        }

                        int[] keyArrayIds = summaryView.keyArrayIds;
                        int[] keyArray;
                        if (keyArrayIds[type] > 0) {
                            keyArray = summaryView.resources.getIntArray(keyArrayIds[type]);
                        } else {
                            keyArray = null;
                        }

                        int[] statusArrayIds = summaryView.statusLabelArrayIds;
                        String[] statusLabels;
                        if (statusArrayIds[type] > 0) {
                            statusLabels = summaryView.resources.getStringArray(statusArrayIds[type]);
                        } else {
                            statusLabels = null;
                        }

                        int total;
                        // total is the sum of the totals for every key in keyArray and is the
                        // divisor for the per-label percentages; keys with totals 3 and 5 give
                        // total 8 and entries of 37 and 62 percent after truncation.
                        if (keyArray != null) {
                            total = 0;
                            for (int i = 0; i < keyArray.length; i++) {
                                int key = keyArray[i];
                                total += totals != null ? totals.get(key, 0) : 0;
                            }
                        } else {
                            total = 0;
                        }

                        // Type 4, the combined view, passes false as the last createEntry
                        // argument; every other type passes true.
                        boolean showPercent = type != 4;
                        ArrayList views = new ArrayList<>();
                        if (statusLabels != null) {
                            // The first two entries split the days into done and not done: dayDone
                            // is the total at key 999 and the rest is size minus it, so 30 days
                            // with 12 done give 12 at 40 percent and 18 at 60 percent. The
                            // division is in double, so 0 days throws nothing: 0 / 0.0 is NaN,
                            // which casts to 0.
                            int dayDone;
                            if (totals != null) {
                                dayDone = totals.get(999, 0);
                            } else {
                                dayDone = 0;
                            }
                            double days = size;
                            int percentDone = (int) (dayDone * 100.0 / days);
                            views.add(summaryView.createEntry(statusLabels[0], dayDone, percentDone, showPercent));
                            int dayNotDone = size - dayDone;
                            views.add(summaryView.createEntry(statusLabels[1], dayNotDone, (int) (dayNotDone * 100.0 / days), showPercent));
                        }

                        // keyArray is indexed by the positions of labels, so it must have at least
                        // as many entries as labels.
                        if (labels != null && keyArray != null) {
                            for (int i = 0; i < labels.length; i++) {
                                int key = keyArray[i];
                                int count;
                                if (totals != null) {
                                    count = totals.get(key, 0);
                                } else {
                                    count = 0;
                                }
                                int percent = (int) (count * 100.0 / total);
                                views.add(summaryView.createEntry(labels[i], count, percent, showPercent));
                            }
                        }

                        // Only the reading type adds an average, the key 998 total over the number
                        // of days with two decimals: 450 over 30 days gives "15.00", and the
                        // pattern prints 0.5 as ".50" without a leading zero.
                        if (type == 1) {
                            String avg = new DecimalFormat("###.00")
                                    .format((totals != null ? totals.get(998, 0) : 0) * 1.0 / size);
                            String avgText = summaryView.context.getString(R.string.avg_ayahs_per_day);
                            SpannableStringBuilder ayahsPerDay = new SpannableStringBuilder();
                            ayahsPerDay.append(avgText);
                            ayahsPerDay.append(" ");
                            int valueStart = ayahsPerDay.length();
                            ayahsPerDay.append("(").append(avg).append(")");
                            int color = summaryView.highlightColor;
                            // Only the bracketed average gets the highlight colour, while the bold
                            // span covers the whole text.
                            ayahsPerDay.setSpan(new ForegroundColorSpan(color), valueStart, ayahsPerDay.length(), 0);
                            ayahsPerDay.setSpan(new StyleSpan(Typeface.BOLD), 0, ayahsPerDay.length(), 0);
                            TextView avgTextView = new TextView(summaryView.context);
                            avgTextView.setText(ayahsPerDay);
                            views.add(avgTextView);
                        }

                        LinearLayout row = new LinearLayout(summaryView.context);
                        row.setOrientation(LinearLayout.HORIZONTAL);

                        LinearLayout leftColumn = new LinearLayout(summaryView.context);
                        leftColumn.setOrientation(LinearLayout.VERTICAL);

                        LinearLayout rightColumn = new LinearLayout(summaryView.context);
                        rightColumn.setOrientation(LinearLayout.VERTICAL);

                        // Entries alternate between the left and right column
                        int viewCount = views.size();
                        // With five entries, positions 0, 2 and 4 go to the left column and 1 and
                        // 3 to the right, so the left column is never shorter.
                        for (int i = 0; i < viewCount; i++) {
                            if (i % 2 == 0) {
                                leftColumn.addView((View) views.get(i), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            } else {
                                rightColumn.addView((View) views.get(i), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        }

                        // Both columns use width 0 with weight 1, so the row's width is shared
                        // equally between them.
                        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
                        row.addView(leftColumn, columnParams);
                        row.addView(rightColumn, columnParams);

                        ViewGroup.MarginLayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        int pad = summaryView.padding;
                        // The same padding value is used as the margin on all four sides of the
                        // row.
                        rowParams.setMargins(pad, pad, pad, pad);
                        summaryView.addView(row, rowParams);

                        GraphActivity activity = (GraphActivity) target;
                        // The minimum-date label is refreshed only when the activity is on its
                        // last page, using getMinimumDate from the chart container that was just
                        // filled.
                        if (activity.currentPage == activity.pages.length - 1) {
                            long minDate = activity.chartContainer.getMinimumDate();
                            activity.binding.minDate.setText(GraphActivity.DATE_FORMAT.format(Long.valueOf(minDate)));
                        }
                    }
                }
                ((GraphActivity) target).loadTask = null;
                return;
            }
            case 2: {
                ((Boolean) result).booleanValue();
                return;
            }
            // Modes 3, 4 and any other value go to handleCursor, which switches on mode again to
            // pick the adapter and its per-day map.
            case 3:
                handleCursor((Cursor) result);
                return;
            case 4:
                handleCursor((Cursor) result);
                return;
            default:
                handleCursor((Cursor) result);
                return;
        }
    }

    /**
     * Pairs a fasting fragment with mode 3.
     */
    public ReportLoaderTask(FastingFragment fragment) {
        this(3, fragment);
    }

    /**
     * Pairs a prayer fragment with mode 4.
     */
    public ReportLoaderTask(PrayerFragment prayer) {
        this(4, prayer);
    }

    /**
     * Pairs a sadaqah fragment with mode 5, which every mode-based switch handles in its default
     * branch.
     */
    public ReportLoaderTask(SadaqahFragment sadaqah) {
        this(5, sadaqah);
    }

    /**
     * Sets both fields directly rather than calling the two-argument constructor, giving the pair
     * mode 0 and the loader.
     */
    public ReportLoaderTask(AdWebViewLoader loader) {
        mode = 0;
        target = loader;
    }
}
