/*
 * Binds fragment_city_list. There are eleven slots: 0 is the root, 1 the back label, 2 the search
 * label, and 3 to 10 the views in sViewsWithIds. setPage sets bit 0x1 and requests a rebind, after
 * which executeBindings gives the back, search and locate views listeners that call the page.
 * setViewModel stores the model and sets bit 0x2, which executeBindings never tests, and it does
 * not request a rebind.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.velnerel.timebus.R
import com.velnerel.timebus.module.city.CityListFragment
import com.velnerel.timebus.module.city.CityListViewModel
import com.velnerel.timebus.widget.LetterSideBar
import viewadapter.ViewClickBinder

/**
 * The page's handlers: back (binding_1) is onCityListBack, search (binding_2) is searchCityName and
 * the locate label is onCityLocation. The view model is only kept.
 */
class FragmentCityListBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentCityListBinding(
    bindingComponent, root, 0,
    bindings[3] as TextView,
    bindings[4] as EditText,
    bindings[5] as ListView,
    bindings[6] as ListView,
    bindings[7] as TextView,
    bindings[8] as View,
    bindings[9] as LetterSideBar,
    bindings[10] as TextView
) {
    private val mboundView1 = bindings[1] as TextView
    private val mboundView2 = bindings[2] as TextView

    // 0x1: page, 0x2: viewModel, 0x4: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        setRootTag(root)
        // Replaces the initial -1 with the full bit 0x4, which matches mask 0x5. So the first pass
        // runs even before a page is set, and it leaves the three views without listeners.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    /**
     * Rejects every id, so page and view model are set only through setPage and setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun setPage(page: CityListFragment?) {
        mPage = page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    override fun setViewModel(viewModel: CityListViewModel?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Takes and clears the bits under one lock, so a bit set during this pass is kept for the
        // next.
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val page = mPage
        // With a null page the three views lose their listener.
        if (dirtyFlags and 0x5L != 0L) {
            // Each listener passes the clicked view to the page's handler. A page swapped in later
            // gets new listeners on the next pass, because setPage sets 0x1.
            ViewClickBinder.setOnClick(mboundView1, page?.let { View.OnClickListener(it::onCityListBack) })
            ViewClickBinder.setOnClick(mboundView2, page?.let { View.OnClickListener(it::searchCityName) })
            // The locate label is slot 3, one of the id fields, yet it is wired here together with
            // slots 1 and 2.
            ViewClickBinder.setOnClick(cityListLocationTv, page?.let { View.OnClickListener(it::onCityLocation) })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.cityListLocationTv, 3)
            put(R.id.inputContentEt, 4)
            put(R.id.listviewAllCity, 5)
            put(R.id.listviewSearchCity, 6)
            put(R.id.locationCityNameTv, 7)
            put(R.id.locationRl, 8)
            put(R.id.sideLetterBar, 9)
            put(R.id.tvLetterOverlay, 10)
        }
    }
}
