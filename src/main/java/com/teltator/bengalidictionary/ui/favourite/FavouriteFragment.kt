/*
 * Builds the favourites screen: it inflates the layout through view binding, starts a banner ad
 * and an interstitial load, and fills a list from a cursor of saved favourites. refreshList can
 * run again after the view exists. Each time, it swaps in a new adapter over a fresh cursor and
 * shows or hides the clear-all text. It dereferences listView and clearAllText with !!, so
 * onCreateView assigns both before its first call. clearAllText sits in the companion object, so
 * every instance of this class shares the single reference, and the last view created sets it.
 */
package com.teltator.bengalidictionary.ui.favourite

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd

import com.teltator.bengalidictionary.R
import com.teltator.bengalidictionary.databinding.FragmentFavouriteBinding

import app.ads.FragmentAdCallback
import core.AppGlobals
import fragment.BackPressCallback
import listener.ClearAllClickListener
import app.util.AppConstants
import data.AppContextHolder
import app.wordlist.WordListAdapter
import wordlist.WordListViewModel

class FavouriteFragment : Fragment() {

    companion object {
        /**
         * Reassigned on every onCreateView and read by refreshList, which throws if it is still
         * null.
         */
        var clearAllText: TextView? = null
    }

    private var cursor: Cursor? = null
    private var adapter: WordListAdapter? = null
    private var listView: ListView? = null
    lateinit var rootView: View
    /**
     * Exposed as a plain Java field; this class never assigns it, but the fragment itself is
     * handed to the interstitial load callback.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val favouriteViewModel =
                ViewModelProvider(this).get(WordListViewModel::class.java)

        // Inflate using ViewBinding then extract root View
        val binding =
            FragmentFavouriteBinding.inflate(inflater, container, false)
        rootView = binding.root

        // Access ad + list + “clear” widgets directly from the binding
        clearAllText = binding.textClearAll
        MobileAds.initialize(requireActivity()) { }

        favouriteViewModel.data.observe(viewLifecycleOwner) { }

        /*Banner ad*/
        binding.adView.loadAd(AdRequest.Builder().build())

        // List view
        listView = binding.favouriteListView
        // Called only after listView and clearAllText are set, since refreshList uses both with
        // !!.
        refreshList()

        // “Clear all” click
        binding.textClearAll
            .setOnClickListener(ClearAllClickListener(8, this))

        /*interstitial ad*/
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
                requireActivity(),
                requireActivity().getString(R.string.interstitial_ad_unit_id_3),
                adRequest,
                FragmentAdCallback(2, this)
        )
        // Marks the shared screen mode as 1 while this screen is built; the history screen writes
        // 2 to the same field.
        AppConstants.screenMode = 1
        // The view is the lifecycle owner, so this callback goes with the view that registered it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(4, this))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    fun refreshList() {
        // Creates the shared database helper from the global context only when no earlier screen
        // has done so.
        if (AppGlobals.dbHelper == null) {
            AppGlobals.dbHelper = AppContextHolder(AppGlobals.myContext)
        }
        // The list's previous cursor is closed before a fresh one is read.
        adapter?.cursor?.close()
        // The new cursor stays open while the adapter shows it; the next refresh closes it through
        // the adapter.
        cursor = AppContextHolder.getFavorites()
        cursor!!.moveToFirst()
        adapter = WordListAdapter(requireActivity(), cursor)
        listView!!.adapter = adapter
        // Clear-all needs at least two rows: a count of 0 or 1 hides it, and a count of 2 shows
        // it.
        if (cursor!!.count > 1) {
            clearAllText!!.setVisibility(View.VISIBLE)
        } else {
            clearAllText!!.setVisibility(View.GONE)
        }
    }

}
