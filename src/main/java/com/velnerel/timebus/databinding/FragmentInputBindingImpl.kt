/*
 * Concrete binding for the input layout: mapBindings fills eleven slots, with slot 1 the tagged
 * back view and slots 2 to 10 the id-mapped views passed to the parent constructor. Its only
 * binding work is attaching one callback to the back view on a full rebind. Clicks come back
 * through _internalCallbackOnClick, which reads page at click time.
 */
package com.velnerel.timebus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.anythink.nativead.api.ATNativeAdView
import com.velnerel.timebus.R
import com.velnerel.timebus.generated.callback.OnClickListener
import com.velnerel.timebus.module.planning.InputFragment
import com.velnerel.timebus.module.planning.InputViewModel

/**
 * The address input page: back calls page.onClickBack; the other views are found by id and wired
 * by the page.
 */
class FragmentInputBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentInputBinding(
    bindingComponent, root, 0,
    bindings[2] as EditText,
    bindings[3] as TextView,
    bindings[4] as RecyclerView,
    bindings[5] as LinearLayout,
    bindings[6] as TextView,
    bindings[7] as RecyclerView,
    bindings[8] as ATNativeAdView,
    bindings[9] as com.huawei.hms.maps.MapView,
    bindings[10] as com.amap.api.maps.MapView
), OnClickListener.Listener {
    // 0x1: full rebind
    private var mDirtyFlags: Long = -0x1
    private val mboundView1 = bindings[1] as View
    /**
     * Built with source id 1, the id that _internalCallbackOnClick sends to onClickBack.
     */
    private val mCallback1 = OnClickListener(this, 1)

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        mboundView1.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    /**
     * Stores page or view model for the two accepted ids and returns true, and returns false for
     * any other id. Neither assignment sets a dirty bit, because the click path looks up page
     * later.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            26 -> page = variable as InputFragment?
            33 -> viewModel = variable as InputViewModel?
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        // Only the full-rebind bit exists, so the listener is attached after invalidateAll; later
        // setVariable calls set no bit and change nothing here.
        if (dirtyFlags and 0x1L != 0L) {
            mboundView1.setOnClickListener(mCallback1)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // A click with no page yet is dropped, and because page is read on every click, setting it
        // after binding still takes effect.
        val page = page ?: return
        when (sourceId) {
            1 -> page.onClickBack(callbackArg_0)
        }
    }

    companion object {
        /**
         * Each value here must equal the bindings index cast in the constructor, or the casts pick
         * up the wrong view.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.inputContentEt, 2)
            put(R.id.searchResultBtn, 3)
            put(R.id.recyclerViewSearch, 4)
            put(R.id.llHistory, 5)
            put(R.id.llClear, 6)
            put(R.id.recyclerViewHistory, 7)
            put(R.id.adContainer, 8)
            put(R.id.map, 9)
            put(R.id.map1, 10)
        }
    }
}
