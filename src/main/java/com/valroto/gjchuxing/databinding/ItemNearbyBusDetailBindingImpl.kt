/*
 * Fills one line row from a NearbyBusBean. mapBindings yields a five-slot array: slot 0 is the
 * root LinearLayout (exposed as clickBody), slots 1 to 3 are tagged text views, and slot 4 is
 * found by id. setViewModel stores the bean, raises bit 0x1, notifies id 33 and requests a rebind.
 * executeBindings then reads the bean and writes every view from string resources.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.valroto.gjchuxing.R
import com.velnerel.timebus.data.bean.NearbyBusBean

/**
 * Shows the line (viewModel): its number, where it goes, its next bus (stations and minutes away, when
 * lineStatus is 1) and whether it is a favourite.
 */
class ItemNearbyBusDetailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemNearbyBusDetailBinding(
    bindingComponent, root, 0,
    bindings[0] as LinearLayout,
    bindings[4] as TextView
) {
    // 0x1: viewModel, 0x2: full rebind
    private var mDirtyFlags: Long = -0x1
    private val mboundView1 = bindings[1] as TextView
    private val mboundView2 = bindings[2] as TextView
    private val mboundView3 = bindings[3] as TextView

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        // The root's tag is cleared through clickBody, because both names refer to slot 0.
        clickBody.tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        mboundView3.tag = null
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
        setViewModel(variable as NearbyBusBean?)
        return true
    }

    override fun setViewModel(viewModel: NearbyBusBean?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(33)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        // With no bean the pass returns after clearing the flags, and the views keep whatever they
        // showed before.
        val bean = mViewModel ?: return
        val res = root.resources
        mboundView1.text = bean.bus_linenum
        mboundView2.text = res.getString(R.string.bus_towards, bean.staEnd)
        // Only lineStatus 1 shows the next-bus text, with the current destination station and time
        // passed as format arguments to bus_next. Any other status gives bus_none.
        mboundView3.text = if (bean.lineStatus == 1) res.getString(R.string.bus_next, bean.currentDestStation, bean.currentDestTime)
        else res.getString(R.string.bus_none)
        clickCollect.text = res.getString(if (bean.iscollect) R.string.collected else R.string.collect)
        // The selected state follows iscollect, together with the collected or collect text.
        clickCollect.isSelected = bean.iscollect
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.clickCollect, 4)
        }
    }
}
