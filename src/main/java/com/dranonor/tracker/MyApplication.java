package com.dranonor.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import appopen.AppOpenAdCallback;
import appopen.AppOpenAdManager;
import appopen.ConsentManager;

import base.BaseApplication;

import callbacks.ShowAdCompleteListener;

import com.google.android.gms.internal.ads.wb;

import common.Holder;

import logging.DebugLog;
import logging.DebugTrace;

import java.util.Date;

import util.DatabaseUtils;

/**
 * Tracks the started activity. On ON_START it shows a loaded app-open ad or requests a new one.
 */
public final class MyApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    public static MyApplication instance;
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;
    public static final Holder Companion = new Holder(13, 0);

    public static ConsentManager getConsentManager() {
        return ConsentManager.instance;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Only ON_START does anything, and only once an activity has started. A null
        // appOpenAdManager throws through throwUninitialized.
        switch (event) {
            case ON_START:
                Activity currentActivity2 = this.currentActivity;
                if (currentActivity2 != null) {
                    AppOpenAdManager appOpenAdManager2 = this.appOpenAdManager;
                    if (appOpenAdManager2 == null) {
                        DatabaseUtils.throwUninitialized("appOpenAdManager");
                        throw null;
                    }
                    ShowAdCompleteListener onShowAdCompleteListener = new ShowAdCompleteListener();
                    // No second ad starts while one is showing.
                    if (appOpenAdManager2.isShowingAd) {
                        DebugLog.tree.d();
                        DebugTrace.print();
                        return;
                    }
                    // A loaded ad is only shown while it is less than four hours old.
                    if (appOpenAdManager2.appOpenAd != null && new Date().getTime() - appOpenAdManager2.loadTime < 14400000) {
                        DebugLog.tree.d();
                        DebugTrace.print();
                        wb wbVar = appOpenAdManager2.appOpenAd;
                        if (wbVar != null) {
                            AppOpenAdCallback callback = new AppOpenAdCallback(appOpenAdManager2, onShowAdCompleteListener, currentActivity2);
                            // The callback is attached before the ad is shown.
                            wbVar.b.j = callback;
                        }
                        // isShowingAd is set before showing. Until it is cleared, a further
                        // ON_START returns early and onActivityStarted leaves currentActivity
                        // unchanged.
                        appOpenAdManager2.isShowingAd = true;
                        if (wbVar != null) {
                            wbVar.b(currentActivity2);
                            return;
                        }
                        return;
                    }
                    DebugLog.tree.d();
                    DebugTrace.print();
                    // With no fresh ad, a load is requested only when consent information allows
                    // ad requests. Otherwise nothing happens.
                    if (appOpenAdManager2.consentManager.consentInformation.canRequestAds()) {
                        appOpenAdManager2.loadAd(currentActivity2);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        DatabaseUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        DatabaseUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        DatabaseUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        DatabaseUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        DatabaseUtils.checkParameterNotNull(activity, "activity");
        DatabaseUtils.checkParameterNotNull(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        DatabaseUtils.checkParameterNotNull(activity, "activity");
        AppOpenAdManager appOpenAdManager2 = this.appOpenAdManager;
        if (appOpenAdManager2 == null) {
            DatabaseUtils.throwUninitialized("appOpenAdManager");
            throw null;
        } else if (!appOpenAdManager2.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        DatabaseUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // instance is set before callbacks are registered.
        instance = this;
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Context applicationContext = getApplicationContext();
        DatabaseUtils.checkValueNotNull(applicationContext, "getApplicationContext(...)");
        AppOpenAdManager appOpenAdManager2 = new AppOpenAdManager();
        Holder lock = ConsentManager.LOCK;
        ConsentManager consentManager = ConsentManager.instance;
        if (consentManager == null) {
            // Double-checked creation: instance is read again under LOCK, so concurrent callers
            // here create only one ConsentManager.
            synchronized (lock) {
                consentManager = ConsentManager.instance;
                if (consentManager == null) {
                    consentManager = new ConsentManager(applicationContext);
                    ConsentManager.instance = consentManager;
                }
            }
        }
        appOpenAdManager2.consentManager = consentManager;
        // Assigned last in onCreate. An ON_START with a current activity, or an activity start,
        // before this point throws through throwUninitialized.
        this.appOpenAdManager = appOpenAdManager2;
    }
}
