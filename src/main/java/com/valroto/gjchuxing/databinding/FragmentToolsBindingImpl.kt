/*
 * Builds the tools binding from an inflated view. The secondary constructor maps the three views
 * listed by id into an array before the superclass needs them. init clears the root's binding tag,
 * registers the binding on the root and schedules a pass. The dirty flag only records whether a
 * pass is still owed, since executeBindings writes nothing.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.valroto.gjchuxing.R

/**
 * The page binds no variable; its entries are found by id and wired by the page.
 */
class FragmentToolsBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentToolsBinding(
    bindingComponent, root, 0,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[3] as TextView
) {
    // 0x1: full rebind
    private var mDirtyFlags: Long = -0x1

    /**
     * The array must exist before the primary constructor runs, because the superclass takes
     * bindings[1] to bindings[3] from it; 4 is the array size, the root plus three views.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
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

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tvDecision, 1)
            put(R.id.tvSimulatedCall, 2)
            put(R.id.tvTemperature, 3)
        }
    }
}
