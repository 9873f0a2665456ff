/*
 * Concrete binding for a history chip: three slots, with the root at 0 and the two id-mapped
 * labels at 1 and 2. It binds nothing itself, so executeBindings only clears the flags.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.velnerel.timebus.R

/**
 * A history chip: its two labels are found by id and filled by the adapter.
 */
class ItemHisPlanningBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemHisPlanningBinding(
    bindingComponent, root, 0,
    bindings[1] as TextView,
    bindings[2] as TextView
) {
    // 0x1: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    /**
     * Only the root carries a binding tag to clear, because the labels are found by id.
     */
    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    /**
     * No variables exist, so every id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tvStasta, 1)
            put(R.id.tvEndsta, 2)
        }
    }
}
