/*
 * Implements the simulated-call binding. The secondary constructor maps the two views listed by id
 * into a three-slot array. setVariable routes id 26 to setPage and id 33 to setViewModel. Each
 * setter stores the object, marks its own dirty bit and notifies listeners of that id.
 * executeBindings writes no view and only clears the flags.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.moudel.secure.SimulatedCallFragment
import com.valroto.gjchuxing.moudel.secure.SimulatedViewModel

/**
 * The layout reads neither variable: page and viewModel are only kept for the screen.
 */
class FragmnetSimulatedBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmnetSimulatedBinding(
    bindingComponent, root, 0,
    bindings[1] as TextView,
    bindings[2] as TextView
) {
    // 0x1: page, 0x2: viewModel, 0x4: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        // Assigns rather than ORs, so any pending page or viewModel bits give way to the
        // full-rebind bit 0x4.
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            26 -> setPage(variable as SimulatedCallFragment?)
            33 -> setViewModel(variable as SimulatedViewModel?)
            else -> return false
        }
        // true tells the caller the id was accepted; any other id returns false and stores
        // nothing.
        return true
    }

    override fun setPage(page: SimulatedCallFragment?) {
        mPage = page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(26)
    }

    override fun setViewModel(viewModel: SimulatedViewModel?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(33)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.ivBack, 1)
            put(R.id.ivBack1, 2)
        }
    }
}
