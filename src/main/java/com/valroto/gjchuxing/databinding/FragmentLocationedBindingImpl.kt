/*
 * Binds a home-screen layout to a HomeLocationedViewModel and a HomeLocationedFragment that
 * handles clicks. The private constructor takes the 36-slot view array from mapBindings, gives the
 * views that have base-class fields to the base class, and keeps the rest locally. The setters and
 * the LiveData callback only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those flags under a lock and refreshes only the view groups whose bits are set.
 * Click handling sits in small nested listener classes that are cached per binding and pointed at
 * the current fragment each time the click variable changes.
 */
package com.valroto.gjchuxing.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.util.ActivityLauncher
import com.welsalia.common.util.AdManager
import com.welsalia.permission.AhzyPermissionKtx
import com.velnerel.timebus.module.collect.CollectLineFragment
import com.valroto.gjchuxing.module.busline.BusLineFragment
import com.valroto.gjchuxing.module.city.CityListFragment
import com.valroto.gjchuxing.module.home.EnableBottomAndLocateAction
import com.valroto.gjchuxing.module.home.EnableTopAndLocateAction
import com.valroto.gjchuxing.module.home.HomeLocationedFragment
import com.valroto.gjchuxing.module.home.HomeLocationedViewModel
import com.valroto.gjchuxing.module.home.NoOpAction
import com.valroto.gjchuxing.module.home.NoOpAction2
import com.valroto.gjchuxing.module.home.OpenLocationSettingsPrompt
import com.valroto.gjchuxing.module.home.OpenLocationSettingsPrompt2
import com.valroto.gjchuxing.module.mine.vip.VipFragment
import bindingadapter.ViewVisibilityBinder
import com.valroto.gjchuxing.BR
import com.valroto.gjchuxing.R
import event.MessageEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil
import viewadapter.ViewClickBinder

/**
 * The 1 passed to the base constructor is the number of observable local fields, which matches the
 * single LiveData slot 0 used in executeBindings and onFieldChange; each values index below picks
 * the view stored in that slot.
 */
class FragmentLocationedBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    values: Array<Any?>
) : FragmentLocationedBinding(bindingComponent, root, 1,
    values[29] as ConstraintLayout?,
    values[35] as ConstraintLayout?,
    values[15] as TextView?,
    values[3] as TextView?,
    values[23] as TextView?,
    values[1] as LinearLayout?,
    values[9] as LinearLayout?,
    values[24] as TextView?,
    values[26] as TextView?,
    values[2] as TextView?,
    values[16] as ImageView?,
    values[27] as TextView?,
    values[5] as FrameLayout?,
    values[12] as FrameLayout?,
    values[11] as TextView?,
    values[17] as LinearLayout?,
    values[32] as LinearLayout?,
    values[34] as TextView?,
    values[30] as TextView?,
    values[31] as RecyclerView?,
    values[25] as TextView?,
    values[21] as TextView?,
    values[20] as TextView?,
    values[33] as TextView?,
    values[18] as TextView?,
    values[4] as TextView?,
    values[10] as ConstraintLayout?,
    values[28] as ImageView?,
    values[19] as LinearLayout?,
    values[22] as TextView?) {
    // bit 0: vm.spTop, bit 1: vm, bit 2: onClick, bit 3: full rebind
    private var mDirtyFlags: Long = -1

    /**
     * Root FrameLayout from slot 0; like the other mboundView fields, it has no base-class field
     * and is reachable only through this class.
     */
    private val mboundView0: FrameLayout

    /**
     * mboundView13, mboundView14, mboundView6 and mboundView7 all receive the same bus-line search
     * listener, while mboundView8 receives the OnClickListenerImpl one.
     */
    private val mboundView13: TextView

    private val mboundView14: Button

    private val mboundView6: TextView

    private val mboundView7: Button

    private val mboundView8: TextView
    /**
     * Listener instances are created lazily in the first pass that handles the click variable and
     * then reused; later passes only change the fragment they point at through setValue.
     */
    private var mOnClickChangeCitysAndroidViewViewOnClickListener: OnClickListenerImpl1? =
        null
    private var mOnClickOnClickChengeAndroidViewViewOnClickListener: OnClickListenerImpl? =
        null
    private var mOnClickOnClickVipAndroidViewViewOnClickListener: OnClickListenerImpl5? =
        null
    private var mOnClickOnCollectionKotlinJvmFunctionsFunction0: Function0Impl? =
        null
    private var mOnClickOnLocationActvAndroidViewViewOnClickListener: OnClickListenerImpl3? =
        null
    private var mOnClickOnLocationErrorAndroidViewViewOnClickListener: OnClickListenerImpl2? =
        null
    private var mOnClickSearchNearBusLineAndroidViewViewOnClickListener: OnClickListenerImpl4? =
        null

    /**
     * Clears the layout tags that mapBindings used to find the views, marks the root as bound, and
     * forces a first full rebind.
     */
    init {
        this.bottomLocationActv1.setTag(null)
        this.changeCityTv.setTag(null)
        this.containFl.setTag(null)
        this.containFl1.setTag(null)
        this.headerTitle.setTag(null)
        this.imgVip.setTag(null)
        this.linearLayout4.setTag(null)
        this.linearLayout41.setTag(null)
        this.locationErrorTv1.setTag(null)
        this.mboundView0 = values[0] as FrameLayout
        this.mboundView0.setTag(null)
        this.mboundView13 = values[13] as TextView
        this.mboundView13.setTag(null)
        this.mboundView14 = values[14] as Button
        this.mboundView14.setTag(null)
        this.mboundView6 = values[6] as TextView
        this.mboundView6.setTag(null)
        this.mboundView7 = values[7] as Button
        this.mboundView7.setTag(null)
        this.mboundView8 = values[8] as TextView
        this.mboundView8.setTag(null)
        this.textView5.setTag(null)
        this.top1.setTag(null)
        setRootTag(root)
        // Replaces the starting value of -1 with 8, so the first executeBindings runs every
        // section.
        invalidateAll()
    }

    /**
     * mapBindings walks the inflated tree into an array of 36 slots, finding some views by id
     * through sViewsWithIds and the others by their layout tags.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds)
    )

    override fun executeBindings() {
        // The flags are read and zeroed under the same lock the setters use, so a change that
        // arrives during binding sets fresh bits for another pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val vm = mVm
        val onClick = mOnClick
        var notVmSpTop = false
        var clickListenerPVmClickOnClickLocationActvAndroidViewViewOnClickListener3: OnClickListenerImpl3? = null
        val vmSpTopBoo: Boolean
        // Mask 11 covers the bits 1, 2 and 8: a topEnabled change, a new vm, or a full rebind. For
        // example, setVm leaves flags at 2; 2 and 11 is 2, so this block runs, while 2 and 12 is
        // 0, so the listener block is skipped.
        if (dirtyFlags and 11 != 0L) {
            val spTopValue = vm?.topEnabled
            // Registers the observer in local slot 0, so later LiveData updates come back through
            // onFieldChange case 0; with a null vm, null is passed for that slot.
            updateLiveDataRegistration(0, spTopValue)
            // safeUnbox turns a null vm, a null LiveData or an unset value into false, so by
            // default containFl is hidden and containFl1 and top1 are shown.
            vmSpTopBoo = ViewDataBinding.safeUnbox(spTopValue?.value)
            notVmSpTop = ViewDataBinding.safeUnbox(!vmSpTopBoo)
        } else {
            // This value is never read when mask 11 is clear, because the visibility block below
            // is skipped as well; the assignment only satisfies the val.
            vmSpTopBoo = false
        }
        var onClickOnCollectionListener: Function0Impl? = null
        var clickListenerPVmClickOnClickChengeAndroidViewViewOnClickListener5: OnClickListenerImpl? = null
        var clickListenerPVmClickChangeCitysAndroidViewViewOnClickListener1: OnClickListenerImpl1? = null
        var clickListenerPVmClickOnClickLocationErrorAndroidViewViewOnClickListener2: OnClickListenerImpl2? = null
        var clickListenerPVmClickSearchNearBusLineAndroidViewViewOnClickListener4: OnClickListenerImpl4? = null
        var clickListenerPVmClickOnClickVipAndroidViewViewOnClickListener5: OnClickListenerImpl5? = null
        // Mask 12 covers bits 4 and 8: a new onClick or a full rebind. With a null onClick, every
        // listener local stays null, and the block below then passes null for each view.
        if (dirtyFlags and 12 != 0L && onClick != null) {
            var property2 = mOnClickOnCollectionKotlinJvmFunctionsFunction0
            if (property2 == null) {
                property2 = Function0Impl()
                mOnClickOnCollectionKotlinJvmFunctionsFunction0 = property2
            }
            // setValue returns the same cached instance, now pointing at onClick, and that return
            // value is what the view receives.
            onClickOnCollectionListener = property2.setValue(onClick)
            var property3 = mOnClickOnClickChengeAndroidViewViewOnClickListener
            if (property3 == null) {
                property3 = OnClickListenerImpl()
                mOnClickOnClickChengeAndroidViewViewOnClickListener = property3
            }
            clickListenerPVmClickOnClickChengeAndroidViewViewOnClickListener5 = property3.setValue(onClick)
            var property4 = mOnClickChangeCitysAndroidViewViewOnClickListener
            if (property4 == null) {
                property4 = OnClickListenerImpl1()
                mOnClickChangeCitysAndroidViewViewOnClickListener = property4
            }
            clickListenerPVmClickChangeCitysAndroidViewViewOnClickListener1 = property4.setValue(onClick)
            var property5 = mOnClickOnLocationErrorAndroidViewViewOnClickListener
            if (property5 == null) {
                property5 = OnClickListenerImpl2()
                mOnClickOnLocationErrorAndroidViewViewOnClickListener = property5
            }
            clickListenerPVmClickOnClickLocationErrorAndroidViewViewOnClickListener2 = property5.setValue(onClick)
            var property6 = mOnClickOnLocationActvAndroidViewViewOnClickListener
            if (property6 == null) {
                property6 = OnClickListenerImpl3()
                mOnClickOnLocationActvAndroidViewViewOnClickListener = property6
            }
            clickListenerPVmClickOnClickLocationActvAndroidViewViewOnClickListener3 = property6.setValue(onClick)
            var property7 = mOnClickSearchNearBusLineAndroidViewViewOnClickListener
            if (property7 == null) {
                property7 = OnClickListenerImpl4()
                mOnClickSearchNearBusLineAndroidViewViewOnClickListener = property7
            }
            clickListenerPVmClickSearchNearBusLineAndroidViewViewOnClickListener4 = property7.setValue(onClick)
            var property8 = mOnClickOnClickVipAndroidViewViewOnClickListener
            if (property8 == null) {
                property8 = OnClickListenerImpl5()
                mOnClickOnClickVipAndroidViewViewOnClickListener = property8
            }
            clickListenerPVmClickOnClickVipAndroidViewViewOnClickListener5 = property8.setValue(onClick)
        }
        if (dirtyFlags and 12 != 0L) {
            // Each view gets the listener for its action, and some views share one instance:
            // headerTitle shares with changeCityTv, and mboundView6, 7, 13 and 14 share the
            // bus-line search listener.
            ViewClickBinder.setOnClick(
                this.bottomLocationActv1,
                clickListenerPVmClickOnClickLocationActvAndroidViewViewOnClickListener3
            )
            ViewClickBinder.setOnClick(
                this.changeCityTv,
                clickListenerPVmClickChangeCitysAndroidViewViewOnClickListener1
            )
            ViewClickBinder.setOnClick(
                this.headerTitle,
                clickListenerPVmClickChangeCitysAndroidViewViewOnClickListener1
            )
            ViewClickBinder.setOnClick(
                this.imgVip,
                clickListenerPVmClickOnClickVipAndroidViewViewOnClickListener5
            )
            ViewClickBinder.setOnClick(
                this.locationErrorTv1,
                clickListenerPVmClickOnClickLocationErrorAndroidViewViewOnClickListener2
            )
            ViewClickBinder.setOnClick(
                this.mboundView13,
                clickListenerPVmClickSearchNearBusLineAndroidViewViewOnClickListener4
            )
            ViewClickBinder.setOnClick(
                this.mboundView14,
                clickListenerPVmClickSearchNearBusLineAndroidViewViewOnClickListener4
            )
            ViewClickBinder.setOnClick(
                this.mboundView6,
                clickListenerPVmClickSearchNearBusLineAndroidViewViewOnClickListener4
            )
            ViewClickBinder.setOnClick(
                this.mboundView7,
                clickListenerPVmClickSearchNearBusLineAndroidViewViewOnClickListener4
            )
            ViewClickBinder.setOnClick(
                this.mboundView8,
                clickListenerPVmClickOnClickChengeAndroidViewViewOnClickListener5
            )
            ViewClickBinder.setOnClick(this.textView5, onClickOnCollectionListener)
        }
        // Visibility depends only on the vm flag, so changing onClick alone never reaches this
        // block.
        if (dirtyFlags and 11 != 0L) {
            ViewVisibilityBinder.setVisible(this.containFl, vmSpTopBoo)
            ViewVisibilityBinder.setVisible(this.containFl1, notVmSpTop)
            ViewVisibilityBinder.setVisible(this.top1, notVmSpTop)
        }
        // The ad rows use mask 8 alone, so shouldShowAd is asked only on a full rebind and not
        // when vm or onClick changes; a new ad state needs invalidateAll to show.
        if (dirtyFlags and 8 != 0L) {
            ViewVisibilityBinder.setVisible(this.linearLayout4, AdManager.shouldShowAd())
            ViewVisibilityBinder.setVisible(this.linearLayout41, AdManager.shouldShowAd())
        }
    }

    /**
     * Called through onFieldChange for slot 0. Only a BR._all notification counts; it sets the
     * value-1 bit, and returning true tells the base binding that the field changed so that it
     * schedules a rebind.
     */
    private fun onChangeVmSpTop(data: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
            return true
        }
    }

    /**
     * True while any bit, including the initial full-rebind bit, is still waiting for
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing: bit 8 alone is enough, because every section of
            // executeBindings tests a mask that includes 8.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, data: Any?, fieldId: Int): Boolean {
        // Only slot 0 exists, matching the single local field count given to the base constructor;
        // other slots report no change.
        return when (localFieldId) {
            0 -> {
                onChangeVmSpTop(data as MutableLiveData<Boolean>?, fieldId)
            }
            else -> false
        }
    }

    /**
     * Sets bit 4, so the next pass rebuilds only the listeners; 18 is the same variable id that
     * setVariable routes here.
     */
    override fun setOnClick(onClick: HomeLocationedFragment?) {
        mOnClick = onClick
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * Routes the generic variable ids 18 and 35 to the typed setters. A value of the wrong type
     * throws ClassCastException at the cast, and unknown ids return false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            18 -> {
                setOnClick(value as HomeLocationedFragment?)
            }
            35 -> {
                setVm(value as HomeLocationedViewModel?)
            }
            else -> return false
        }
        return true
    }

    /**
     * Sets bit 2, so the next pass registers the topEnabled observer again and recomputes
     * visibility.
     */
    override fun setVm(vm: HomeLocationedViewModel?) {
        mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps layout view ids to slots 17 to 35 of the values array; slots 0 to 16 are found
         * through their layout tags instead, and sIncludes is null because the layout has no
         * included layouts.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131232112, 17)
            sViewsWithIds.put(2131232494, 18)
            sViewsWithIds.put(2131232659, 19)
            sViewsWithIds.put(2131232483, 20)
            sViewsWithIds.put(2131232482, 21)
            sViewsWithIds.put(2131232660, 22)
            sViewsWithIds.put(2131231191, 23)
            sViewsWithIds.put(2131231234, 24)
            sViewsWithIds.put(2131232413, 25)
            sViewsWithIds.put(2131231302, 26)
            sViewsWithIds.put(2131231405, 27)
            sViewsWithIds.put(2131232658, 28)
            sViewsWithIds.put(2131231104, 29)
            sViewsWithIds.put(2131232201, 30)
            sViewsWithIds.put(2131232203, 31)
            sViewsWithIds.put(2131232113, 32)
            sViewsWithIds.put(2131232493, 33)
            sViewsWithIds.put(2131232154, 34)
            sViewsWithIds.put(2131231105, 35)
        }
    }

    /**
     * Each nested listener holds one fragment, and !! throws NullPointerException if it is clicked
     * before a non-null setValue. setValue returns null for a null fragment, so the view is handed
     * null instead of a listener.
     */
    class OnClickListenerImpl :
        View.OnClickListener {
        private var value: HomeLocationedFragment? = null

        fun setValue(value: HomeLocationedFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(view: View) {
            value!!
            // Posts MessageEvent(2) to the default EventBus; the fragment is only checked for null
            // and is not otherwise used.
            EventBus.getDefault().post(MessageEvent(2))
        }
    }

    class OnClickListenerImpl1 :
        View.OnClickListener {
        private var value: HomeLocationedFragment? = null

        fun setValue(value: HomeLocationedFragment?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(view: View) {
            val fragment = value!!
            // The interstitial is requested before the city check, so it is requested even when
            // the click then stops at the empty-title toast.
            fragment.showInterstitialAd("interstitial_ad_home")

            // An empty header title counts as no known city: a toast is shown and nothing is
            // launched.
            if (TextUtils.isEmpty(
                    fragment.mViewBinding.headerTitle.text.toString()
                )
            ) {
                ToastUtil.show(fragment, "当前城市信息为空")
                return
            }
            // Once past the guard, cityInfo must be non-null or !! throws; request code 1102 tells
            // this launch apart from the bus-line one.
            val city = fragment.cityInfo!!
            val launcher = ActivityLauncher(fragment)
            launcher.requestCode = 1102
            launcher.putExtra("intent_city_list_params", city)
            launcher.startFragment(CityListFragment::class.java)
        }
    }

    class OnClickListenerImpl2 :
        View.OnClickListener {
        private var value: HomeLocationedFragment? = null

        fun setValue(value: HomeLocationedFragment?): OnClickListenerImpl2? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(view: View) {
            val fragment = value!!
            // Asks for location permission with this rationale text and three action objects built
            // around the fragment; which of them runs is decided inside requestPermission.
            AhzyPermissionKtx.requestPermission(
                fragment,
                "定位权限说明：\n需要定位权限获取位置，获取当前城市的天气信息",
                NoOpAction2,
                OpenLocationSettingsPrompt2(
                    fragment
                ),
                EnableTopAndLocateAction(
                    fragment
                )
            )
        }
    }

    class OnClickListenerImpl3 :
        View.OnClickListener {
        private var value: HomeLocationedFragment? = null

        fun setValue(value: HomeLocationedFragment?): OnClickListenerImpl3? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(view: View) {
            val fragment = value!!
            // Same request as OnClickListenerImpl2, but with its own rationale text and the other
            // set of actions: NoOpAction, OpenLocationSettingsPrompt and
            // EnableBottomAndLocateAction.
            AhzyPermissionKtx.requestPermission(
                fragment,
                "定位权限说明：\n需要定位权限获取位置，用于获取当前城市的公交信息",
                NoOpAction,
                OpenLocationSettingsPrompt(
                    fragment
                ),
                EnableBottomAndLocateAction(
                    fragment
                )
            )
        }
    }

    class OnClickListenerImpl4 :
        View.OnClickListener {
        private var value: HomeLocationedFragment? = null

        fun setValue(value: HomeLocationedFragment?): OnClickListenerImpl4? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(view: View) {
            val fragment = value!!
            // Same empty-title guard as OnClickListenerImpl1, but this handler requests no
            // interstitial.
            if (TextUtils.isEmpty(
                    fragment.mViewBinding.headerTitle.text.toString()
                )
            ) {
                ToastUtil.show(fragment, "当前城市信息为空")
                return
            }
            val city = fragment.cityInfo!!
            // Once the title is non-empty, both cityInfo and currentLatLng must be set, or !!
            // throws before anything launches; request code 1101 tells this launch apart from the
            // city-list one.
            val latLng = fragment.currentLatLng!!
            val launcher = ActivityLauncher(fragment)
            launcher.requestCode = 1101
            launcher.putExtra("intent_lu_xian_bus_params", city)
            launcher.putExtra("intent_lu_xian_bus_lng", latLng)
            launcher.startFragment(BusLineFragment::class.java)
        }
    }

    class OnClickListenerImpl5 :
        View.OnClickListener {
        private var value: HomeLocationedFragment? = null

        override fun onClick(view: View) {
            val fragment = value!!
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            val activity = fragment.requireActivity()
            VipFragment.start(activity)
        }

        fun setValue(value: HomeLocationedFragment?): OnClickListenerImpl5? {
            this.value = value
            return if (value == null) null else this
        }
    }

    class Function0Impl :
        Function0<Unit> {
        private var value: HomeLocationedFragment? = null

        fun setValue(value: HomeLocationedFragment?): Function0Impl? {
            this.value = value
            return if (value == null) null else this
        }

        /**
         * Bound to textView5 through ViewClickBinder.setOnClick as a function rather than as
         * an OnClickListener.
         */
        override fun invoke() {
            // !! throws if this is invoked while no fragment is set; otherwise the fragment itself
            // is passed to start.
            CollectLineFragment.start(value!!)
        }
    }
}
