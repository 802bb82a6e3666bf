/*
 * Inflates the layout through data binding and pages between one SummaryView and one
 * ChartContainer. It reloads whenever the tab or the period changes. Each load works out a range
 * that ends today, shows it, cancels any earlier task and starts a new ReportLoaderTask with the
 * start and end millis. The pager's page index is tracked in currentPage. On destroy the ad view
 * and the database helper are released.
 */
package com.dranonor.tracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranonor.tracker.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.text.DateFormat;
import java.text.Format;
import java.util.Calendar;

import app.databinding.GraphBinding;
import app.tasks.ReportLoaderTask;
import data.DatabaseHelper;
import main.AdCallbacks;
import util.DateHelper;
import widgets.ChartContainer;
import widgets.SummaryView;

/**
 * Statistics: the tabs choose the type (prayers, Quran, fasting, sadaqah, all), the time selector
 * the period up to today; the pager shows the summary and the chart that ReportLoaderTask mode 1
 * fills.
 */
public final class GraphActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, RadioGroup.OnCheckedChangeListener {
    /**
     * The date format of the default locale, used for the range labels above the chart.
     */
    public static final Format DATE_FORMAT = DateFormat.getDateInstance();
    /** The calendar field that each period of the time selector spans: week, month, year. */
    public static final int[] PERIODS = {Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};

    /**
     * The selected tab's position, 0 for the first; it is set before each load that a tab change
     * starts.
     */
    public int type;
    public DatabaseHelper database;
    public ChartContainer chartContainer;
    public SummaryView summaryView;
    /**
     * The page in view, 0 for the summary and 1 for the chart, kept by the page listener.
     */
    public int currentPage;
    public View[] pages;
    public GraphBinding binding;
    public ReportLoaderTask loadTask;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_graph, null, false);
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        database = new DatabaseHelper(this);
        summaryView = new SummaryView(this);
        chartContainer = new ChartContainer(this);
        // The array order sets the page index: the summary is 0 and the chart is 1.
        pages = new View[]{summaryView, chartContainer};
        binding.graphPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                // The pages are the views themselves, so identity is enough.
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same instance is added here and removed in destroyItem, so each view has
                // only one parent at a time.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }
        });
        binding.graphPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.timeSelector.setOnCheckedChangeListener(this);
        // Posted to the root's message queue, so AdCallbacks mode 1 runs after onCreate returns
        // and the views are attached.
        binding.layoutRoot.post(new AdCallbacks(this, 1));
        // The first load uses type 0 and the first period, which TimeSelectorWidget checks on
        // creation.
        load();
    }

    /** Starts loading the type's statistics of the days from the period's first day to today. */
    public final void load() {
        Calendar start = DateHelper.today();
        // Today's millis from DateHelper.today() close the range.
        long end = start.getTimeInMillis();
        // Radio ids are the period index plus 1, so id 2 steps the MONTH field back by one.
        start.add(PERIODS[binding.timeSelector.getCheckedRadioButtonId() - 1], -1);
        // Adding a day back makes the range one period, both ends included: with month selected
        // and today 15 March, start is 16 February.
        start.add(Calendar.DAY_OF_MONTH, 1);
        binding.minDate.setText(DATE_FORMAT.format(start.getTime()));
        binding.maxDate.setText(DATE_FORMAT.format(end));
        // cancel(false) asks the previous task to stop without interrupting it, and the new task
        // takes its place, so only the latest range is loaded.
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        loadTask = new ReportLoaderTask(1, this);
        // The Long array is passed as the varargs array itself: start millis first, then end.
        loadTask.execute((Object[]) new Long[]{start.getTimeInMillis(), end});
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        type = tab.getPosition();
        // Reloads the new type over the period that is already selected.
        load();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // load reads the checked id from the group again, so checkedId itself is not needed.
        load();
    }

    @Override
    public final void onPause() {
        // adView stays null until something assigns it, so each lifecycle step checks it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The open helper is closed only if one was created.
        if (database.openHelper != null) {
            database.openHelper.close();
        }
        super.onDestroy();
    }
}
