/*
 * Binds one Day30 to a row's four texts. setItem or setVariable stores the item, marks it dirty
 * and schedules a pass, and executeBindings writes the date, the weather and the two temperatures
 * with a degree sign. The views are found by binding tags, not ids, so the subclass reuses
 * everything and only inflates a different layout.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.data.net.response.rtbus.Day30

abstract class FragmentHomeDay15ItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    protected var mItem: Day30? = null

    abstract fun setItem(item: Day30?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentHomeDay15ItemBinding {
            val view = inflater.inflate(R.layout.fragment_home_day15_item, root, false)
            if (attachToRoot) root?.addView(view)
            return FragmentHomeDay15ItemBindingImpl(null, view)
        }
    }
}

/**
 * A day: its date, weather, highest and lowest temperature (tags 1 to 4).
 */
open class FragmentHomeDay15ItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    FragmentHomeDay15ItemBinding(bindingComponent, root, 0) {
    /**
     * Five slots from tags alone, with no id map: slot 0 is the root and slots 1 to 4 are the
     * texts. The list is filled before init runs, because init walks it.
     */
    private val texts = mapBindings(bindingComponent, root, 5, null, null)

    // 0x1: item, 0x2: full rebind
    private var mDirtyFlags: Long = -0x1

    init {
        for (view in texts) (view as View).tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only 14, the id that setItem also reports, is accepted.
        if (variableId != 14) return false
        setItem(variable as Day30?)
        return true
    }

    override fun setItem(item: Day30?) {
        mItem = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(14)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Ignores which bit is set and rewrites all four texts on every pass. A tempMax of "31" shows
     * as 31°, and a null item or value sends null text.
     */
    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        val item = mItem
        TextViewBindingAdapter.setText(texts[1] as TextView, item?.date)
        TextViewBindingAdapter.setText(texts[2] as TextView, item?.weather)
        TextViewBindingAdapter.setText(texts[3] as TextView, item?.tempMax?.plus("°"))
        TextViewBindingAdapter.setText(texts[4] as TextView, item?.tempMin?.plus("°"))
    }
}

/**
 * The short day row (fragment_home_day15_item_2): the same four texts in one line.
 */
class FragmentHomeDay15Item2BindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    FragmentHomeDay15ItemBindingImpl(bindingComponent, root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentHomeDay15Item2BindingImpl {
            val view = inflater.inflate(R.layout.fragment_home_day15_item_2, root, false)
            if (attachToRoot) root?.addView(view)
            return FragmentHomeDay15Item2BindingImpl(null, view)
        }
    }
}
