/*
 * Binds activity_bus. mapBindings fills fourteen slots: 0 is the root, 1 to 6 are the buttons and
 * the title, and 7 to 13 are the views in sViewsWithIds. Setting page or viewModel sets a dirty
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock, rewires the
 * five buttons when the page bit or the full bit is set, and redraws the title when the view-model
 * bit or the full bit is set.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.amap.api.maps.MapView
import com.velnerel.timebus.R
import com.velnerel.timebus.module.amapbus.BusAmapFragment
import com.velnerel.timebus.module.amapbus.BusAmapViewModel
import com.velnerel.timebus.widget.BusView
import com.velnerel.timebus.widget.WrapWidthRecyclerView

/**
 * The real-time bus screen: back, direction and map buttons call the page's handlers; the title is
 * the line's number.
 */
class ActivityBusBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ActivityBusBinding(
    bindingComponent, root, 0,
    bindings[7] as MapView,
    bindings[8] as TextView,
    bindings[9] as TextView,
    bindings[10] as TextView,
    bindings[11] as TextView,
    bindings[12] as BusView,
    bindings[13] as WrapWidthRecyclerView
) {
    // back, title, direction, locate, zoom in, zoom out
    private val views = Array(6) { bindings[it + 1] as View }

    // 0x1: page, 0x2: viewModel, 0x4: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        for (view in views) view.tag = null
        setRootTag(root)
        // Replaces the initial -1 with the full bit 0x4 alone, which matches both masks in
        // executeBindings, so the first pass sets the listeners and the title.
        invalidateAll()
    }

    override var page: BusAmapFragment? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    override var viewModel: BusAmapViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    /**
     * Rejects every id, so page and viewModel can only be set through their properties.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Reading and clearing in one locked step keeps any bit set during this pass for the next
        // one.
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val page = page
        if (dirtyFlags and 0x5L != 0L) {
            val handlers: List<(View) -> Unit>? = page?.let {
                // The order follows views. Index 1 is the title, so its placeholder is never used.
                listOf(it::onBackFinish, {}, it::onChangeArrow, it::traffic, it::amapBig, it::amapSmall)
            }
            // A null page leaves handlers null and clears the listener of every button.
            views.forEachIndexed { i, view ->
                if (i != 1) view.setOnClickListener(handlers?.get(i)?.let { h -> View.OnClickListener(h) })
            }
        }
        if (dirtyFlags and 0x6L != 0L) {
            // The title takes the number of mLuXianBusRes first, then that of mNearbyBusBean, and
            // with both null the text is cleared.
            val viewModel = viewModel
            (views[1] as TextView).text = viewModel?.mLuXianBusRes?.bus_linenum ?: viewModel?.mNearbyBusBean?.bus_linenum
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.map, 7)
            put(R.id.bus_current_station, 8)
            put(R.id.bus_current_station_name, 9)
            put(R.id.bus_current_real_time, 10)
            put(R.id.bus_next_real_time, 11)
            put(R.id.bus_view, 12)
            put(R.id.bus_stations_rv, 13)
        }
    }
}
