/*
 * Binds the add-city temperature fragment's layout to an AddCityFragment page and its view model.
 * It shows the name from the view model's PcaCode LiveData in a location label, falling back to a
 * fixed message, and wires the search and update-location clicks. Setters and the single LiveData
 * observer OR bits into mDirtyFlags. executeBindings takes and clears these bits under a lock,
 * then refreshes the label or the click handlers as the bits require. The update-location listener
 * checks whether location is enabled before asking LocationHelper for permissions, using granted
 * and denied callbacks tied to the page.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.BR
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.valroto.gjchuxing.data.bean.PcaCode
import com.valroto.gjchuxing.module.base.PublicVm
import com.valroto.gjchuxing.module.temperature.add_city.AddCityDeniedCallback
import com.valroto.gjchuxing.module.temperature.add_city.AddCityFragment
import com.valroto.gjchuxing.module.temperature.add_city.AddCityGrantedCallback
import com.valroto.gjchuxing.module.temperature.add_city.AddCityVm
import com.valroto.gjchuxing.util.LocationHelper2
import toast.ToastUtil
import viewadapter.ViewClickBinder

class FragmentCityAddTempBindingImpl : FragmentCityAddTempBinding {
    /**
     * Cached search-area listener; setValue re-points it at the current page on each rebind.
     */
    private var mPageOnClickSearchAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    /**
     * Cached update-location listener, reused the same way.
     */
    private var mPageOnClickUpdateLocationAndroidViewViewOnClickListener: OnClickListenerImpl1? = null

    // 0x1: vm.mPcaCode, 0x2: vm, 0x8: page, 0x10: full rebind
    private var mDirtyFlags: Long = -0x1
    /**
     * Slots 0 to 3 are kept as private fields; the rebind updates the search container, the
     * update-location button and the location label.
     */
    private val rootFrame: FrameLayout
    private val searchContainer: QMUIRoundLinearLayout
    private val updateLocationButton: TextView
    private val locationText: TextView

    /**
     * Maps 6 slots, where sViewsWithIds puts text at slot 4 and list at slot 5, then delegates to
     * the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 6, sIncludes, sViewsWithIds
        )
    )

    /**
     * The RecyclerView from slot 5 and the TextView from slot 4 go to the base class. The 1 is the
     * count of observed LiveData slots, matching localFieldId 0 in onFieldChange.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        1,
        bindings[5] as RecyclerView?,
        bindings[4] as TextView?
    ) {
        this.rootFrame = bindings[0] as FrameLayout
        this.rootFrame.setTag(null)
        this.searchContainer = bindings[1] as QMUIRoundLinearLayout
        this.searchContainer.setTag(null)
        this.updateLocationButton = bindings[2] as TextView
        this.updateLocationButton.setTag(null)
        this.locationText = bindings[3] as TextView
        this.locationText.setTag(null)
        setRootTag(root)
        // Triggers the first full bind; mDirtyFlags stays nonzero until executeBindings runs.
        invalidateAll()
    }

    /**
     * True while any dirty bit awaits executeBindings, checked under the setters' lock.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * The full-rebind bit 0x10 is in both masks, 0x13 and 0x18, so the label and the listeners are
     * refreshed together.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * localFieldId 0 is the PcaCode LiveData registered in executeBindings.
     */
    public override fun onFieldChange(
        localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmMPcaCode(`object` as MutableLiveData<PcaCode>?, fieldId)
        }
        return false
    }

    /**
     * Only BR._all sets bit 0x1 and returns true; other field ids cause no rebind.
     */
    private fun onChangeVmMPcaCode(
        VmMPcaCode: MutableLiveData<PcaCode>?, fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Ids 35, 25 and 26 select vm, onclickAdd and page; an unknown id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            35 -> {
                setVm(variable as AddCityVm?)
            }
            25 -> {
                setOnclickAdd(variable as View.OnClickListener?)
            }
            26 -> {
                setPage(variable as AddCityFragment?)
            }
            else -> return false
        }
        return true
    }

    /**
     * Bit 0x2 is in the 0x13 mask, so the next pass re-reads and re-observes this vm's PcaCode.
     */
    override fun setVm(vm: AddCityVm?) {
        mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    override fun setOnclickAdd(onclickAdd: View.OnClickListener?) {
        // Stores the listener without setting a dirty bit or requesting a rebind.
        mOnclickAdd = onclickAdd
    }

    /**
     * Bit 0x8 is in the 0x18 mask, so the next pass re-points both listeners at this page.
     */
    override fun setPage(page: AddCityFragment?) {
        mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    /**
     * Copying and clearing the flags together under the lock keeps changes made during the pass
     * for a later pass.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val vm: PublicVm? = mVm
        val page: AddCityFragment? = mPage
        var VmMPcaCodeNameExIsNull = false
        var locationTextNameStr: String? = null
        val VmMPcaCodeNameEx: String?
        if (dirtyFlags and 0x13L != 0L) {
            val VmMPcaCode: LiveData<PcaCode>?
            if (vm != null) {
                VmMPcaCode = vm.mPcaCode
            } else {
                VmMPcaCode = null
            }
            // Moves slot-0 observation to this vm's mPcaCode, or removes it when vm is null.
            updateLiveDataRegistration(0, VmMPcaCode)
            val VmMPcaCodeGet: PcaCode?
            if (VmMPcaCode != null) {
                VmMPcaCodeGet = VmMPcaCode.value
            } else {
                VmMPcaCodeGet = null
            }
            if (VmMPcaCodeGet != null) {
                VmMPcaCodeNameEx = VmMPcaCodeGet.nameEx
            } else {
                VmMPcaCodeNameEx = null
            }
            // A null name at any step sets VmMPcaCodeNameExIsNull, which picks the fallback label
            // text below.
            if (VmMPcaCodeNameEx == null) {
                VmMPcaCodeNameExIsNull = true
            }
            dirtyFlags =
                if (VmMPcaCodeNameExIsNull) dirtyFlags or 0x40L else dirtyFlags or 0x20L
        } else {
            VmMPcaCodeNameEx = null
        }

        val searchClickListener: OnClickListenerImpl?
        val updateLocationClickListener: OnClickListenerImpl1?
        if (dirtyFlags and 0x18L != 0L && page != null) {
            var searchListener = mPageOnClickSearchAndroidViewViewOnClickListener
            if (searchListener == null) {
                searchListener = OnClickListenerImpl()
                mPageOnClickSearchAndroidViewViewOnClickListener = searchListener
            }
            searchClickListener = searchListener.setValue(page)
            var updateLocationListener = mPageOnClickUpdateLocationAndroidViewViewOnClickListener
            if (updateLocationListener == null) {
                updateLocationListener = OnClickListenerImpl1()
                mPageOnClickUpdateLocationAndroidViewViewOnClickListener = updateLocationListener
            }
            updateLocationClickListener = updateLocationListener.setValue(page)
        } else {
            updateLocationClickListener = null
            searchClickListener = null
        }

        if (dirtyFlags and 0x13L != 0L) {
            // With no name, the label gets the fixed fallback string; otherwise nameEx is shown as
            // is. For example, a vm whose LiveData holds no value yet shows the fallback.
            locationTextNameStr =
                if (VmMPcaCodeNameExIsNull) "\u6682\u65e0\u4f4d\u7f6e\u4fe1\u606f" else VmMPcaCodeNameEx
        }
        if (dirtyFlags and 0x18L != 0L) {
            ViewClickBinder.setOnClick(searchContainer, searchClickListener)
            ViewClickBinder.setOnClick(updateLocationButton, updateLocationClickListener)
        }
        if (dirtyFlags and 0x13L != 0L) {
            TextViewBindingAdapter.setText(locationText, locationTextNameStr)
        }
    }

    // Listener Stub Implementations
    class OnClickListenerImpl : View.OnClickListener {
        private var value: AddCityFragment? = null

        override fun onClick(view: View) {
            // Passes the clicked view through to the page's onClickSearch.
            value!!.onClickSearch(view)
        }

        fun setValue(value: AddCityFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }
    }

    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: AddCityFragment? = null

        override fun onClick(view: View) {
            val eventHandler = value!!
            // With location disabled, a toast is shown and no permission request is made.
            if (!LocationHelper2.isLocationEnabled) {
                ToastUtil.show(
                    eventHandler,
                    "\u5b9a\u4f4d\u5f00\u5173\u6682\u672a\u6253\u5f00\uff0c\u8bf7\u53bb\u6211\u7684\u9875\u9762\u6253\u5f00\uff01"
                )
            } else {
                val locationHelper = eventHandler.locationHelper
                // requireActivity throws if the fragment is not attached, and the permission
                // request needs the host activity.
                val activity: FragmentActivity = eventHandler.requireActivity()
                // The permission outcome goes to AddCityGrantedCallback or AddCityDeniedCallback,
                // both built around the same page.
                locationHelper.requestPermissions(
                    activity,
                    AddCityGrantedCallback(eventHandler),
                    AddCityDeniedCallback(eventHandler)
                )
            }
        }

        /**
         * Returns null for a null page so the caller unbinds the click handler.
         */
        fun setValue(value: AddCityFragment?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) null else this
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        /**
         * Assigns layout ids text and list to slots 4 and 5, after the four tagged views in slots
         * 0 to 3.
         */
        init {
            // views
            sViewsWithIds.put(R.id.text, 4)
            sViewsWithIds.put(R.id.list, 5)
        }
    }
}
