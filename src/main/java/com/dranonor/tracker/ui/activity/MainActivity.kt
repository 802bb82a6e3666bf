/*
 * Hosts a pager of four pinned-list fragments with tabs and a toolbar, applies an optional Arabic
 * locale before inflating anything, and drives ad loading and an exit dialog. onCreate wires the
 * pager, tabs and toolbar, asks for a consent update, and loads ads at once when consent already
 * allows them. loadAds is guarded so its work runs once. A back press first lets the visible
 * fragment close its popup; otherwise it shows a confirmation dialog that carries a native ad. The
 * activity owns the database helper and the banner ad view, and closes or pauses them with the
 * lifecycle.
 */
package com.dranonor.tracker.ui.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.dranonor.tracker.MyApplication
import com.dranonor.tracker.R
import ads.InterstitialLoadCallback
import app.databinding.TemplateBindingBase
import app.databinding.TrackerPagerBindingBase
import exitdialog.ExitDialogClickListener
import exitdialog.ExitDialogDismissListener
import app.ui.list.PinnedListFragment
import main.AdCallbacks
import main.AdsInitializationListener
import base.BaseActivity
import main.ExitDialogActions
import main.MainActionListener
import main.MainPagerAdapter
import main.NativeAdHandler
import pager.PageChangeCallbacks
import app.readings.ui.PrayerFragment
import app.readings.ui.FastingFragment
import app.readings.ui.SadaqahFragment
import app.readings.ui.QuranFragment
import data.DatabaseHelper
import tab.TabSelectedCallbacks
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : BaseActivity() {

    /**
     * Never assigned in this class; when it is set, it is paused, resumed and destroyed along with
     * the activity.
     */
    @JvmField var adView: AdView? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var binding: TrackerPagerBindingBase? = null
    @JvmField var database: DatabaseHelper? = null
    private val pageListener = PageChangeCallbacks(2, this)
    private val adsLoaded = AtomicBoolean(false)

    override fun onBackPressed() {
        // Falls back to DEFAULT_TAB when the binding, or the pager in this layout, is absent.
        val tab = binding?.let {
            if (it.trackerPager == null) null
            else it.trackerPager?.currentItem
        } ?: DEFAULT_TAB

        // Tag under which the pager registers the fragment of the current page
        val fragment = supportFragmentManager.findFragmentByTag(
            "f$tab"
        )

        // A pinned list that closes an open popup consumes the press, so no dialog appears.
        if (fragment is PinnedListFragment && fragment.dismissPopup()) {
            return
        }

        // Inflated without a parent so it can become the dialog's custom view; the native ad
        // result goes to a handler built on this binding, and loading may finish after the dialog
        // is already shown.
        val banner: TemplateBindingBase? = DataBindingUtil.inflate(
            layoutInflater, R.layout.banner_layout, null, false
        )
        val adId = getString(R.string.admob_native_ad_1)
        AdLoader
            .Builder(this, adId)
            .forNativeAd(NativeAdHandler(banner))
            .build()
            .loadAd(
                AdRequest.Builder().build()
            )

        val bannerView = banner?.root
        val actions = ExitDialogActions(this)
        // super.onBackPressed is never called, so the default back action does not run here; each
        // button passes its own index to a listener that shares one ExitDialogActions.
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.exit_app))
            .apply {
                val message = SpannableString(getString(R.string.exit_app_body))
                // Turns web addresses in the message into link spans, which respond to taps only
                // once a movement method is set below.
                Linkify.addLinks(message, Linkify.WEB_URLS)
                setMessage(message)
            }
            .setCancelable(true)
            .setNeutralButton(getString(R.string.rate_us_text),
                ExitDialogClickListener(actions, 0))
            .setNegativeButton(getString(R.string.no_text),
                ExitDialogClickListener(actions, 1))
            .setOnDismissListener(ExitDialogDismissListener(actions))
            .setPositiveButton(getString(R.string.yes_text),
                ExitDialogClickListener(actions, 2))
            .apply {
                bannerView?.let { setView(it) }
            }.create()
            .apply {
                show()
                // The message view exists only after show(), so the movement method is attached
                // afterwards.
                findViewById<TextView>(android.R.id.message)?.movementMethod =
                    LinkMovementMethod.getInstance()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale goes into the resource configuration before super.onCreate and inflation, so
        // layouts and strings read from here on resolve in Arabic when the use_arabic preference
        // is true, and in the device default otherwise.
        val locale = if (
            PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("use_arabic", false)
        ) Locale("ar")
        else Locale.getDefault()
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(
            configuration,
            resources.displayMetrics
        )

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_main, null, false)
        setContentView(binding!!.root)

        database = DatabaseHelper(this)
        MainPagerAdapter(
            this,
            listOf<PinnedListFragment>(
                PrayerFragment(),
                QuranFragment(),
                SadaqahFragment(),
                FastingFragment()
            )
        )
            .apply {
                binding!!.trackerPager?.adapter = this
            }

        binding!!.trackerPager?.apply {
            registerOnPageChangeCallback(pageListener)
        }

        binding!!.tabLayout?.apply {
            addOnTabSelectedListener(TabSelectedCallbacks(this@MainActivity, 2))
        }

        val consentManager = MyApplication.getConsentManager()
        val consentListener = MainActionListener(this)
        val debugSettings = ConsentDebugSettings.Builder(this)
            .addTestDeviceHashedId(getString(R.string.admob_app_open_id))
            .build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()
        consentManager.consentInformation.requestConsentInfoUpdate(
            this@MainActivity,
            params,
            consentListener,
            consentListener
        )

        // Consent from an earlier session may already allow ads, so loading starts without waiting
        // for the update request; loadAds ignores repeat calls.
        if (MyApplication.getConsentManager().consentInformation.canRequestAds())
            loadAds()

        binding!!.toolbar.setOnMenuItemClickListener(
            MainActionListener(this)
        )
    }

    override fun onDestroy() {
        val helper = database
        // The helper is closed only when openHelper is set, and both fields are then cleared, so a
        // second pass skips the close.
        if (helper != null) {
            val openHelper = helper.openHelper
            if (openHelper != null) {
                openHelper.close()
                helper.openHelper = null
                helper.db = null
            }
        }
        adView?.destroy()
        super.onDestroy()
    }

    fun loadAds() {
        // The atomic flag lets only the first call through, even when threads race, so ads are
        // configured and requested a single time.
        if (adsLoaded.getAndSet(true)) {
            return
        }

        RequestConfiguration.Builder()
            .setTestDeviceIds(
                listOf(
                    getString(R.string.admob_app_open_id),
                )
            )
            .build()
            .apply {
                MobileAds.setRequestConfiguration(this)
            }

        MobileAds.initialize(
            this@MainActivity,
            AdsInitializationListener()
        )

        (application as MyApplication)
            .appOpenAdManager
            .loadAd(this)

        // Posting to the root view defers this callback until the main thread's queue reaches it,
        // after the current work finishes.
        binding?.layoutRoot?.let {
            it.post(AdCallbacks(this, 1))
        }

        InterstitialAd.load(
            this,
            getString(R.string.admob_interstitial_id),
            AdRequest.Builder()
                .build(),
            InterstitialLoadCallback(
                AdCallbacks(this, 0)
            )
        )
    }

    override fun onPause() {
        // Pauses the ad before super and resumes it after super, mirroring lifecycle order.
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
