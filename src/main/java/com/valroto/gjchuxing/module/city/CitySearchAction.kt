/*
 * Filters the cities by the trimmed text in the search box, as a no-argument function. Empty input
 * hides the results and shows the full list. Otherwise searchResults is refilled in place and the
 * shared search adapter is notified.
 */
package com.valroto.gjchuxing.module.city

import android.text.TextUtils
import android.view.View

class CitySearchAction(private val fragment: CityListFragment) : () -> Unit {

    override fun invoke() {
        val input = fragment.mViewBinding.inputContentEt.text.toString().trim()
        if (TextUtils.isEmpty(input)) {
            fragment.mViewBinding.listviewSearchCity.visibility = View.GONE
            fragment.mViewBinding.listviewAllCity.visibility = View.VISIBLE
        } else {
            fragment.mViewBinding.listviewSearchCity.visibility = View.VISIBLE
            fragment.mViewBinding.listviewAllCity.visibility = View.GONE
            fragment.searchResults.clear()
            if (fragment.allCities.size > 0) {
                for (result in fragment.allCities) {
                    // A name matches anywhere and pinyin matches only as a prefix, so "京" finds
                    // "北京". A null name or pinyin throws.
                    if (result.name!!.contains(input) || result.pinyin!!.startsWith(input)) {
                        fragment.searchResults.add(result)
                    }
                }
            }
            fragment.searchAdapter?.notifyDataSetChanged()
        }
    }
}
