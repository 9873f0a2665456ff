/*
 * Concrete binding for the planning layout: twelve slots, with slot 1 the tagged back view and
 * slots 2 to 11 the id-mapped views. A full rebind attaches three callbacks, each built with its
 * own source id. _internalCallbackOnClick turns that id into a call on the current page.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.velnerel.timebus.R
import com.velnerel.timebus.generated.callback.OnClickListener
import com.velnerel.timebus.module.planning.PlanningFragment

/**
 * The planning page: back calls page.onClickBack, the start and end labels page.onClickInput;
 * the other views are found by id and wired by the page.
 */
class FragmentPlanningBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentPlanningBinding(
    bindingComponent, root, 0,
    bindings[2] as com.huawei.hms.maps.MapView,
    bindings[3] as com.amap.api.maps.MapView,
    bindings[4] as TextView,
    bindings[5] as TextView,
    bindings[6] as LinearLayout,
    bindings[7] as RecyclerView,
    bindings[8] as RecyclerView,
    bindings[9] as TextView,
    bindings[10] as TextView,
    bindings[11] as TextView
), OnClickListener.Listener {
    // 0x1: full rebind
    private var mDirtyFlags: Long = -0x1
    private val mboundView1 = bindings[1] as View
    /**
     * Source ids 1, 2 and 3 must match the branches in _internalCallbackOnClick: back, start label
     * and end label.
     */
    private val mCallback1 = OnClickListener(this, 1)
    private val mCallback2 = OnClickListener(this, 2)
    private val mCallback3 = OnClickListener(this, 3)

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        mboundView1.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    /**
     * Only one id is accepted, and it is stored in page; no dirty bit is set because clicks read
     * page directly.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            26 -> page = variable as PlanningFragment?
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        // Bit 0x1 is set only by invalidateAll, so the three listeners are attached once and stay
        // through later page changes.
        if (dirtyFlags and 0x1L != 0L) {
            mboundView1.setOnClickListener(mCallback1)
            tvStart.setOnClickListener(mCallback2)
            tvEnd.setOnClickListener(mCallback3)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // Clicks that arrive before a page is set are ignored.
        val page = page ?: return
        when (sourceId) {
            1 -> page.onClickBack(callbackArg_0)
            // Swapping these two arguments would send start-label taps down the end-label path in
            // onClickInput.
            2 -> page.onClickInput(false)
            3 -> page.onClickInput(true)
        }
    }

    companion object {
        /**
         * Values must equal the constructor's bindings indices. Here the field map1 holds the
         * com.huawei type and map the com.amap type, the opposite pairing from the input page's
         * binding.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.map1, 2)
            put(R.id.map, 3)
            put(R.id.tvStart, 4)
            put(R.id.tvEnd, 5)
            put(R.id.llHistory, 6)
            put(R.id.recyclerViewPlanning, 7)
            put(R.id.recyclerViewHistory, 8)
            put(R.id.btnChange, 9)
            put(R.id.llClear, 10)
            put(R.id.btnQuire, 11)
        }
    }
}
