/*
 * Gives the weather page typed access to its three text views and two recycler views. inflate
 * builds the tree, and FragmentWeatherBindingImpl finds the five views by id in a six-slot array
 * and hands them to the abstract constructor. The implementation keeps no dirty state: nothing is
 * ever pending, and invalidateAll and executeBindings do nothing. Any values these views show are
 * set by code outside this binding.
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

abstract class FragmentWeatherBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val ivBack: TextView,
    @JvmField val rvDay15: RecyclerView,
    @JvmField val rvLive: RecyclerView,
    @JvmField val tvCity: TextView,
    @JvmField val tvMode: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentWeatherBinding {
            val view = inflater.inflate(R.layout.fragment_weather, root, false)
            if (attachToRoot) root?.addView(view)
            return FragmentWeatherBindingImpl(null, view)
        }
    }
}

/**
 * The page binds no variable; its views are found by id and filled by the page.
 */
class FragmentWeatherBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentWeatherBinding(
    bindingComponent, root, 0,
    bindings[1] as TextView,
    bindings[2] as RecyclerView,
    bindings[3] as RecyclerView,
    bindings[4] as TextView,
    bindings[5] as TextView
) {
    /**
     * Slot 0 holds the root; slots 1 to 5 hold the views at the indices given in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
    }

    override fun hasPendingBindings(): Boolean = false

    /**
     * No flag is set and requestRebind is not called, so an invalidation schedules nothing.
     */
    override fun invalidateAll() {}

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.ivBack, 1)
            put(R.id.rvDay15, 2)
            put(R.id.rvLive, 3)
            put(R.id.tvCity, 4)
            put(R.id.tvMode, 5)
        }
    }
}
