/*
 * Inflates the about layout, then starts ad work tied to the fragment's activity: the SDK is
 * initialised, a native ad is requested for adFrame, and an interstitial loads with a callback of
 * kind 0. A back-press callback of kind 0 is registered against the view lifecycle, so it is
 * removed when the view is destroyed.
 */
package com.teltator.bengalidictionary.ui.aboutus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

import com.teltator.bengalidictionary.R

import app.ads.FragmentAdCallback
import app.ads.NativeAdBinder
import app.ads.NoOpAdListener
import fragment.BackPressCallback

/** The about text, with a native ad below it in adFrame. */
class AboutUsFragment : Fragment() {

    /**
     * JvmField makes these public fields, so Java code holding the fragment, such as the ad
     * callbacks, can read and set them without accessors.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var nativeAd: NativeAd? = null
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adFrame: FrameLayout

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_about_us, container, false)
        adFrame = rootView.findViewById(R.id.adFrame)
        // The empty listener ignores the initialisation status, and the loads below are issued
        // without waiting for it.
        MobileAds.initialize(requireActivity()) { }

        // NativeAdBinder shows the loaded native ad in adFrame.
        AdLoader.Builder(requireActivity(), getString(R.string.native_ad_unit_id))
                .forNativeAd(NativeAdBinder(this))
                .withAdListener(NoOpAdListener())
                .build()
                .loadAd(AdRequest.Builder().build())

        InterstitialAd.load(
                requireActivity(),
                getString(R.string.interstitial_ad_unit_id_3),
                AdRequest.Builder().build(),
                FragmentAdCallback(0, this)
        )
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(0, this))
        return rootView
    }
}
