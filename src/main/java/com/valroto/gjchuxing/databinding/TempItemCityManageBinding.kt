/*
 * Binds one row of the city-manage list to a Region. The abstract binding exposes the delete view
 * and the region setter. The implementation maps the inflated row's views, marks itself dirty when
 * a region is set, and on the next rebind writes the region's name into the row. setRegion and
 * invalidateAll only record dirty bits and request a rebind; executeBindings later clears the bits
 * and pushes the text.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.data.bean.Region

abstract class TempItemCityManageBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val tvDelete: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    protected var mRegion: Region? = null

    abstract fun setRegion(region: Region?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): TempItemCityManageBinding {
            // The row is inflated detached and then added by hand, so the binding always wraps the
            // row itself; inflating with attachToRoot true would return the parent instead.
            val view = inflater.inflate(R.layout.temp_item_city_manage, root, false)
            if (attachToRoot) root?.addView(view)
            return TempItemCityManageBindingImpl(null, view)
        }
    }
}

/**
 * A city row: the region's name, and the delete button that the list wires.
 */
class TempItemCityManageBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : TempItemCityManageBinding(bindingComponent, root, 0, bindings[2] as TextView) {
    private val name = bindings[1] as TextView

    // 0x1: region, 0x2: full rebind
    private var mDirtyFlags: Long = -0x1

    /**
     * Three view slots are mapped: 0 is the root, 1 is the name, and 2 is the delete view listed
     * in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    /**
     * The mapped views' tags are cleared and the root is tagged with this binding before
     * invalidateAll, which schedules the first bind.
     */
    init {
        (bindings[0] as View).tag = null
        name.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 29 is handled; any other id returns false, so the caller knows it was
        // not set here.
        if (variableId != 29) return false
        setRegion(variable as Region?)
        return true
    }

    override fun setRegion(region: Region?) {
        mRegion = region
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(29)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        // A null region sets null text, so the row shows no name.
        TextViewBindingAdapter.setText(name, mRegion?.name)
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply { put(R.id.tvDelete, 2) }
    }
}
