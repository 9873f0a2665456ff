/*
 * Binds the city page layout without any variables: inflate inflates it and returns the Impl. The
 * Impl's secondary constructor collects the views through mapBindings, and its primary constructor
 * passes the search field, list and search button to the base as public fields. The rebind methods
 * are empty and setVariable returns false for every id, so the page wires the views itself.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valroto.gjchuxing.R

abstract class ActivityCityBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val etSearch: EditText,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val tvSearch: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ActivityCityBinding {
            // The view is inflated unattached, with root only supplying layout params; attaching
            // happens on the next line.
            val view = inflater.inflate(R.layout.activity_city, root, false)
            if (attachToRoot) root?.addView(view)
            return ActivityCityBindingImpl(null, view)
        }
    }
}

/**
 * The page binds no variable; its views are found by id and wired by the page.
 */
class ActivityCityBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ActivityCityBinding(
    bindingComponent, root, 0,
    bindings[1] as EditText,
    bindings[2] as RecyclerView,
    bindings[3] as TextView
) {
    /**
     * mapBindings fills a four-slot array: slot 0 holds the root and slots 1 to 3 the views whose
     * ids sViewsWithIds maps to them.
     */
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
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.etSearch, 1)
            put(R.id.recyclerView, 2)
            put(R.id.tvSearch, 3)
        }
    }
}
