/*
 * Binds the nearby-stop row. Slot 1 comes from the layout's binding tag and slots 2 to 5 from the
 * id table. The private constructor passes slots 2 to 5 to the superclass and keeps slot 1 for the
 * stop name. setViewModel stores the list, raises bit 0x1, notifies id 33 and requests a rebind.
 * executeBindings then copies the title into slot 1.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.valroto.gjchuxing.R
import com.velnerel.timebus.data.net.response.rtbus.ptnear.PtnearList

/**
 * Shows the stop's name (viewModel.title); the rest of the row is filled by the home screen.
 */
class ItemNearbyBusBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemNearbyBusBinding(
    bindingComponent, root, 0,
    bindings[2] as RecyclerView,
    bindings[3] as TextView,
    bindings[4] as RecyclerView,
    bindings[5] as TextView
) {
    // 0x1: viewModel, 0x2: full rebind
    private var mDirtyFlags: Long = -0x1
    /**
     * Not a superclass field, so only this binding writes it.
     */
    private val mboundView1 = bindings[1] as TextView

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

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

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 33) return false
        setViewModel(variable as PtnearList?)
        return true
    }

    override fun setViewModel(viewModel: PtnearList?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        // Notifying id 33 tells listeners on this binding about the new view model; requestRebind
        // then schedules the text update.
        notifyPropertyChanged(33)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        // A null view model sets null text, so a reused row does not keep the previous stop's
        // name.
        mboundView1.text = mViewModel?.title
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.collaspBusNum, 2)
            put(R.id.collaspTv, 3)
            put(R.id.nearbyBusCollasp, 4)
            put(R.id.totalBusTv, 5)
        }
    }
}
