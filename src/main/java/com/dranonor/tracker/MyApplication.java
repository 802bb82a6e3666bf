/*
 * Application entry point that shows app-open ads when the app comes to the foreground. onCreate
 * registers the object for activity callbacks and for the process lifecycle, and wires an
 * AppOpenAdManager to the shared ConsentManager. onActivityStarted records the activity in
 * currentActivity while no ad is on screen. On each process ON_START, onStateChanged uses that
 * activity to show a loaded ad that is under four hours old. Otherwise it asks the manager to load
 * one if consent allows ads.
 */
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

import com.google.android.gms.ads.appopen.AppOpenAd;

import common.Holder;

import logging.DebugLog;
import logging.DebugTrace;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    /**
     * Set in onCreate; it stays null until the application has been created.
     */
    public static MyApplication instance;
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;
    public static final Holder Companion = new Holder(13, 0);

    /**
     * Returns the shared singleton as it stands, which is null until the first onCreate has built
     * it.
     */
    public static ConsentManager getConsentManager() {
        return ConsentManager.instance;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Only ON_START does anything, and only once an activity has started. A null
        // appOpenAdManager throws through throwUninitializedPropertyAccessException.
        switch (event) {
            case ON_START:
                Activity activity = this.currentActivity;
                if (activity != null) {
                    AppOpenAdManager manager = this.appOpenAdManager;
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
                        throw null;
                    }
                    // A fresh completion listener is created for each foreground event and passed
                    // to the ad callback.
                    ShowAdCompleteListener onShowAdCompleteListener = new ShowAdCompleteListener();
                    // When an ad is already on screen, nothing is shown or loaded, so one ad never
                    // stacks on another.
                    if (manager.isShowingAd) {
                        DebugLog.tree.d();
                        DebugTrace.print();
                        return;
                    }
                    // A loaded ad is only shown while it is less than four hours old.
                    if (manager.appOpenAd != null && new Date().getTime() - manager.loadTime < 14400000) {
                        DebugLog.tree.d();
                        DebugTrace.print();
                        AppOpenAd appOpenAd = manager.appOpenAd;
                        if (appOpenAd != null) {
                            AppOpenAdCallback callback = new AppOpenAdCallback(manager, onShowAdCompleteListener, activity);
                            appOpenAd.setFullScreenContentCallback(callback);
                        }
                        // Set before show, so the activity started by the ad itself does not
                        // replace currentActivity in onActivityStarted.
                        manager.isShowingAd = true;
                        if (appOpenAd != null) {
                            appOpenAd.show(activity);
                            return;
                        }
                        return;
                    }
                    // Reached when no ad is loaded or the loaded one is too old.
                    DebugLog.tree.d();
                    DebugTrace.print();
                    // Loading only starts when the consent information allows requesting ads;
                    // otherwise the event is ignored.
                    if (manager.consentManager.consentInformation.canRequestAds()) {
                        manager.loadAd(activity);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The remaining lifecycle callbacks only check that their arguments are non-null; only
     * onActivityStarted keeps state.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AppOpenAdManager manager = this.appOpenAdManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
            throw null;
        } else if (!manager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppOpenAdManager manager = new AppOpenAdManager();
        // Double-checked locking on ConsentManager.LOCK: the inner re-read ensures that two racing
        // callers still create only one ConsentManager.
        Holder lock = ConsentManager.LOCK;
        ConsentManager consentManager = ConsentManager.instance;
        if (consentManager == null) {
            synchronized (lock) {
                consentManager = ConsentManager.instance;
                if (consentManager == null) {
                    consentManager = new ConsentManager(applicationContext);
                    ConsentManager.instance = consentManager;
                }
            }
        }
        // The manager reads consent through this field before every load in onStateChanged.
        manager.consentManager = consentManager;
        // Assigned last in onCreate. An ON_START with a current activity, or an activity start,
        // before this point throws through throwUninitializedPropertyAccessException.
        this.appOpenAdManager = manager;
    }
}
