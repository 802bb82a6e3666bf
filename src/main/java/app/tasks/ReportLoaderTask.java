package app.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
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
import charts.AbstractChart;
import com.google.android.gms.internal.ads.xf;
import com.google.android.gms.internal.ads.xs;
import com.dranonor.tracker.R;
import com.dranonor.tracker.ui.activity.GraphActivity;
import com.dranonor.tracker.ui.activity.MainActivity;
import com.dranonor.tracker.ui.activity.SuraSelectorActivity;

import java.text.DecimalFormat;
import java.text.Format;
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
import app.databinding.GraphBinding;
import app.gesture.RectDragger;
import app.gesture.RectState;
import cast.CastErrors;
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
     * Selects the branch in every method, so it must agree with the type of target.
     */
    public int mode;

    /**
     * Cast by mode: AdWebViewLoader for 0, GraphActivity for 1, SuraSelectorActivity for 2, and
     * the fasting, prayer or sadaqah fragment for 3, 4 and 5. Any other type throws
     * ClassCastException.
     */
    public final Object target;

    public ReportLoaderTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Takes start and end bounds in milliseconds and queries in seconds. For example, 86,400,000
     * becomes 86,400. Any mode other than 3 and 4 takes the sadaqah query.
     */
    public final Cursor loadCursor(Long... params) {
        switch (mode) {
            case 3: {
                long startTime = params[0];
                long endTime = params[1];
                return ((MainActivity) ((FastingFragment) target).getHostActivity()).database.queryFasting(startTime / 1000L, endTime / 1000L);
            }
            case 4: {
                long startTimeP = params[0];
                long endTimeP = params[1];
                return ((MainActivity) ((PrayerFragment) target).getHostActivity()).database.queryPrayers(startTimeP / 1000L, endTimeP / 1000L);
            }
            default: {
                long startTimeS = params[0];
                long endTimeS = params[1];
                return ((MainActivity) ((SadaqahFragment) target).getHostActivity()).database.querySadaqah(startTimeS / 1000L, endTimeS / 1000L);
            }
        }
    }

    /**
     * Cursor rows hold seconds in column 1, converted back to milliseconds and grouped by start of
     * day.
     */
    public final void handleCursor(Cursor cursor) {
        switch (mode) {
            case 3:
                // loadTask is cleared at the end even when the cursor is null.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Map tempHa = new HashMap<>();
                        do {
                            long timeTs = cursor.getLong(1) * 1000L;
                            int reading = cursor.getInt(2);
                            Calendar cal = DateHelper.newCalendar();
                            cal.setTimeInMillis(timeTs);
                            // When several rows fall on the same day, the last row's reading is
                            // the one kept.
                            tempHa.put(DateHelper.truncateToDay(cal).getTimeInMillis(), reading);
                        } while (cursor.moveToNext());
                        // putAll replaces any existing entry for the same day in the adapter map
                        // rather than merging with it.
                        if (!tempHa.isEmpty()) {
                            ((FastingAdapter) ((FastingFragment) target).adapter).statusByDate.putAll(tempHa);
                        }
                    }
                    cursor.close();
                    ((FastingFragment) target).adapter.notifyDataSetChanged();
                }
                ((FastingFragment) target).loadTask = null;
                return;
            case 4:
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Map tempHa = new HashMap<>();
                        do {
                            long timeTs = cursor.getLong(1) * 1000L;
                            int type = cursor.getInt(2);
                            int reading = cursor.getInt(3);
                            Calendar cal = DateHelper.newCalendar();
                            cal.setTimeInMillis(timeTs);
                            long timeStamp = DateHelper.truncateToDay(cal).getTimeInMillis();
                            // One slot per prayer type for each day
                            int[] statuses = (int[]) tempHa.get(timeStamp);
                            // Each day keeps a slot per type, so type must be from 0 to 6. A later
                            // row of the same type and day overwrites the earlier one.
                            if (statuses == null) {
                                statuses = new int[7];
                            }
                            statuses[type] = reading;
                            tempHa.put(timeStamp, statuses);
                        } while (cursor.moveToNext());
                        if (!tempHa.isEmpty()) {
                            ((PrayerAdapter) ((PrayerFragment) target).adapter).squaresCache.putAll(tempHa);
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
                        Map tempHa = new HashMap<>();
                        do {
                            long timeTs = cursor.getLong(1) * 1000L;
                            int type = cursor.getInt(2);
                            Calendar cal = DateHelper.newCalendar();
                            cal.setTimeInMillis(timeTs);
                            long timeStamp = DateHelper.truncateToDay(cal).getTimeInMillis();
                            List jvalues = (List) tempHa.get(timeStamp);
                            if (jvalues == null) {
                                jvalues = new ArrayList<>();
                            }
                            // Every row's type is appended, so the same type can appear more than
                            // once for a day.
                            jvalues.add(Integer.valueOf(type));
                            tempHa.put(timeStamp, jvalues);
                        } while (cursor.moveToNext());
                        if (!tempHa.isEmpty()) {
                            ((SadaqahAdapter) ((SadaqahFragment) target).adapter).sadaqatByDate.putAll(tempHa);
                        }
                    }
                    ((SadaqahFragment) target).adapter.notifyDataSetChanged();
                    cursor.close();
                }
                ((SadaqahFragment) target).loadTask = null;
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                AdWebViewLoader loader = (AdWebViewLoader) target;
                try {
                    // Waits at most one second. On interruption, failure or timeout,
                    // adDataProcessor keeps its previous value and the URL is still built.
                    loader.adDataProcessor = (i9) loader.adDataFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException exception) {
                    xs.h("", exception);
                }

                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme("https://").appendEncodedPath((String) xf.d.m());
                AdRequestInfo request = loader.requestInfo;
                uriBuilder.appendQueryParameter("query", (String) request.query);
                uriBuilder.appendQueryParameter("pubId", (String) request.publisherId);
                uriBuilder.appendQueryParameter("mappver", (String) request.appVersion);
                Map<String, String> mAdRequestParams = (Map) request.extraParameters;
                // Extra parameters are appended after query, pubId and mappver, in the map's
                // iteration order.
                for (Map.Entry<String, String> entry : mAdRequestParams.entrySet()) {
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                Uri url = uriBuilder.build();
                i9 processor = loader.adDataProcessor;
                // With no processor the URL is used as built. If processing fails, the unprocessed
                // URL is used as well.
                if (processor != null) {
                    try {
                        Context context = loader.context;
                        url = i9.c(url, processor.b.h(context));
                    } catch (j9 e) {
                        xs.h("Unable to process ad data", e);
                    }
                }
                // The encoded query goes after "#", so the parameters travel in the fragment of
                // the base URL.
                return Helpers.concat(loader.buildBaseUrl(), "#", url.getEncodedQuery());
            }

            case 1: {
                Long[] paramsL = (Long[]) params;
                // A null bound becomes 0 seconds. Milliseconds are truncated to seconds, so 1,999
                // becomes 1.
                long startTime = (paramsL[0] != null) ? (paramsL[0] / 1000) : 0;
                long endTime = (paramsL[1] != null) ? (paramsL[1] / 1000) : 0;
                GraphActivity activity = (GraphActivity) target;
                StatsResult data;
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

                        SparseIntArray nas = new SparseIntArray();

                        // Daily counts are merged in this order: prayer, reading, fasting,
                        // sadaqah. Totals are stored under keys 1 to 4 in the same order.
                        StatsResult ds = DateHelper.loadPrayerStats(database, startTime, endTime);
                        Map<Long, Integer> ranges = ds.dailyCounts;
                        SparseIntArray db0 = ds.totals;
                        nas.put(1, db0.get(998, 0));

                        ds = DateHelper.loadReadingStats(database, startTime, endTime);
                        Map<Long, Integer> dtPun = DateHelper.mergeCounts(ranges, ds.dailyCounts);
                        SparseIntArray dbPun = ds.totals;
                        nas.put(2, dbPun.get(998, 0));

                        ds = DateHelper.loadFastingStats(database, startTime, endTime);
                        Map<Long, Integer> dtPref = DateHelper.mergeCounts(dtPun, ds.dailyCounts);
                        SparseIntArray dbPref = ds.totals;
                        // Fasting and sadaqah totals are read from key 999, while prayer and
                        // reading totals come from key 998.
                        nas.put(3, dbPref.get(999, 0));

                        ds = DateHelper.loadSadaqahStats(database, startTime, endTime);
                        Map<Long, Integer> dtSados = DateHelper.mergeCounts(dtPref, ds.dailyCounts);
                        SparseIntArray dbSados = ds.totals;
                        nas.put(4, dbSados.get(999, 0));

                        data = new StatsResult();
                        data.dailyCounts = dtSados;
                        data.totals = nas;
                        break;
                    default:
                        // An unknown graph type returns null. onPostExecute then draws nothing but
                        // still clears loadTask.
                        data = null;
                        break;
                }
                return data;
            }

            case 2: {
                // The chosen date is cut to the start of its day and stored in seconds, matching
                // the ts values used by the delete below.
                long dateTs = DateHelper.dayMillis(new Date(((SuraSelectorActivity) target).date)) / 1000;
                ArrayList<Reading> array = new ArrayList<>();
                for (Object id : params) {
                    try {
                        // Sura ids are 1-based: id 1 reads ayahCounts[0]. A non-numeric id or one
                        // outside the table throws, and that id is skipped.
                        int surahId = Integer.parseInt(String.valueOf(id));
                        int end = SuraData.ayahCounts[surahId - 1];
                        array.add(new Reading(1, surahId, end, surahId));
                    } catch (Exception e) {
                        // Skip values that are not valid sura numbers
                    }
                }
                boolean done = false;
                SuraSelectorActivity mContext = (SuraSelectorActivity) target;
                SQLiteOpenHelper database = new TrackerOpenHelper(mContext, "islamtracker.db", null, 1);
                // If no writable database is returned, nothing is written, done stays false, and
                // the helper is still closed.
                SQLiteDatabase database1 = database.getWritableDatabase();
                if (database1 != null) {
                    database1.beginTransaction();
                    // All extra readings for the day are deleted before the new ones are inserted,
                    // so the saved set replaces the old one. With no valid sura ids, this only
                    // clears the day.
                    database1.delete("readings", "ts= ? AND is_extra = ?", new String[]{String.valueOf(dateTs), "1"});
                    for (Reading reading : array) {
                        ContentValues cv = new ContentValues();
                        cv.put("ts", Long.valueOf(dateTs));
                        cv.put("startayah", Integer.valueOf(reading.startAyah));
                        cv.put("startsura", Integer.valueOf(reading.startSura));
                        cv.put("endayah", Integer.valueOf(reading.endAyah));
                        cv.put("endsura", Integer.valueOf(reading.endSura));
                        cv.put("is_extra", Integer.valueOf(1));
                        database1.insert("readings", null, cv);
                    }
                    // Changes are committed only when setTransactionSuccessful runs before
                    // endTransaction. Otherwise endTransaction rolls back both the delete and the
                    // inserts.
                    database1.setTransactionSuccessful();
                    database1.endTransaction();
                    done = true;
                }
                database.close();
                return Boolean.valueOf(done);
            }

            // Modes 3, 4 and 5 all go through loadCursor, which picks the query by mode.
            case 3:
                return loadCursor((Long[]) params);

            case 4:
                return loadCursor((Long[]) params);

            default:
                return loadCursor((Long[]) params);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                AdWebViewLoader loader = (AdWebViewLoader) target;
                String url = (String) result;

                WebView webView = loader.webView;
                // A null URL or a missing WebView leaves the page unchanged.
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                return;
            }
            case 1: {
                StatsResult data = (StatsResult) result;
                // A null result skips the chart and the summary, but loadTask is cleared either
                // way.
                if (data != null) {
                    ChartContainer chartContainer = ((GraphActivity) target).chartContainer;
                    if (chartContainer != null) {
                        Map counts = data.dailyCounts;
                        chartContainer.removeAllViews();
                        String[] titles = {""};
                        ArrayList datesA = new ArrayList<>();
                        ArrayList ysA = new ArrayList<>();
                        Set keys;
                        if (counts != null) {
                            keys = counts.keySet();
                        } else {
                            keys = null;
                        }
                        Integer index;
                        if (keys != null) {
                            index = keys.size() - 1;
                        } else {
                            index = null;
                        }

                        // An empty count map draws no chart, but the summary below is still
                        // rebuilt.
                        if (index != null && keys != null && index.intValue() >= 0) {
                            int size = keys.size();
                            Date[] datesValues = new Date[size];
                            double[] values2 = new double[keys.size()];
                            int max = 100;
                            // The arrays are filled from the last slot backwards
                            for (Number key : (Set<Number>) keys) {
                                long stamp = key.longValue();
                                datesValues[index.intValue()] = new Date(stamp);
                                Integer valueKey;
                                if (counts != null) {
                                    valueKey = (Integer) counts.get(stamp);
                                } else {
                                    valueKey = null;
                                }
                                // The lookup boxes stamp as a Long, so every key of dailyCounts
                                // must be a Long with a non-null Integer count, or the unboxing
                                // here throws.
                                int stampInt = valueKey;
                                if (stampInt > max) {
                                    max = stampInt;
                                }
                                values2[index.intValue()] = stampInt;
                                // startDate ends up holding the key iterated last, which is the
                                // same date stored in datesValues[0].
                                chartContainer.startDate = stamp;
                                index = index.intValue() - 1;
                            }
                            datesA.add(datesValues);
                            ysA.add(values2);

                            int[] colors = {-16776961};
                            int[] styles = {6};

                            // Many renderer fields are set twice in this block: text sizes, point
                            // size, margins, label and legend flags, pan and zoom. Only the last
                            // assignment counts, so change the later one.
                            MultiSeriesRenderer mRenderer = new MultiSeriesRenderer();
                            mRenderer.chartTitleTextSize = 15.0F;
                            mRenderer.textTypefaceName = ChartTypeface.DEFAULT.toString();
                            mRenderer.showAxes = true;
                            mRenderer.axesColor = -3355444;
                            mRenderer.showLabels = true;
                            mRenderer.labelsColor = -3355444;
                            mRenderer.labelsTextSize = 10.0F;
                            mRenderer.showLegend = true;
                            mRenderer.legendTextSize = 12.0F;
                            mRenderer.seriesRenderers = new ArrayList<>();
                            mRenderer.antialiasing = true;
                            mRenderer.margins = new int[]{20, 30, 10, 20};
                            mRenderer.selectableBuffer = 15;
                            mRenderer.xTitle = "";
                            mRenderer.axisTitleTextSize = 12.0F;
                            mRenderer.xLabels = 5;
                            mRenderer.yLabels = 5;
                            mRenderer.orientation = 1;
                            mRenderer.xTextLabels = new HashMap<>();
                            mRenderer.yTextLabels = new LinkedHashMap<>();
                            mRenderer.panXEnabled = true;
                            mRenderer.panYEnabled = true;
                            mRenderer.zoomXEnabled = true;
                            mRenderer.zoomYEnabled = true;
                            mRenderer.marginsColor = 0;
                            mRenderer.initialRange = new LinkedHashMap<>();
                            mRenderer.pointSize = 3.0F;
                            Color.argb(75, 200, 200, 200);
                            mRenderer.xLabelsAlign = Paint.Align.CENTER;
                            mRenderer.xLabelsPadding = 2.0F;
                            mRenderer.gridColor = -3355444;
                            mRenderer.showGrid = true;
                            mRenderer.scalesCount = 1;
                            mRenderer.yTitles = new String[1];
                            mRenderer.yLabelsAligns = new Paint.Align[1];
                            mRenderer.yAxisAligns = new Paint.Align[1];
                            mRenderer.yLabelsColors = new int[1];
                            mRenderer.minX = new double[1];
                            mRenderer.maxX = new double[1];
                            mRenderer.minY = new double[1];
                            mRenderer.maxY = new double[1];
                            mRenderer.yLabelsColors[0] = -3355444;
                            mRenderer.minX[0] = Double.MAX_VALUE;
                            mRenderer.maxX[0] = -1.7976931348623157E308;
                            mRenderer.minY[0] = Double.MAX_VALUE;
                            mRenderer.maxY[0] = -1.7976931348623157E308;
                            // This array copies the sentinel values as they are now. The later
                            // setXAxisMin/Max and setYAxisMin/Max calls do not change what
                            // initialRange holds for scale 0.
                            double[] range = {mRenderer.minX[0], mRenderer.maxX[0], mRenderer.minY[0], mRenderer.maxY[0]};
                            mRenderer.initialRange.put(0, range);
                            mRenderer.yTitles[0] = "";
                            mRenderer.yTextLabels.put(0, new HashMap<>());
                            mRenderer.yLabelsAligns[0] = Paint.Align.CENTER;
                            mRenderer.yAxisAligns[0] = Paint.Align.LEFT;
                            mRenderer.axisTitleTextSize = 16.0F;
                            mRenderer.chartTitleTextSize = 20.0F;
                            mRenderer.labelsTextSize = 15.0F;
                            mRenderer.legendTextSize = 15.0F;
                            mRenderer.pointSize = 5.0F;
                            mRenderer.margins = new int[]{20, 30, 15, 20};

                            SeriesRenderer seriesRenderer = new SeriesRenderer();
                            seriesRenderer.color = -16776961;
                            seriesRenderer.chartValuesTextSize = 10.0F;
                            seriesRenderer.showLegendItem = true;
                            seriesRenderer.displayBoundingPoints = true;
                            seriesRenderer.fillBelowLineRanges = new ArrayList<>();
                            seriesRenderer.lineWidth = 1.0F;
                            seriesRenderer.pointStrokeWidth = 1.0F;
                            seriesRenderer.color = colors[0];
                            seriesRenderer.pointStyle = styles[0];
                            mRenderer.seriesRenderers.add(seriesRenderer);

                            // The X axis runs from slot 0 (the key iterated last) to the last slot
                            // (the key iterated first).
                            Date firstDate = datesValues[0];
                            double minTime = firstDate.getTime();
                            Date lastDate = datesValues[size - 1];
                            double maxTime = lastDate.getTime();
                            mRenderer.setXAxisMin(minTime, 0);
                            mRenderer.setXAxisMax(maxTime, 0);
                            mRenderer.setYAxisMin(0.0, 0);
                            // max starts at 100, so the Y axis top is never below 200. For
                            // example, a peak daily count of 250 gives a top of 350.
                            mRenderer.setYAxisMax(max + 100, 0);
                            mRenderer.axesColor = -12303292;
                            mRenderer.showLabels = false;
                            mRenderer.showLegend = false;
                            // Because marginsColor is now -1, the marginsColor == 0 check below
                            // does not replace it with the paint colour.
                            mRenderer.marginsColor = -1;
                            mRenderer.yLabels = 10;
                            // Pan and zoom end up disabled here, although the first pass enabled
                            // them.
                            mRenderer.panXEnabled = false;
                            mRenderer.panYEnabled = false;
                            mRenderer.zoomXEnabled = false;
                            mRenderer.zoomYEnabled = false;

                            Context context = chartContainer.context;
                            ChartDataset dataset = new ChartDataset(1);
                            String title = titles[0];
                            TimeSeries timeSeries = new TimeSeries(title);
                            Date[] x = (Date[]) datesA.get(0);
                            double[] y = (double[]) ysA.get(0);
                            int length = x.length;
                            int j = 0;
                            while (j < length) {
                                Date date = x[j];
                                double valued = y[j];
                                synchronized (timeSeries) {
                                    timeSeries.add(date.getTime(), valued);
                                    j++;
                                }
                            }
                            dataset.addSeries(timeSeries);
                            // The dataset has exactly one series and the renderer one series
                            // renderer, so this check holds for the chart built here.
                            if (dataset.getSeriesCount() != mRenderer.seriesRenderers.size()) {
                                throw new IllegalArgumentException("Dataset and renderer should be not null and should have the same number of series");
                            }
                            TimeChart graph = new TimeChart(dataset, mRenderer);
                            LineChart line = new LineChart(dataset, mRenderer);
                            line.pointSize = mRenderer.pointSize;
                            graph.lineChart = line;
                            graph.dateFormat = "MMM yyyy";
                            ChartView zoomView = new ChartView(context);
                            zoomView.rect = new Rect();
                            zoomView.zoomArea = new RectF();
                            Paint mBackgroundPaint = zoomView.paint = new Paint();
                            zoomView.chart = graph;
                            zoomView.handler = new Handler();
                            MultiSeriesRenderer viewRenderer = graph.renderer;
                            zoomView.renderer = viewRenderer;
                            if (viewRenderer.marginsColor == 0) {
                                viewRenderer.marginsColor = mBackgroundPaint.getColor();
                            }

                            // Old platforms (before API 7) get the single-touch handler
                            boolean legacyTouch;
                            try {
                                // Build.VERSION.SDK is a string. If it does not parse as an
                                // integer, the modern touch handler is used.
                                legacyTouch = Integer.valueOf(Build.VERSION.SDK).intValue() < 7;
                            } catch (Exception e) {
                                legacyTouch = false;
                            }
                            TouchHandlerBase zoom;
                            if (legacyTouch) {
                                LegacyTouchHandler legacyHandler = new LegacyTouchHandler();
                                zoom = legacyHandler;
                                legacyHandler.zoomArea = new RectF();
                                legacyHandler.view = zoomView;
                                legacyHandler.zoomArea = zoomView.getZoomRectangle();
                                if ((legacyHandler.renderer = graph.renderer).isPanEnabled()) {
                                    legacyHandler.pan = new RectDragger(graph);
                                }
                            } else {
                                AbstractChart chart = zoomView.chart;
                                TouchHandler touchHandler = new TouchHandler();
                                zoom = touchHandler;
                                touchHandler.zoomArea = new RectF();
                                touchHandler.view = zoomView;
                                touchHandler.zoomArea = zoomView.getZoomRectangle();
                                if (!(chart instanceof XYChart)) {
                                    CastErrors.fail(chart);
                                    throw null;
                                }
                                MultiSeriesRenderer chartRenderer = ((XYChart) chart).renderer;
                                touchHandler.renderer = chartRenderer;
                                if (chartRenderer.isPanEnabled()) {
                                    touchHandler.pan = new RectDragger((XYChart) chart);
                                }
                                if (chartRenderer.isZoomEnabled()) {
                                    touchHandler.zoom = new RectState((XYChart) chart);
                                }
                            }
                            zoomView.touchHandler = zoom;
                            // -1, -1 stands for MATCH_PARENT in both width and height.
                            chartContainer.addView(zoomView, -1, -1);
                        }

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

                        int[] labelArrayIds = summaryView.labelArrayIds;
                        String[] nArray;
                        // type indexes the label, key and status arrays, so it must be within
                        // their length. An id of 0 or less means that type has no such array.
                        if (labelArrayIds[type] > 0) {
                            Resources resources = summaryView.resources;
                            nArray = resources.getStringArray(labelArrayIds[type]);
                        } else {
                            nArray = null;
                        }

                        int[] keyArrayIds = summaryView.keyArrayIds;
                        int[] intArray;
                        if (keyArrayIds[type] > 0) {
                            Resources resources = summaryView.resources;
                            intArray = resources.getIntArray(keyArrayIds[type]);
                        } else {
                            intArray = null;
                        }

                        int[] statusArrayIds = summaryView.statusLabelArrayIds;
                        String[] vr;
                        if (statusArrayIds[type] > 0) {
                            Resources resources = summaryView.resources;
                            vr = resources.getStringArray(statusArrayIds[type]);
                        } else {
                            vr = null;
                        }

                        int total;
                        // total is the sum of the counts for every listed key. For example, counts
                        // of 3 and 1 give 4, so their percentages below are 75 and 25.
                        if (intArray != null) {
                            total = 0;
                            for (int i = 0; i < intArray.length; i++) {
                                int key = intArray[i];
                                total += totals != null ? totals.get(key, 0) : 0;
                            }
                        } else {
                            total = 0;
                        }

                        // The combined view (type 4) shows counts without percentages.
                        boolean showPercent = type != 4;
                        ArrayList views = new ArrayList<>();
                        if (vr != null) {
                            int dayDone;
                            if (totals != null) {
                                dayDone = totals.get(999, 0);
                            } else {
                                dayDone = 0;
                            }
                            double days = size;
                            // Percentages are taken over the number of days with counts and
                            // truncated. With 30 days and 21 done, that is 70% done and 9 days
                            // (30%) not done.
                            int percentDone = (int) (dayDone * 100.0 / days);
                            views.add(summaryView.createEntry(vr[0], dayDone, percentDone, showPercent));
                            int dayNotDone = size - dayDone;
                            views.add(summaryView.createEntry(vr[1], dayNotDone, (int) (dayNotDone * 100.0 / days), showPercent));
                        }

                        // intArray is indexed by the positions of nArray, so it must have at least
                        // as many entries as nArray.
                        if (nArray != null && intArray != null) {
                            for (int i = 0; i < nArray.length; i++) {
                                int key = intArray[i];
                                int count;
                                if (totals != null) {
                                    count = totals.get(key, 0);
                                } else {
                                    count = 0;
                                }
                                int percent = (int) (count * 100.0 / total);
                                views.add(summaryView.createEntry(nArray[i], count, percent, showPercent));
                            }
                        }

                        // Only the reading view (type 1) shows an average, based on the key-998
                        // total.
                        if (type == 1) {
                            // For example, a total of 150 over 4 days formats as "37.50" with this
                            // pattern.
                            String avg = new DecimalFormat("###.00")
                                    .format((totals != null ? totals.get(998, 0) : 0) * 1.0 / size);
                            Context context = summaryView.context;
                            String avgText = context.getString(R.string.avg_ayahs_per_day);
                            SpannableStringBuilder ayahsPerDay = new SpannableStringBuilder();
                            ayahsPerDay.append(avgText);
                            ayahsPerDay.append(" ");
                            int x0 = ayahsPerDay.length();
                            ayahsPerDay.append("(").append(avg).append(")");
                            int color = summaryView.highlightColor;
                            // The highlight colour covers only the parenthesised value. Bold
                            // covers the whole text.
                            ayahsPerDay.setSpan(new ForegroundColorSpan(color), x0, ayahsPerDay.length(), 0);
                            ayahsPerDay.setSpan(new StyleSpan(Typeface.BOLD), 0, ayahsPerDay.length(), 0);
                            Context context2 = summaryView.context;
                            TextView avgTextView = new TextView(context2);
                            avgTextView.setText(ayahsPerDay);
                            views.add(avgTextView);
                        }

                        Context context3 = summaryView.context;
                        LinearLayout linearLine = new LinearLayout(context3);
                        linearLine.setOrientation(LinearLayout.HORIZONTAL);

                        Context context4 = summaryView.context;
                        LinearLayout linear1 = new LinearLayout(context4);
                        linear1.setOrientation(LinearLayout.VERTICAL);

                        Context context5 = summaryView.context;
                        LinearLayout linear2 = new LinearLayout(context5);
                        linear2.setOrientation(LinearLayout.VERTICAL);

                        // Entries alternate between the left and right column
                        int viewCount = views.size();
                        for (int i = 0; i < viewCount; i++) {
                            // Five entries give three in the left column (0, 2, 4) and two in the
                            // right (1, 3).
                            if (i % 2 == 0) {
                                linear1.addView((View) views.get(i), -1, -2);
                            } else {
                                linear2.addView((View) views.get(i), -1, -2);
                            }
                        }

                        // A width of 0 with weight 1.0 gives each column half the row.
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, -1, 1.0F);
                        linearLine.addView(linear1, param);
                        linearLine.addView(linear2, param);

                        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                        int pad = summaryView.padding;
                        params.setMargins(pad, pad, pad, pad);
                        summaryView.addView(linearLine, params);

                        GraphActivity activity = (GraphActivity) target;
                        // The start date label is updated only when the last page is showing.
                        if (activity.currentPage == activity.pages.length - 1) {
                            ChartContainer container = activity.chartContainer;
                            long minDate = container.getMinimumDate();
                            GraphBinding binding = ((GraphActivity) target).binding;
                            TextView textView = binding.minDate;
                            Format format = GraphActivity.DATE_FORMAT;
                            textView.setText(format.format(Long.valueOf(minDate)));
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
     * Mode 3, fasting records.
     */
    public ReportLoaderTask(FastingFragment fragment) {
        this(3, fragment);
    }

    /**
     * Mode 4, prayer records.
     */
    public ReportLoaderTask(PrayerFragment prayer) {
        this(4, prayer);
    }

    /**
     * Mode 5, sadaqah records.
     */
    public ReportLoaderTask(SadaqahFragment sadaqah) {
        this(5, sadaqah);
    }

    /**
     * Mode 0, ad page URL.
     */
    public ReportLoaderTask(AdWebViewLoader loader) {
        mode = 0;
        target = loader;
    }
}
