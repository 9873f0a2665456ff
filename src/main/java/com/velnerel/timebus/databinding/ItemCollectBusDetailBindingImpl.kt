/*
 * Concrete binding for one favourite row: slots 1 and 2 are the tagged line and direction labels,
 * and slot 3 is the id-mapped checkbox. Setting viewModel sets bit 0x1 and requests a rebind, and
 * executeBindings writes both labels from it.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.velnerel.timebus.R
import com.velnerel.timebus.data.database.table.BusCollect

/**
 * One favourite line: its number and its direction, from start to end station.
 */
class ItemCollectBusDetailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemCollectBusDetailBinding(bindingComponent, root, 0, bindings[3] as CheckBox) {
    private val lineTv = bindings[1] as TextView
    private val directionTv = bindings[2] as TextView

    // 0x1: viewModel, 0x2: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        lineTv.tag = null
        directionTv.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The setter runs on every assignment, even of the same object, so every assignment schedules
     * a pass.
     */
    override var viewModel: BusCollect? = null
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
     * Refuses every id; the row is fed through the viewModel property, not through setVariable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        val line = viewModel
        lineTv.text = line?.bus_linenum
        // A line running from X to Y reads X → Y, and a null viewModel leaves both labels empty.
        directionTv.text = line?.let { "${it.bus_stastan} → ${it.bus_endstan}" }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.clickCollect, 3)
        }
    }
}
