/*
 * Builds the route-detail ride's binding. mapBindings fills 21 slots and puts each view listed in
 * sViewsWithIds at its slot; slots 1 to 20 are then cast and passed up in field order. Slot 0 only
 * has its tag cleared. The binding holds no data, so requestRebind leads to an executeBindings
 * that only clears the dirty flags.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.velnerel.timebus.R

/**
 * A ride of the route detail: its views are found by id and filled by the adapter.
 */
class ItemStationBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemStationBinding(
    bindingComponent, root, 0,
    bindings[1] as View,
    bindings[2] as View,
    bindings[3] as View,
    bindings[4] as TextView,
    bindings[5] as TextView,
    bindings[6] as TextView,
    bindings[7] as CheckBox,
    bindings[8] as TextView,
    bindings[9] as View,
    bindings[10] as View,
    bindings[11] as View,
    bindings[12] as RecyclerView,
    bindings[13] as LinearLayout,
    bindings[14] as TextView,
    bindings[15] as ImageView,
    bindings[16] as RecyclerView,
    bindings[17] as TextView,
    bindings[18] as View,
    bindings[19] as View,
    bindings[20] as TextView
) {
    // 0x1: full rebind
    private var mDirtyFlags: Long = -0x1

    /**
     * The count 21 must be at least one more than the largest slot in sViewsWithIds (20), or the
     * array has no room for that view.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds)
    )

    /**
     * Runs after the primary constructor's casts, so a layout missing any listed id has already
     * failed on a cast of null.
     */
    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Starts true because of the all-bits initial value and stays true until executeBindings runs.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    /**
     * Replaces the flags with 0x1 rather than adding that bit. No code reads which bit is set, so
     * any nonzero value just means a bind is pending.
     */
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
            put(R.id.planningStepIcon1, 1)
            put(R.id.planningStepView11, 2)
            put(R.id.planningStepView12, 3)
            put(R.id.planningStepText1, 4)
            put(R.id.tvRouteName, 5)
            put(R.id.tvDirection, 6)
            put(R.id.clickCollect, 7)
            put(R.id.planningStartStaText, 8)
            put(R.id.view1, 9)
            put(R.id.planningIcon2, 10)
            put(R.id.view2, 11)
            put(R.id.recyclerViewViaSta, 12)
            put(R.id.llAll, 13)
            put(R.id.planningAllText, 14)
            put(R.id.ivArrow, 15)
            put(R.id.recyclerViewStaList, 16)
            put(R.id.planningEndStaText, 17)
            put(R.id.planningStepIcon2, 18)
            put(R.id.planningStepView2, 19)
            put(R.id.planningStepText2, 20)
        }
    }
}
