/*
 * Builds the history screen in the same pattern as the favourites screen: a banner ad, an
 * interstitial load, and a list filled from a history cursor, with clear-all and back-press
 * handlers. It inflates the layout directly and finds each widget by id with a cast. Its ViewModel
 * is requested in onCreate rather than in onCreateView. The shared screen mode is set before the
 * first refreshList. refreshList decides clear-all visibility from the cursor count before it
 * positions the cursor and builds the adapter.
 */
package com.teltator.bengalidictionary.ui.history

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
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd

import com.teltator.bengalidictionary.R

import app.ads.FragmentAdCallback
import core.AppGlobals
import fragment.BackPressCallback
import history.HistoryViewModel
import listener.ClearAllClickListener
import app.util.AppConstants
import data.AppContextHolder
import app.wordlist.WordListAdapter

class HistoryFragment : Fragment() {

    private var cursor: Cursor? = null
    private var adapter: WordListAdapter? = null
    private var listView: ListView? = null
    private lateinit var rootView: View
    @JvmField var interstitialAd: InterstitialAd? = null

    companion object {
        /**
         * A companion field separate from the favourites screen's, shared by all HistoryFragment
         * instances.
         */
        var clearAllText: TextView? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same instance comes back when the view is recreated; the
        // result is not stored here.
        ViewModelProvider(this).get(HistoryViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // 1. Inflate the layout
        rootView = inflater.inflate(R.layout.fragment_history, container, false)

        // 2. AdMob banner
        MobileAds.initialize(requireActivity()) { }

        (rootView.findViewById<View>(R.id.adView) as AdView).loadAd(AdRequest.Builder().build())

        // 3. Grab widget references from the root view
        clearAllText = rootView.findViewById<View>(R.id.clearAllText) as TextView
        // Both widgets must be set before refreshList below, which dereferences them with !!.
        listView = rootView.findViewById<View>(R.id.historyListView) as ListView

        // 4. App-specific screen mode
        AppConstants.screenMode = 2
        // Runs after screenMode is set to 2, so that value is already in place while the list is
        // filled.
        refreshList()                                       // populate ListView

        // 5. “Clear all” click-listener
        clearAllText!!.setOnClickListener(ClearAllClickListener(9, this))

        // 6. Interstitial ad
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
                requireActivity(),
                requireActivity().getString(R.string.interstitial_ad_unit_id_3),
                adRequest,
                FragmentAdCallback(3, this)
        )

        /*Back Navigation*/
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(5, this))

        return rootView
    }

    fun refreshList() {
        if (AppGlobals.dbHelper == null) {
            // Creates the shared helper from the global context only if no screen has created it
            // yet.
            AppGlobals.dbHelper = AppContextHolder(AppGlobals.myContext)
        }
        // The list's previous cursor is closed before a fresh one is read.
        adapter?.cursor?.close()
        // The old cursor was closed just above, so only this one remains open under the list.
        cursor = AppContextHolder.getHistory()
        // Reading count does not need the cursor positioned: one entry hides clear-all, and three
        // entries show it.
        if (cursor!!.count > 1) {
            clearAllText!!.setVisibility(View.VISIBLE)
        } else {
            clearAllText!!.setVisibility(View.GONE)
        }
        // For an empty history, moveToFirst returns false and the adapter is still built over zero
        // rows.
        cursor!!.moveToFirst()
        adapter = WordListAdapter(requireActivity(), cursor)
        listView!!.adapter = adapter
    }

}
