/*
 * Builds the city list binding from nine slots: 0 is the root, 1 and 2 are the two tagged buttons
 * kept privately, and 3 to 8 come from the id map into the base fields. setPage marks bit 0x1,
 * notifies and requests a rebind, which rewires both buttons. setViewModel marks 0x2 and notifies
 * but requests no rebind, and no mask in executeBindings reads that bit.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.city.CityListFragment
import com.valroto.gjchuxing.module.city.CityListViewModel
import com.valroto.gjchuxing.module.city.CitySearchAction
import com.velnerel.timebus.widget.LetterSideBar
import viewadapter.ViewClickBinder

/**
 * The page's two buttons: back (binding_1) leaves through the page's onClickBack, search
 * (binding_2) runs CitySearchAction over the typed text. The view model is only kept.
 */
class FragmentCityListBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentCityListBinding(
    bindingComponent, root, 0,
    bindings[3] as EditText,
    bindings[4] as ListView,
    bindings[5] as ListView,
    bindings[6] as TextView,
    bindings[7] as LetterSideBar,
    bindings[8] as TextView
) {
    private val mboundView1 = bindings[1] as TextView
    private val mboundView2 = bindings[2] as TextView

    // 0x1: page, 0x2: viewModel, 0x4: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        setRootTag(root)
        // Replaces the all-ones start value with the full-rebind bit, so the first pass wires both
        // buttons.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // 26 and 33 match the ids the setters pass to notifyPropertyChanged.
            26 -> setPage(variable as CityListFragment?)
            33 -> setViewModel(variable as CityListViewModel?)
            else -> return false
        }
        return true
    }

    override fun setPage(page: CityListFragment?) {
        mPage = page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(26)
        requestRebind()
    }

    override fun setViewModel(viewModel: CityListViewModel?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(33)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Read and zeroed under one lock, so a bit set during this pass waits for the next.
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val page = mPage
        // With a null page both buttons lose their listener.
        if (dirtyFlags and 0x5L != 0L) {
            // Mask 0x5 is page or full rebind. Example: flags 0x2 after only setViewModel give 0x2
            // and 0x5 equal 0, so the listeners stay as they were. The back listener is bound to
            // this page's onClickBack.
            ViewClickBinder.setOnClick(mboundView1, page?.let { View.OnClickListener(it::onClickBack) })
            // Each click builds a new CitySearchAction for the page and invokes it.
            ViewClickBinder.setOnClick(mboundView2, page?.let { View.OnClickListener { _ -> CitySearchAction(it)() } })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            // Slots 3 to 8 match the constructor's casts; slots 1 and 2 are found by tag instead,
            // which is why init clears their tags.
            put(R.id.inputContentEt, 3)
            put(R.id.listviewAllCity, 4)
            put(R.id.listviewSearchCity, 5)
            put(R.id.locationCityNameTv, 6)
            put(R.id.sideLetterBar, 7)
            put(R.id.tvLetterOverlay, 8)
        }
    }
}
