/*
 * Fills one bus-line row. setVariable accepts only id 33: it stores the line, raises bit 0x1 and
 * asks for a rebind. The scheduled executeBindings then writes the line number and the from-to
 * text into two views that the layout tags for binding. No id table is passed to mapBindings, so
 * all three slots come from those tags.
 */
package com.valroto.gjchuxing.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes

/**
 * One line found by a search: its number, and where it runs from and to.
 */
class ItemBusLineBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ItemBusLineBinding(bindingComponent, root, 0) {
    private val lineNumber = bindings[1] as TextView
    private val direction = bindings[2] as TextView
    private var mViewModel: LuXianBusRes? = null

    // 0x1: viewModel, 0x2: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null)
    )

    init {
        (bindings[0] as View).tag = null
        lineNumber.tag = null
        direction.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id is refused and leaves mViewModel unchanged.
        if (variableId != 33) return false
        mViewModel = variable as LuXianBusRes?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        val line = mViewModel
        lineNumber.text = line?.bus_linenum
        // Example: start "North Gate" and end "Harbor" give "North Gate → Harbor"; a null line
        // sets null text on both views.
        direction.text = if (line == null) null else "${line.bus_stastan} → ${line.bus_endstan}"
    }
}
