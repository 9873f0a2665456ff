/*
 * Keeps the member dialog's views in step with its variables and the selected good. Each setter
 * ORs a dirty bit, notifies and requests a rebind, and a whole-object change of selectedGood sets
 * bit 0x1. executeBindings takes the flags and updates only the views whose masks match. The buy
 * button forwards to the page through one reused OnClickListenerImpl.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.valroto.gjchuxing.BR
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.mine.vip.VipFragment
import com.valroto.gjchuxing.module.mine.vip.VipViewModel

/**
 * Binds the VIP member dialog: the close button to onClickClose, the buy button to the page, and
 * the selected good's name, observed as local field 0 (viewModel.selectedGood).
 */
class DialogMemberBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : DialogMemberBinding(bindingComponent, root, 1, bindings[4] as TextView) {
    // Bits: 0x1 viewModel.selectedGood, 0x2 page, 0x4 viewModel, 0x8 onClickClose, 0x10 full rebind
    private var mDirtyFlags: Long = -0x1
    /**
     * Created on first need and kept, so later passes only swap the page it forwards to.
     */
    private var mPageOnClickBuyAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    private val mboundView1 = bindings[1] as TextView
    private val mboundView2 = bindings[2] as TextView
    private val mboundView3 = bindings[3] as TextView

    override var page: VipFragment? = null
        set(value) {
            field = value
            // 26 is the id setVariable routes to this setter; likewise 33 and 21 below.
            markDirty(0x2L, 26)
        }

    override var viewModel: VipViewModel? = null
        set(value) {
            field = value
            markDirty(0x4L, 33)
        }

    override var onClickClose: View.OnClickListener? = null
        set(value) {
            field = value
            markDirty(0x8L, 21)
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        mboundView3.tag = null
        setRootTag(root)
        // Replaces the all-ones start value with the full-rebind bit, which every mask in
        // executeBindings includes, so the first pass sets all views.
        invalidateAll()
    }

    private fun markDirty(flag: Long, fieldId: Int) {
        synchronized(this) { mDirtyFlags = mDirtyFlags or flag }
        notifyPropertyChanged(fieldId)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x10L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            26 -> page = variable as VipFragment?
            33 -> viewModel = variable as VipViewModel?
            21 -> onClickClose = variable as View.OnClickListener?
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only a whole-object change of local field 0, the selectedGood LiveData, marks bit 0x1;
        // any other change returns false.
        if (localFieldId != 0 || fieldId != BR._all) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    override fun executeBindings() {
        // The flags are read and zeroed under one lock, so a bit set during this pass waits for
        // the next.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val page = page
        var pageOnClickBuy: OnClickListenerImpl? = null
        var goodName: String? = null
        // Mask 0x12 is page or full rebind. Example: after only setting viewModel the flags are
        // 0x4, and 0x4 and 0x12 is 0, so the buy listener is left alone.
        if ((dirtyFlags and 0x12L) != 0L && page != null) {
            pageOnClickBuy = (mPageOnClickBuyAndroidViewViewOnClickListener
                ?: OnClickListenerImpl().also { mPageOnClickBuyAndroidViewViewOnClickListener = it }).setValue(page)
        }
        if ((dirtyFlags and 0x15L) != 0L) {
            val selectedGood = viewModel?.selectedGood
            updateLiveDataRegistration(0, selectedGood)
            goodName = selectedGood?.value?.name
            TextViewBindingAdapter.setText(mboundView2, goodName)
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            mboundView1.setOnClickListener(onClickClose)
        }
        // With a null page, pageOnClickBuy stayed null above, so the buy button loses its
        // listener.
        if ((dirtyFlags and 0x12L) != 0L) {
            mboundView3.setOnClickListener(pageOnClickBuy)
        }
    }

    class OnClickListenerImpl : View.OnClickListener {
        private var value: VipFragment? = null
        fun setValue(value: VipFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(view: View?) {
            this.value!!.onClickBuy(view!!)
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            // Only the price view is found by id; slots 1 to 3 come from binding tags, which init
            // clears, and slot 0 is the root.
            put(R.id.tvJiage, 4)
        }
    }
}
