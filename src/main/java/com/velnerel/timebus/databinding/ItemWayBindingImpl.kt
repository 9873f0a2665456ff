/*
 * Builds the line-chip binding from one mapped slot with no id table; that slot is cast to
 * TextView and exposed as tvRouteName. Construction clears its tag, stores the binding on root and
 * schedules a rebind that only clears the dirty flags.
 */
package com.velnerel.timebus.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent

/**
 * A line chip of a plan: the root label, filled by the adapter.
 */
class ItemWayBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemWayBinding(
    bindingComponent, root, 0,
    bindings[0] as TextView
) {
    // 0x1: full rebind
    private var mDirtyFlags: Long = -0x1

    /**
     * A root that is not a TextView fails the cast in the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null)
    )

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

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }
}
