/*
 * Binds a nearby-bus row to a NearbyBusBean. setVariable stores the bean and sets a dirty bit,
 * requestRebind schedules executeBindings, and executeBindings writes four texts and the collect
 * state into views that mapBindings found once at construction. The flag word is read and written
 * under the binding's own lock.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.velnerel.timebus.R
import com.velnerel.timebus.data.bean.NearbyBusBean

/**
 * Shows the line (viewModel) as the line search answers it: its number, where it goes, the buses on
 * the way (when lineStatus is 1) and whether it is a favourite.
 */
class ItemNearbyBusDetailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemNearbyBusDetailBinding(bindingComponent, root, 0, bindings[0] as LinearLayout, bindings[4] as TextView) {
    /**
     * Changed only by setVariable; while it is null, executeBindings leaves every view as it was.
     */
    private var mViewModel: NearbyBusBean? = null

    // 0x1: viewModel, 0x2: full rebind
    private var mDirtyFlags: Long = -0x1
    private val texts = (1..3).map { bindings[it] as TextView }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    /**
     * Tags are cleared and the binding is stored on root before invalidateAll runs. invalidateAll
     * swaps the all-bits start value for the full-rebind bit and schedules the first bind.
     */
    init {
        clickBody.tag = null
        for (text in texts) text.tag = null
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
        mViewModel = variable as NearbyBusBean?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        // Flags are cleared before the null check, so with no bean hasPendingBindings turns false
        // while the views keep their old text.
        val bean = mViewModel ?: return
        val res = root.resources
        texts[0].text = bean.bus_linenum
        texts[1].text = res.getString(R.string.bus_towards, bean.staEnd)
        // lineStatus 1 with busNum 3 fills bus_running with 3; any other status shows bus_none and
        // ignores busNum.
        texts[2].text = if (bean.lineStatus == 1) res.getString(R.string.bus_running, bean.busNum) else res.getString(R.string.bus_none)
        clickCollect.text = res.getString(if (bean.iscollect) R.string.collected else R.string.collect)
        clickCollect.isSelected = bean.iscollect
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.clickCollect, 4)
        }
    }
}
