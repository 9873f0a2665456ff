/*
 * Concrete binding for one station row: slot 1 is the tagged name label and slots 2 and 3 are the
 * id-mapped images. setVariable stores the station and sets bit 0x1, and executeBindings writes
 * the station's name into the label.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.velnerel.timebus.R
import com.velnerel.timebus.data.net.response.rtbus.StationsRes

/**
 * One station of the strip under the map: its name, bound from the station.
 */
class ItemBusStationBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemBusStationBinding(
    bindingComponent, root, 0,
    bindings[2] as ImageView,
    bindings[1] as TextView,
    bindings[3] as ImageView
) {
    private var mViewModel: StationsRes? = null

    // 0x1: viewModel, 0x2: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        busStationNameTv.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id returns false and leaves the stored station unchanged.
        if (variableId != 33) return false
        mViewModel = variable as StationsRes?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // All flags are cleared and the name is written on every pass, whatever the bits. A null
        // station or name gives the label null text, which TextView shows as empty.
        synchronized(this) { mDirtyFlags = 0L }
        busStationNameTv.text = mViewModel?.bus_staname
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.arrvied_station_iv, 2)
            put(R.id.line_iv, 3)
        }
    }
}
