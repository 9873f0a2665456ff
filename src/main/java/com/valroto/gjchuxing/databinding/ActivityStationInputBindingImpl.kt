/*
 * Fills the station input binding from the layout: the secondary constructor runs mapBindings over
 * four slots, the primary one casts slots 1 to 3 into the base fields, and init tags the root with
 * the binding. The rebind methods do nothing, as no value is bound.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.databinding.DataBindingComponent
import com.valroto.gjchuxing.R

/**
 * The station input screen binds no variable; its three views are found by id and wired by the
 * activity.
 */
class ActivityStationInputBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ActivityStationInputBinding(
    bindingComponent, root, 0,
    bindings[1] as EditText,
    bindings[2] as ListView,
    bindings[3] as Button
) {
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
    }

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    companion object {
        /**
         * Each index must match the cast in the constructor: inputEt 1, listView 2, searchBtn 3; a
         * view absent from the layout leaves a null slot and the cast throws.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.inputEt, 1)
            put(R.id.listView, 2)
            put(R.id.searchBtn, 3)
        }
    }
}
