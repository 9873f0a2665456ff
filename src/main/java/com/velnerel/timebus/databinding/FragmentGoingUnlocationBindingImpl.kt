/*
 * Concrete binding for the going-unlocation layout: it maps three views, clears their binding
 * tags, and rewires two click listeners from the page whenever the page changes or a full rebind
 * is requested. setPage sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock, then acts if either bit is set.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.velnerel.timebus.R
import com.velnerel.timebus.module.home.HomeHeadTabFragment
import com.velnerel.timebus.module.home.HomeHeadTabViewModel
import viewadapter.ViewClickBinder

/**
 * The page's handlers: the header title is onClickHeaderLocation, the prompt (binding_1)
 * onClickBottomLocation. The view model is only kept.
 */
class FragmentGoingUnlocationBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentGoingUnlocationBinding(bindingComponent, root, 0, bindings[2] as TextView) {
    /**
     * Slot 1 is the tagged prompt view, and slot 2, the header title, comes from the id map, so
     * that index must match sViewsWithIds.
     */
    private val mboundView1 = bindings[1] as TextView

    // 0x1: page, 0x2: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    /**
     * The tags mapBindings used to find the views are cleared here, and invalidateAll leaves the
     * flags at 0x2, so the first pass runs the wiring even before any page is set.
     */
    init {
        (bindings[0] as View).tag = null
        mboundView1.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun setPage(page: HomeHeadTabFragment?) {
        mPage = page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    override fun setViewModel(viewModel: HomeHeadTabViewModel?) {
        mViewModel = viewModel
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Reading and zeroing the flags in one synchronized step means a setPage during the pass
        // sets a fresh bit for the next pass instead of being lost.
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val page = mPage
        if (dirtyFlags and 0x3L != 0L) {
            ViewClickBinder.setOnClick(headerTitle, page?.let { View.OnClickListener(it::onClickHeaderLocation) })
            ViewClickBinder.setOnClick(mboundView1, page?.let { View.OnClickListener(it::onClickBottomLocation) })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.headerTitle, 2)
        }
    }
}
