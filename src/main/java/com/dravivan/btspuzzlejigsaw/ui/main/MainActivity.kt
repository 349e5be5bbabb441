/*
 * Runs the home screen: creating it starts the consent check and ad setup, animates and wires the
 * three menu buttons, and starts a data fetch at most once per calendar day. Pressing back opens
 * an exit dialog instead of leaving, and fills its native ad slot from the first entry of
 * AdConfig.networks whose manager has an ad ready. Ad state is shared through
 * AdController.adNetworkManagers, which onCreate creates when AdController reports it
 * uninitialized, so onBackPressed and onDestroy depend on onCreate having run. openPlayStore opens
 * the app's store listing and falls back to a web link.
 */
package com.dravivan.btspuzzlejigsaw.ui.main

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.click.ViewClickListener
import app.constants.AppConstants
import app.image.load
import views.show
import app.resources.resolveViewModel
import app.ui.base.BaseBindingActivity
import app.ui.home.AdCallback
import app.ui.home.DataViewModel
import app.ui.home.ExitClickListener
import app.ui.home.PlayClickListener
import app.ui.home.RateClickListener
import app.ui.home.ShareClickListener
import ads.AdConfig
import ads.AdController
import app.consent.ConsentUpdateListener
import app.ads2.AdNetworkManagers
import app.ads2.NativeAdLoadListener
import kotlin.jvm.internal.Ref.IntRef
import com.dravivan.btspuzzlejigsaw.databinding.ActivityMainBinding
import com.aibangstudio.btspuzzlejigsaw.R
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The inflate reference goes to the base class, which supplies the binding property that onCreate
 * reads to reach btnPlay, btnRate and btnShare.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>(ActivityMainBinding::inflate){
    /**
     * Resolved on first access, which happens in onCreate when the last fetch date is read from
     * preferences.
     */
    private val viewModel: DataViewModel by lazy {
        resolveViewModel(this, DataViewModel::class, null, null)
    }

    /**
     * super is never called, so back does not finish the activity here; leaving is left to
     * ExitClickListener on the dialog. Each back press builds a new Dialog, so ad views are added
     * to fresh containers every time.
     */
    override fun onBackPressed() {
        val dialogTitle = getResources().getString(R.string.app_name)
        val popup = Dialog(this)
        popup.setContentView(R.layout.dialog_rate)
        popup.setTitle(dialogTitle)
        // The dialog_rate layout holds one container per network; only the one for the chosen
        // network is made visible with show().
        val nativeAdView = popup.findViewById<NativeAdView>(R.id.layout_native)
        val startAppView =
            popup.findViewById<RelativeLayout>(R.id.layout_native_startapp)
        val nativeAdLayout = popup.findViewById<NativeAdLayout>(R.id.layout_native_fan)
        // Show the first network in the configured order that has a native ad ready
        run {
            for (network in AdConfig.networks) {
                when (network) {
                    "ADMOB" -> {
                        // With no AdMob native ads loaded, the loop moves on to the next
                        // configured network.
                        if (AdController.adNetworkManagers.admob().nativeAds.isEmpty()) {
                            continue
                        }
                        nativeAdView.show()
                        // random() picks any one of the loaded ads, so with three loaded, repeated
                        // back presses can show different ads.
                        val adNative =
                            AdController.adNetworkManagers.admob().nativeAds.random()
                        // Assigning the child views to their NativeAdView roles lets the SDK track
                        // clicks and impressions on them, so it has to happen before setNativeAd
                        // below.
                        nativeAdView.mediaView = nativeAdView.findViewById<MediaView>(R.id.ad_media)
                        nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
                        nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
                        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
                        nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
                        nativeAdView.starRatingView = nativeAdView.findViewById(R.id.ad_stars)
                        nativeAdView.advertiserView = nativeAdView.findViewById(R.id.ad_advertiser)
                        nativeAdView.adChoicesView = nativeAdView.findViewById<AdChoicesView>(R.id.ad_choice)
                        (nativeAdView.headlineView as TextView).text = adNative.headline
                        nativeAdView.mediaView!!.mediaContent = adNative.mediaContent
                        // Missing text assets (body, call to action, advertiser) become INVISIBLE
                        // and keep their space, while a missing icon or star rating becomes GONE
                        // and collapses.
                        if (adNative.body == null) {
                            nativeAdView.bodyView!!.visibility = View.INVISIBLE
                        } else {
                            nativeAdView.bodyView!!.visibility = View.VISIBLE
                            (nativeAdView.bodyView as TextView).text = adNative.body
                        }
                        if (adNative.callToAction == null) {
                            nativeAdView.callToActionView!!.visibility = View.INVISIBLE
                        } else {
                            nativeAdView.callToActionView!!.visibility = View.VISIBLE
                            (nativeAdView.callToActionView as Button).text = adNative.callToAction
                        }
                        if (adNative.icon == null) {
                            nativeAdView.iconView!!.visibility = View.GONE
                        } else {
                            (nativeAdView.iconView as ImageView).setImageDrawable(
                                adNative.icon!!
                                    .drawable
                            )
                            nativeAdView.iconView!!.visibility = View.VISIBLE
                        }
                        if (adNative.starRating == null) {
                            nativeAdView.starRatingView!!.visibility = View.GONE
                        } else {
                            (nativeAdView.starRatingView as RatingBar).rating =
                                adNative.starRating!!.toFloat()
                            nativeAdView.starRatingView!!.visibility = View.VISIBLE
                        }
                        if (adNative.advertiser == null) {
                            nativeAdView.advertiserView!!.visibility = View.INVISIBLE
                        } else {
                            (nativeAdView.advertiserView as TextView).text = adNative.advertiser
                            nativeAdView.advertiserView!!.visibility = View.VISIBLE
                        }
                        // The ad is bound only after every asset view is filled; break keeps
                        // lower-priority networks from also being shown.
                        nativeAdView.setNativeAd(adNative)
                        break
                    }
                    "FAN" -> {
                        val nativeAd =
                            AdController.adNetworkManagers.fan().nativeAd
                        // The FAN ad must exist, be loaded and not be invalidated; any failing
                        // check falls through to the next network.
                        if (nativeAd == null || !nativeAd.isAdLoaded || nativeAd.isAdInvalidated) {
                            continue
                        }
                        nativeAdLayout.show()

                        // Inflated without attaching to the root, then added by hand to the
                        // NativeAdLayout.
                        val adView = LayoutInflater.from(nativeAdLayout.context)
                            .inflate(R.layout.layout_fan_native_exit, nativeAdLayout, false) as LinearLayout
                        nativeAdLayout.addView(adView)
                        val adChoicesContainer =
                            adView.findViewById<LinearLayout>(R.id.ad_choices_container)
                        // The options view is put at index 0 of the emptied container so only one
                        // copy appears.
                        val adOptionsView =
                            AdOptionsView(nativeAdLayout.context, nativeAd, nativeAdLayout)
                        adChoicesContainer.removeAllViews()
                        adChoicesContainer.addView(adOptionsView, 0)
                        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
                        val nativeAdMedia =
                            adView.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_media)
                        val nativeAdSocialContext =
                            adView.findViewById<TextView>(R.id.native_ad_social_context)
                        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
                        val sponsoredLabel =
                            adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
                        val nativeAdCallToAction =
                            adView.findViewById<Button>(R.id.native_ad_call_to_action)
                        nativeAdTitle.text = nativeAd.advertiserName
                        nativeAdBody.text = nativeAd.adBodyText
                        nativeAdSocialContext.text = nativeAd.adSocialContext
                        // With no call to action the button is hidden but still keeps its space,
                        // and its text is set either way.
                        nativeAdCallToAction.visibility =
                            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                        nativeAdCallToAction.text = nativeAd.adCallToAction
                        sponsoredLabel.text = nativeAd.sponsoredTranslation
                        // Only the title and the call-to-action button are registered as
                        // clickable; the media view is passed to the SDK on its own.
                        val clickableViews: MutableList<View> = ArrayList()
                        clickableViews.add(nativeAdTitle)
                        clickableViews.add(nativeAdCallToAction)
                        nativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews)
                        break
                    }
                    "STARTAPP" -> {
                        // A null list skips to the next network; the second read ends the loop
                        // without showing anything if the list has become null since the check.
                        if (AdController.adNetworkManagers.startApp().nativeAds == null) {
                            continue
                        }
                        val startAppNativeAd =
                            AdController.adNetworkManagers.startApp().nativeAds
                                ?: break
                        startAppView.show()
                        // Only the first ad in the list is shown; a null image URL is passed to
                        // load as an empty string.
                        startAppView.findViewById<ImageView>(R.id.native_icon_image).load(
                            startAppNativeAd[0].secondaryImageUrl ?: ""
                        )
                        startAppView.findViewById<ImageView>(R.id.native_main_image).load(
                            startAppNativeAd[0].imageUrl ?: ""
                        )
                        startAppView.findViewById<TextView>(R.id.native_title).text =
                            startAppNativeAd[0].title
                        startAppView.findViewById<TextView>(R.id.native_text).text =
                            startAppNativeAd[0].description
                        startAppView.findViewById<RatingBar>(R.id.ad_stars).rating =
                            startAppNativeAd[0].rating
                        // The button label depends on whether the ad promotes an app.
                        startAppView.findViewById<Button>(R.id.native_cta).text =
                            if (startAppNativeAd[0].isApp) "Install" else "Open"
                        // Only the call-to-action button is registered for interaction, not the
                        // whole container.
                        startAppNativeAd[0].registerViewForInteraction(
                            startAppView, listOf(
                                startAppView.findViewById<View>(
                                    R.id.native_cta
                                )
                            )
                        )
                        break
                    }
                }
            }
        }
        // Copies the window's current attributes, then overrides size and gravity so the dialog
        // spans the screen width, is as tall as its content and is centred.
        val lp = WindowManager.LayoutParams()
        val window = popup.getWindow()!!
        lp.copyFrom(window.getAttributes())
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.setAttributes(lp)
        // The view with id feedback acts as the exit button and moreapp as the rate button;
        // ExitClickListener receives the dialog as well as the activity.
        val exitButton = popup.findViewById<Button>(R.id.feedback)
        val rateButton = popup.findViewById<Button>(R.id.moreapp)
        rateButton.setOnClickListener(ViewClickListener(this))
        exitButton.setOnClickListener(ExitClickListener(popup, this))
        popup.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Managers are created only when AdController reports itself uninitialized, so a recreated
        // activity reuses the existing instance.
        if(!AdController.isInitialized()){
            AdController.adNetworkManagers = AdNetworkManagers(this)

        }
        val admobManager = AdController.adNetworkManagers.admob()
        // The callback is set on the AdMob manager before the consent request below is made.
        admobManager.pendingCallback = AdCallback
        // UMP debug settings force the non-EEA debug geography for the registered test device.
        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA)
            .addTestDeviceHashedId("379DDBD50DE88C171ED60C42BBDE4A22")
            .build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()
        // The consent information object is kept on the AdMob manager as formHolder; on a
        // successful update UMP calls ConsentUpdateListener, and on failure it calls
        // NativeAdLoadListener, which is built with 0.
        admobManager.formHolder = UserMessagingPlatform.getConsentInformation(this)
        admobManager.formHolder?.requestConsentInfoUpdate(this, params,
            ConsentUpdateListener(
                admobManager,
                this
            ), NativeAdLoadListener(
                admobManager,
                0
            ))
        // A repeat count of YoYo.INFINITE loops the 2000 ms bounce for as long as the view lives.
        // The same loop is applied to all three buttons.
        Techniques.Bounce.let {
            YoYo.with(it)
                .duration(2000)
                .repeat(YoYo.INFINITE)
                .playOn(binding.btnRate)
        }
        Techniques.Bounce.let {
            YoYo.with(it)
                .duration(2000)
                .repeat(YoYo.INFINITE)
                .playOn(binding.btnPlay)
        }
        Techniques.Bounce.let {
            YoYo.with(it)
                .duration(2000)
                .repeat(YoYo.INFINITE)
                .playOn(binding.btnShare)
        }
        // Each click listener receives the activity as its context.
        binding.btnPlay.setOnClickListener(PlayClickListener(this))
        binding.btnRate.setOnClickListener(RateClickListener(this))
        binding.btnShare.setOnClickListener(ShareClickListener(this))
        // Today is formatted as day-month-year in the default locale and compared as a string with
        // the stored last fetch date. A missing preference falls back to the default given here.
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val lastFetchDate =
            viewModel.appPreferences.preferences.getString("last_fetch_data_date", "") ?: ""
        // Fetch again only when the last fetch was not today
        if (dateFormat.format(calendar.time) != lastFetchDate) {
            // A fresh IntRef is passed on every call, together with the same formatter and
            // calendar and the size of AppConstants.items.
            viewModel.getData(
                AppConstants.username,
                IntRef(),
                dateFormat,
                calendar, AppConstants.items.size
            )
        }
    }



    override fun onDestroy() {
        // The FAN interstitial is destroyed before super.onDestroy; the safe call skips this when
        // no interstitial is held.
        AdController.adNetworkManagers.fan().interstitialAd?.destroy()
        super.onDestroy()
    }



    /**
     * Tries the market scheme first; if no installed app handles it, ActivityNotFoundException
     * switches to the web address of the same listing.
     */
    fun openPlayStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }

    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
