/*
 * Gives a tips list row typed access to its icon, category and name views, which the list fills
 * itself. inflate creates the row unattached and wraps it in the Impl. The Impl looks the views up
 * by id into slots 1 to 3 and keeps no dirty state.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R

abstract class FragmentHomeTipsItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val ivIcon: ImageView,
    @JvmField val tvCategory: TextView,
    @JvmField val tvName: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentHomeTipsItemBinding {
            // Inflating unattached returns the row's own root; it joins the parent only when
            // attachToRoot is true and the parent is not null.
            val view = inflater.inflate(R.layout.fragment_home_tips_item, root, false)
            if (attachToRoot) root?.addView(view)
            return FragmentHomeTipsItemBindingImpl(null, view)
        }
    }
}

/**
 * The row binds no variable; the list fills its views.
 */
class FragmentHomeTipsItemBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentHomeTipsItemBinding(
    bindingComponent, root, 0,
    bindings[1] as ImageView,
    bindings[2] as TextView,
    bindings[3] as TextView
) {
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
    }

    /**
     * With nothing to bind, a pass is never pending, and invalidateAll, setVariable and
     * executeBindings do nothing.
     */
    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    companion object {
        /**
         * Each id maps to the slot whose cast feeds the base constructor, so the two must change
         * together.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.ivIcon, 1)
            put(R.id.tvCategory, 2)
            put(R.id.tvName, 3)
        }
    }
}
