/*
 * Binds fragment_collect. There are eight slots: 0 is the root, 1 to 3 are the back, planning and
 * add buttons, and 4 to 7 are the views in sViewsWithIds. Setting page sets bit 0x1 and requests a
 * rebind. executeBindings ignores which bits are set and rewires all three buttons on every pass,
 * clearing them when page is null.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.anythink.nativead.api.ATNativeAdView
import com.velnerel.timebus.R
import com.velnerel.timebus.module.collect.CollectLineFragment

/**
 * The favourite lines: back, planning and the empty view's button call the page's handlers.
 */
class FragmentCollectBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentCollectBinding(
    bindingComponent, root, 0,
    bindings[4] as ATNativeAdView,
    bindings[5] as TextView,
    bindings[6] as RecyclerView,
    bindings[7] as LinearLayout
) {
    // back, planning, add
    private val views = Array(3) { bindings[it + 1] as View }

    // 0x1: page, 0x2: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        for (view in views) view.tag = null
        setRootTag(root)
        // Replaces the initial -1 with the full bit, so the first pass runs.
        invalidateAll()
    }

    override var page: CollectLineFragment? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    /**
     * Rejects every id, so page is set only through its property.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // The bits are cleared without being read, since every pass does the same work.
        synchronized(this) { mDirtyFlags = 0L }
        val page = page
        // onPlanning takes no view: bound through a lambda
        val handlers: List<(View) -> Unit>? = page?.let { listOf(it::onClickBack, { _ -> it.onPlanning() }, it::onClickChenge) }
        // Index i of handlers matches views: 0 is back to onClickBack, 1 is planning to
        // onPlanning, and 2 is add to onClickChenge.
        views.forEachIndexed { i, view -> view.setOnClickListener(handlers?.get(i)?.let { h -> View.OnClickListener(h) }) }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.adContainer, 4)
            put(R.id.cityName, 5)
            put(R.id.collectBusCollasp, 6)
            put(R.id.llEmpty, 7)
        }
    }
}
