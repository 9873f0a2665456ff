/*
 * Binds activity_planning. mapBindings fills thirteen slots: 0 is the root, 1 to 4 are the four
 * buttons, and 5 to 12 are the views in sViewsWithIds. The only dirty bit is the full rebind, so
 * executeBindings sets the same four listeners once after invalidateAll. Each listener carries a
 * source id that _internalCallbackOnClick switches on, and page is read at click time. A page set
 * later therefore takes effect without a rebind, and a null page makes clicks do nothing.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.velnerel.timebus.R
import com.velnerel.timebus.generated.callback.OnClickListener
import com.velnerel.timebus.module.planning.PlanningAmapFragment
import com.velnerel.timebus.module.planning.PlanningAmapViewModel

/**
 * The route detail page: back, "+", "-" and locate call page.onBackFinish, amapBig, amapSmall and
 * traffic; the other views are found by id and filled by the page.
 */
class ActivityPlanningBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ActivityPlanningBinding(
    bindingComponent, root, 0,
    bindings[5] as com.amap.api.maps.MapView,
    bindings[6] as ScrollView,
    bindings[7] as TextView,
    bindings[8] as TextView,
    bindings[9] as TextView,
    bindings[10] as TextView,
    bindings[11] as RecyclerView,
    bindings[12] as TextView
), OnClickListener.Listener {
    // 0x1: full rebind
    private var mDirtyFlags: Long = -0x1
    private val mboundView1 = bindings[1] as View
    private val mboundView2 = bindings[2] as View
    private val mboundView3 = bindings[3] as View
    private val mboundView4 = bindings[4] as View
    /**
     * Callback ids 1 to 4 pair with mboundView1 to 4 and with the cases in
     * _internalCallbackOnClick, so the numbers must stay matched on both sides.
     */
    private val mCallback1 = OnClickListener(this, 1)
    private val mCallback2 = OnClickListener(this, 2)
    private val mCallback3 = OnClickListener(this, 3)
    private val mCallback4 = OnClickListener(this, 4)

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        mboundView3.tag = null
        mboundView4.tag = null
        setRootTag(root)
        // Sets the full bit so that the first pass installs the listeners.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    /**
     * Only ids 26 and 33 are accepted, for page and viewModel. Any other id returns false, so the
     * caller knows it was not taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            26 -> page = variable as PlanningAmapFragment?
            33 -> viewModel = variable as PlanningAmapViewModel?
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        if (dirtyFlags and 0x1L != 0L) {
            mboundView1.setOnClickListener(mCallback1)
            mboundView2.setOnClickListener(mCallback2)
            mboundView3.setOnClickListener(mCallback3)
            mboundView4.setOnClickListener(mCallback4)
        }
    }

    /**
     * Example: a tap on mboundView3 arrives with sourceId 3 and calls page.amapSmall with that
     * view.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        val page = page ?: return
        // An unknown source id matches no case and does nothing.
        when (sourceId) {
            1 -> page.onBackFinish(callbackArg_0)
            2 -> page.amapBig(callbackArg_0)
            3 -> page.amapSmall(callbackArg_0)
            4 -> page.traffic(callbackArg_0)
        }
    }

    companion object {
        /**
         * Maps each view id to its slot for mapBindings. Slots 1 to 4 are not listed here.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.map, 5)
            put(R.id.scrollView, 6)
            put(R.id.tvXydurtime, 7)
            put(R.id.tvRouteName, 8)
            put(R.id.tvInfo, 9)
            put(R.id.planningStartText, 10)
            put(R.id.recyclerViewStation, 11)
            put(R.id.planningEndText, 12)
        }
    }
}
