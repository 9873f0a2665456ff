/*
 * Drives the temperature screen from four LiveData on a TemperatureViewModel and from a
 * TemperatureFragment page. Setters and LiveData changes set bits in a dirty mask and schedule a
 * pass. executeBindings takes the mask and reruns only the groups whose bits are set. Each group
 * re-registers the LiveData it reads, so later changes come back through onFieldChange.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import bindingadapter.ViewVisibilityBinder
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.temperature.TemperatureFragment
import com.valroto.gjchuxing.module.temperature.TemperatureViewModel
import com.valroto.gjchuxing.module.temperature.city_manage.CityManageFragment
import com.valroto.gjchuxing.widget.AqiProgressBar
import com.welsalia.base.util.ActivityLauncher
import viewadapter.ViewClickBinder

/**
 * The city name (a tap opens the city list), the three tabs and their panels, the 24-hour range
 * and the humidity text; the gauge and the air panel are filled by the page.
 */
class FragmentTemperatureBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentTemperatureBinding(
    bindingComponent, root, 4,
    bindings[11] as ImageView,
    bindings[12] as TextView,
    bindings[13] as View,
    bindings[14] as AqiProgressBar,
    bindings[15] as TextView,
    bindings[16] as TextView,
    bindings[17] as TextView,
    bindings[18] as TextView
) {
    /**
     * Slots 0 to 10 come from the layout's binding tags. tabs[i] pairs with panels[i], so tab 1
     * goes with slot 5, tab 2 with slot 8 and tab 3 with slot 10.
     */
    private val city = bindings[1] as TextView
    private val tabs = (2..4).map { bindings[it] as View }
    private val panels = listOf(5, 8, 10).map { bindings[it] as View }
    private val range = bindings[6] as TextView
    private val weather = bindings[7] as TextView
    private val humidity = bindings[9] as TextView

    // 0x1: vm.mPcaCode, 0x2: vm.tabSelection, 0x4: vm.hour24, 0x8: vm.humidityText, 0x10: vm,
    // 0x20: page, 0x40: full rebind
    private var mDirtyFlags: Long = -0x1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds)
    )

    init {
        for (i in 0..10) (bindings[i] as View).tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x40L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            26 -> setPage(variable as TemperatureFragment?)
            35 -> setVm(variable as TemperatureViewModel?)
            else -> return false
        }
        return true
    }

    override fun setPage(page: TemperatureFragment?) {
        mPage = page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
        notifyPropertyChanged(26)
        requestRebind()
    }

    override fun setVm(vm: TemperatureViewModel?) {
        mVm = vm
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        notifyPropertyChanged(35)
        requestRebind()
    }

    /**
     * Field ids 0 to 3 are the registrations made in executeBindings, so a change to hour24 (field
     * 2) sets 0x4. Returning true makes the base class schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { mDirtyFlags = mDirtyFlags or (1L shl localFieldId) }
        return true
    }

    override fun executeBindings() {
        // Taking and clearing the mask under one lock means a change that lands during the pass
        // sets a fresh bit for the next pass instead of being lost.
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val vm = mVm
        val page = mPage
        // Each group runs on its own LiveData bit, on a new vm (0x10) or on a full rebind (0x40);
        // here 0x51 is 0x40, 0x10 and 0x1 together. After setVm, all four LiveData groups run, but
        // the click group does not.
        if (dirtyFlags and 0x51L != 0L) {
            updateLiveDataRegistration(0, vm?.mPcaCode)
            TextViewBindingAdapter.setText(city, vm?.mPcaCode?.value?.nameEx)
        }
        if (dirtyFlags and 0x52L != 0L) {
            updateLiveDataRegistration(1, vm?.tabSelection)
            // A null value unboxes to 0, which matches no tab, so every panel gets false; a value
            // of 2 selects tabs[1] and passes true only for panels[1].
            val tab = safeUnbox(vm?.tabSelection?.value)
            for (i in 0..2) {
                tabs[i].isSelected = tab == i + 1
                ViewVisibilityBinder.setVisible(panels[i], tab == i + 1)
            }
        }
        if (dirtyFlags and 0x54L != 0L) {
            updateLiveDataRegistration(2, vm?.hour24)
            val hour24 = vm?.hour24?.value
            // A missing value shows "--", so a null hour24 gives "--° ~ --°", and 12 and 20 give
            // "12° ~ 20°".
            TextViewBindingAdapter.setText(range, "${hour24?.minTemp ?: "--"}° ~ ${hour24?.maxTemp ?: "--"}°")
            TextViewBindingAdapter.setText(weather, hour24?.weather)
        }
        if (dirtyFlags and 0x58L != 0L) {
            updateLiveDataRegistration(3, vm?.humidityText)
            TextViewBindingAdapter.setText(humidity, vm?.humidityText?.value)
        }
        // Listeners depend only on the page, so they are rebuilt on a page change or a full
        // rebind; a null page sets null listeners.
        if (dirtyFlags and 0x60L != 0L) {
            // Each loop pass has its own i, so tab i calls selectTab(i + 1), the same 1-based
            // value the selection loop compares against.
            for (i in 0..2) ViewClickBinder.setOnClick(tabs[i], page?.let { View.OnClickListener { _ -> it.selectTab(i + 1) } })
            ViewClickBinder.setOnClick(city, page?.let {
                View.OnClickListener { _ -> ActivityLauncher(it).startFragment(CityManageFragment::class.java) }
            })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.imgShidu, 11)
            put(R.id.ivBack, 12)
            put(R.id.line1, 13)
            put(R.id.progressBar, 14)
            put(R.id.tvKongqi, 15)
            put(R.id.tvPb, 16)
            put(R.id.tvShidu, 17)
            put(R.id.tvTip, 18)
        }
    }
}
