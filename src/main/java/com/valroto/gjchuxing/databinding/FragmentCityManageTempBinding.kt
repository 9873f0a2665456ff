/*
 * Gives the city-management page typed handles on its back text, list and add text. inflate builds
 * the view tree unattached, attaches it on request and hands it to the Impl, which looks the three
 * views up by id into fixed slots. No variable is bound, so every binding hook does nothing.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valroto.gjchuxing.R

abstract class FragmentCityManageTempBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val ivBack: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val tvAdd: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentCityManageTempBinding {
            // With attachToRoot false, inflate returns the layout's own root rather than the
            // parent, and that root is what the Impl maps; the parent still supplies layout
            // params.
            val view = inflater.inflate(R.layout.fragment_city_manage_temp, root, false)
            // With a null parent, nothing is attached even when attachToRoot is true.
            if (attachToRoot) root?.addView(view)
            return FragmentCityManageTempBindingImpl(null, view)
        }
    }
}

/**
 * The page binds no variable; its views are found by id and wired by the page.
 */
class FragmentCityManageTempBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentCityManageTempBinding(
    bindingComponent, root, 0,
    bindings[1] as TextView,
    bindings[2] as RecyclerView,
    bindings[3] as TextView
) {
    /**
     * Slot 0 is the root and slots 1 to 3 come from sViewsWithIds, which makes the four slots
     * requested here.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        // Links the root to this binding so it can be found again from the view.
        setRootTag(root)
    }

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    companion object {
        /**
         * Each id maps to the slot whose cast feeds the base constructor, so a slot changed here
         * needs the matching cast changed too.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.ivBack, 1)
            put(R.id.recyclerView, 2)
            put(R.id.tvAdd, 3)
        }
    }
}
