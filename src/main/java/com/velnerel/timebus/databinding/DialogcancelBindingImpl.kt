/*
 * Three slots: 0 is the root, and 1 and 2 are the buttons. With nothing bound, hasPendingBindings
 * always answers false, invalidateAll and executeBindings do nothing, and setVariable rejects
 * every id.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.velnerel.timebus.R

/**
 * The confirm dialog binds no variable; its two buttons are found by id and wired by the caller.
 */
class DialogcancelBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : DialogcancelBinding(bindingComponent, root, 0, bindings[1] as TextView, bindings[2] as TextView) {
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    /**
     * There is no invalidateAll here, as there is no binding to run. Only the root tag is reset,
     * so the binding can be found from its root.
     */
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
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.dialogClose, 1)
            put(R.id.dialogNotarize, 2)
        }
    }
}
