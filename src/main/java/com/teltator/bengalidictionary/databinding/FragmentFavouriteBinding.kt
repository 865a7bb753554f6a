/*
 * Inflates fragment_favourite, looks up its three child views once and returns them with the root.
 * The private constructor forces every binding through inflate.
 */
package com.teltator.bengalidictionary.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.teltator.bengalidictionary.R

/** View binding for fragment_favourite. */
class FragmentFavouriteBinding private constructor(
    val root: View,
    val textClearAll: TextView,
    val adView: AdView,
    val favouriteListView: ListView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFavouriteBinding {
            // With attachToParent true, inflate returns parent rather than the new layout, and the
            // lookups below then search parent; a missing id makes the cast throw.
            val root = inflater.inflate(R.layout.fragment_favourite, parent, attachToParent)
            return FragmentFavouriteBinding(
                root,
                root.findViewById(R.id.textClearAll) as TextView,
                root.findViewById(R.id.adView) as AdView,
                root.findViewById(R.id.favouriteListView) as ListView
            )
        }
    }
}
