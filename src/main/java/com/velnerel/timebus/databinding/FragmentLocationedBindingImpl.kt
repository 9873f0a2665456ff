/*
 * Concrete binding for the located home page: mapBindings fills thirty-two slots, seventeen of
 * which go to the parent's fields and five more to private click targets. init clears the tags,
 * fixes three starting visibilities and flags a full rebind. executeBindings splits its work by
 * dirty bit. A page change rewires the page's handlers, a view-model change rewires only the
 * refresh view, and a full rebind does both.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.velnerel.timebus.R
import com.velnerel.timebus.module.home.HomeLocationedFragment
import com.velnerel.timebus.module.home.HomeLocationedViewModel
import viewadapter.ViewClickBinder

/**
 * The page's handlers on the shared layout: the header title and change-city are changeCitys,
 * my-collect is collectLine, the four search views are searchNearBusLine, the weather block's city
 * is onClickHeaderLocation; busBar (shown here, the app has no use for it) holds the station count,
 * onClickBottomLocation and the view model's onRefresh. The not-located panel and the app's
 * more-tools link (binding_8) start hidden.
 */
class FragmentLocationedBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentLocationedBinding(
    bindingComponent, root, 0,
    bindings[15] as TextView, bindings[17] as TextView, bindings[18] as TextView, bindings[19] as TextView,
    bindings[2] as TextView, bindings[20] as LinearLayout, bindings[21] as TextView, bindings[9] as LinearLayout,
    bindings[11] as TextView, bindings[1] as LinearLayout, bindings[22] as RecyclerView, bindings[23] as TextView,
    bindings[24] as TextView, bindings[25] as TextView, bindings[26] as TextView, bindings[27] as ImageView,
    bindings[28] as TextView
) {
    private val changeCity = bindings[3] as View
    private val collect = bindings[4] as View
    /**
     * Four separate views all lead to searchNearBusLine, so they are kept in one list and wired in
     * a single loop.
     */
    private val search = listOf(bindings[6], bindings[7], bindings[13], bindings[14]).map { it as View }
    private val bottomLocate = bindings[30] as View
    private val refresh = bindings[31] as View

    // 0x1: page, 0x2: viewModel, 0x4: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds)
    )

    init {
        // Slots 0 to 16 are the tagged views. The nullable cast lets the loop skip a slot that
        // mapBindings left empty instead of failing.
        for (i in 0..16) (bindings[i] as View?)?.tag = null
        (bindings[29] as View).visibility = View.VISIBLE
        (bindings[8] as View).visibility = View.GONE
        // The error panel starts hidden. executeBindings sets no visibility, so any later change
        // is left to the page.
        locationErrorLinear.visibility = View.GONE
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun setPage(page: HomeLocationedFragment?) {
        mPage = page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    override fun setViewModel(viewModel: HomeLocationedViewModel?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val page = mPage
        val viewModel = mViewModel
        // With a null page (or view model) the views lose their listener.
        if (dirtyFlags and 0x5L != 0L) {
            // Mask 0x5 combines the page bit and the full-rebind bit, so these run after setPage
            // or invalidateAll but not after setViewModel alone.
            ViewClickBinder.setOnClick(headerTitle, page?.let { View.OnClickListener(it::changeCitys) })
            ViewClickBinder.setOnClick(changeCity, page?.let { View.OnClickListener(it::changeCitys) })
            ViewClickBinder.setOnClick(collect, page?.let { View.OnClickListener(it::collectLine) })
            for (view in search) ViewClickBinder.setOnClick(view, page?.let { View.OnClickListener(it::searchNearBusLine) })
            ViewClickBinder.setOnClick(cityNameLeftTv, page?.let { View.OnClickListener(it::onClickHeaderLocation) })
            ViewClickBinder.setOnClick(bottomLocate, page?.let { View.OnClickListener(it::onClickBottomLocation) })
        }
        // Mask 0x6 is the view-model bit plus full rebind. For example, setViewModel alone leaves
        // flags at 0x2, which fails the 0x5 test above, so the page listeners stay as they were
        // and only refresh is rewired.
        if (dirtyFlags and 0x6L != 0L) {
            // The listener captures the view model current at this pass; a later setViewModel sets
            // bit 0x2 and replaces it on the next pass.
            ViewClickBinder.setOnClick(refresh, viewModel?.let { View.OnClickListener { _ -> it.onRefresh() } })
        }
    }

    companion object {
        /**
         * Indices 17 to 31 are the id-mapped views and must match both the constructor casts and
         * the private fields above.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.cityNameLeftTv, 17)
            put(R.id.currentCityTimeTv, 18)
            put(R.id.fengxiangTv, 19)
            put(R.id.headerWeatherBg, 20)
            put(R.id.kongqiTv, 21)
            put(R.id.nearyStationBusRv, 22)
            put(R.id.position, 23)
            put(R.id.siduTv, 24)
            put(R.id.tempetureRangeTv, 25)
            put(R.id.tempetureTv, 26)
            put(R.id.weatherIconQmui, 27)
            put(R.id.weatherQingkuangTv, 28)
            put(R.id.busBar, 29)
            put(R.id.bottomLocate, 30)
            put(R.id.refresh, 31)
        }
    }
}
