/*
 * Binds an 18-view layout to a MineFragment page and a MineViewModel. It shows the user's avatar,
 * nickname, VIP status and expiry, a version label that reacts to an update flag, and sections
 * whose visibility follows AdManager.isAdShown(). It also routes seven click targets to fragment
 * methods. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, adds branch bits derived from
 * the values it reads, and writes only the views whose inputs changed.
 */
package com.valroto.gjchuxing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import bindingadapter.ViewVisibilityBinder
import com.valroto.gjchuxing.BR
import com.welsalia.common.data.bean.User
import com.welsalia.common.util.AdManager
import com.anythink.nativead.api.ATNativeAdView
import com.velnerel.timebus.R
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.valroto.gjchuxing.module.mine.MineFragment
import com.valroto.gjchuxing.module.mine.MineViewModel
import viewadapter.ViewClickBinder

/**
 * Slots 3, 17 and 15 of the mapped view array are cast and handed to the base constructor; 2 is
 * the count of observable local fields, matching ids 0 and 1 used in onFieldChange.
 */
class FragmentMineBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) :
    FragmentMineBinding(component, view, 2, os[3] as QMUIRadiusImageView, os[17] as ATNativeAdView, os[15] as TextView) {
    // Bits: 0x1 oIsNeedUpdate, 0x2 oUser, 0x4 page, 0x8 viewModel, 0x10 full rebind
    private var mDirtyFlags: Long = -1
    /**
     * Each listener is created once on first need and then only re-pointed at the current page.
     * The same instance stays attached across rebinds.
     */
    private var mPageOnClickPrivacyListAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    private var mPageOnClickVipAndroidViewViewOnClickListener: OnClickListenerImpl1? = null
    private var mPageOnClickLoginAndroidViewViewOnClickListener: OnClickListenerImpl2? = null
    private var mPageOnClickContactAndroidViewViewOnClickListener: OnClickListenerImpl3? = null
    private var mPageOnClickAccountSettingAndroidViewViewOnClickListener: OnClickListenerImpl4? = null
    private var mPageOnClickFeedbackAndroidViewViewOnClickListener: OnClickListenerImpl5? = null
    private var mPageOnClickUpdateAndroidViewViewOnClickListener: OnClickListenerImpl6? = null
    /**
     * Views the layout marks for binding, taken by their slot index in the mapped array; the field
     * suffix is that index.
     */
    private val mboundView0: FrameLayout
    private val mboundView1: LinearLayout
    private val mboundView10: LinearLayout
    private val mboundView11: FrameLayout
    private val mboundView12: FrameLayout
    private val mboundView13: FrameLayout
    private val mboundView14: FrameLayout
    private val mboundView16: FrameLayout
    private val mboundView2: LinearLayout
    private val mboundView4: TextView
    private val mboundView5: TextView
    private val mboundView6: FrameLayout
    private val mboundView7: TextView
    private val mboundView8: TextView
    private val mboundView9: TextView

    /**
     * mapBindings fills 18 slots: tagged views by their tag index, and nativeAdView by the
     * id-to-slot table in the companion object.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 18, sIncludes, sViewsWithIds)
    )

    init {
        // Clearing the tag removes the marker mapBindings used to find each view, so the view's
        // tag is left free.
        ivHead.setTag(null)
        mboundView0 = os[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView1 = os[1] as LinearLayout
        mboundView1.setTag(null)
        mboundView10 = os[10] as LinearLayout
        mboundView10.setTag(null)
        mboundView11 = os[11] as FrameLayout
        mboundView11.setTag(null)
        mboundView12 = os[12] as FrameLayout
        mboundView12.setTag(null)
        mboundView13 = os[13] as FrameLayout
        mboundView13.setTag(null)
        mboundView14 = os[14] as FrameLayout
        mboundView14.setTag(null)
        mboundView16 = os[16] as FrameLayout
        mboundView16.setTag(null)
        mboundView2 = os[2] as LinearLayout
        mboundView2.setTag(null)
        mboundView4 = os[4] as TextView
        mboundView4.setTag(null)
        mboundView5 = os[5] as TextView
        mboundView5.setTag(null)
        mboundView6 = os[6] as FrameLayout
        mboundView6.setTag(null)
        mboundView7 = os[7] as TextView
        mboundView7.setTag(null)
        mboundView8 = os[8] as TextView
        mboundView8.setTag(null)
        mboundView9 = os[9] as TextView
        mboundView9.setTag(null)
        versionTv.setTag(null)
        // Registers this binding on the root view so it can be looked up from the view later.
        setRootTag(view)
        // Schedules the first full bind; every view-writing branch runs on it because bit 0x10 is
        // in each mask.
        invalidateAll()
    }

    /**
     * Replacing the flags with 0x10 (not OR-ing) is enough, because 0x10 alone satisfies every
     * mask executeBindings tests.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16
        }
        requestRebind()
    }

    /**
     * Any bit left set, including derived branch bits, counts as pending until executeBindings
     * clears them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Local id 0 is the update flag LiveData and id 1 the user LiveData, as registered in
     * executeBindings. Unknown ids return false and leave the flags untouched.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelOIsNeedUpdate(`object` as MutableLiveData<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeViewModelOUser(`object` as MutableLiveData<User>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only a whole-object change (BR._all) marks bit 0x1. Returning true lets the base class
     * schedule a rebind; any other field id is ignored.
     */
    private fun onChangeViewModelOIsNeedUpdate(
        VMOIsNeedUpdate: MutableLiveData<Boolean>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Same rule as for the update flag, but it marks bit 0x2 so only user-dependent views are
     * rewritten.
     */
    private fun onChangeViewModelOUser(
        VMOUser: MutableLiveData<User>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * 26 is the id setVariable routes here. Bit 0x4 only rewires click listeners, since no text or
     * visibility mask includes it.
     */
    override fun setPage(page: MineFragment?) {
        this.mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    /**
     * Bit 0x8 appears in both the 0x19 and 0x1A masks, so a new view model re-reads both LiveData
     * fields and re-registers their observers.
     */
    override fun setViewModel(viewModel: MineViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    /**
     * Returns false for any id other than 26 or 33, which lets callers know the variable belongs
     * to no setter here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (26 == variableId) {
            setPage(variable as MineFragment?)
        } else {
            if (33 != variableId) {
                return false
            }
            setViewModel(variable as MineViewModel?)
        }
        return true
    }

    public override fun executeBindings() {
        var handleClickAccountSettingAndroidViewViewOnClickListener: OnClickListenerImpl4? = null
        var handleClickUpdateAndroidViewViewOnClickListener3: OnClickListenerImpl6? = null
        var handleClickFeedbackAndroidViewViewOnClickListener2: OnClickListenerImpl5? = null
        var handleClickVipAndroidViewViewOnClickListener1: OnClickListenerImpl1? = null
        var handleClickContactAndroidViewViewOnClickListener: OnClickListenerImpl3? = null
        var handleClickLoginAndroidViewViewOnClickListener: OnClickListenerImpl2? = null
        var handleClickPrivacyListAndroidViewViewOnClickListener: OnClickListenerImpl? = null
        // Taking and zeroing the flags in one locked step means a change arriving mid-bind sets
        // fresh bits and triggers another pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val page: MineFragment? = mPage
        val viewModel: MineViewModel? = mViewModel
        // 0x14 is page or full rebind. For example, a view-model-only change (0x8) gives 0, so
        // listeners are neither rebuilt nor reattached.
        val flag1: Long = dirtyFlags and 0x14L
        if (flag1 != 0L) {
            // With a null page the handle variables stay null, so the click targets below are
            // given null listeners.
            if (page != null) {
                handleClickPrivacyListAndroidViewViewOnClickListener =
                    (if (mPageOnClickPrivacyListAndroidViewViewOnClickListener == null) {
                        mPageOnClickPrivacyListAndroidViewViewOnClickListener = OnClickListenerImpl()
                        mPageOnClickPrivacyListAndroidViewViewOnClickListener
                    } else mPageOnClickPrivacyListAndroidViewViewOnClickListener)!!.setValue(page)
                handleClickVipAndroidViewViewOnClickListener1 =
                    (if (mPageOnClickVipAndroidViewViewOnClickListener == null) {
                        mPageOnClickVipAndroidViewViewOnClickListener = OnClickListenerImpl1()
                        mPageOnClickVipAndroidViewViewOnClickListener
                    } else mPageOnClickVipAndroidViewViewOnClickListener)!!.setValue(page)
                handleClickLoginAndroidViewViewOnClickListener =
                    (if (mPageOnClickLoginAndroidViewViewOnClickListener == null) {
                        mPageOnClickLoginAndroidViewViewOnClickListener = OnClickListenerImpl2()
                        mPageOnClickLoginAndroidViewViewOnClickListener
                    } else mPageOnClickLoginAndroidViewViewOnClickListener)!!.setValue(page)
                handleClickContactAndroidViewViewOnClickListener =
                    (if (mPageOnClickContactAndroidViewViewOnClickListener == null) {
                        mPageOnClickContactAndroidViewViewOnClickListener = OnClickListenerImpl3()
                        mPageOnClickContactAndroidViewViewOnClickListener
                    } else mPageOnClickContactAndroidViewViewOnClickListener)!!.setValue(page)
                handleClickAccountSettingAndroidViewViewOnClickListener =
                    (if (mPageOnClickAccountSettingAndroidViewViewOnClickListener == null) {
                        mPageOnClickAccountSettingAndroidViewViewOnClickListener = OnClickListenerImpl4()
                        mPageOnClickAccountSettingAndroidViewViewOnClickListener
                    } else mPageOnClickAccountSettingAndroidViewViewOnClickListener)!!.setValue(page)
                handleClickFeedbackAndroidViewViewOnClickListener2 =
                    (if (mPageOnClickFeedbackAndroidViewViewOnClickListener == null) {
                        mPageOnClickFeedbackAndroidViewViewOnClickListener = OnClickListenerImpl5()
                        mPageOnClickFeedbackAndroidViewViewOnClickListener
                    } else mPageOnClickFeedbackAndroidViewViewOnClickListener)!!.setValue(page)
                handleClickUpdateAndroidViewViewOnClickListener3 =
                    (if (mPageOnClickUpdateAndroidViewViewOnClickListener == null) {
                        mPageOnClickUpdateAndroidViewViewOnClickListener = OnClickListenerImpl6()
                        mPageOnClickUpdateAndroidViewViewOnClickListener
                    } else mPageOnClickUpdateAndroidViewViewOnClickListener)!!.setValue(page)
            }
        }
        // 0x1A covers user, view model and full rebind, the same inputs as the user block below
        // that reads the 0x100 branch.
        if ((dirtyFlags and 0x1AL) != 0L) {
            // 0x100 enables the VIP hint branch, 0x80 skips it
            if (AdManager.isAdShown()) {
                dirtyFlags = dirtyFlags or 0x100L
            } else {
                dirtyFlags = dirtyFlags or 0x80L
            }
        }
        var oIsNeedUpdateGetValue = false
        var versionTextColor = 0
        var oUserGetValue: User? = null
        var oUserIsNull = false
        var oUserGetStatus = false
        var oUserGetAvatarUrl: String? = null
        var oUserGetStatusTitle: String? = null
        // 0x1B is the union of the update-flag mask 0x19 and the user mask 0x1A; it skips both
        // reads on a page-only change.
        if ((dirtyFlags and 0x1BL) != 0L) {
            if ((dirtyFlags and 0x19L) != 0L) {
                val oIsNeedUpdate = viewModel?.oIsNeedUpdate
                // Re-registering on every pass swaps the observer to the current view model's
                // LiveData, or drops it when the view model is null.
                updateLiveDataRegistration(0, oIsNeedUpdate)
                // A null view model or null value unboxes to false. That selects bit 0x200 and the
                // gray color.
                oIsNeedUpdateGetValue = safeUnbox(oIsNeedUpdate?.value)
                if (oIsNeedUpdateGetValue) {
                    dirtyFlags = dirtyFlags or 0x400L or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L or 0x2000L
                }
                // Red when an update is flagged, gray otherwise; the color is applied to versionTv
                // only under mask 0x19.
                versionTextColor =
                    getColorFromResource(
                        versionTv,
                        if (oIsNeedUpdateGetValue) R.color.qmui_config_color_red else R.color.text_color_gray
                    )
            }
            if ((dirtyFlags and 0x1AL) != 0L) {
                val oUser = viewModel?.oUser
                updateLiveDataRegistration(1, oUser)
                oUserGetValue = oUser?.value
                // 0x40 marks a missing user and later forces the fixed login prompt; 0x20 allows
                // the nickname read.
                oUserIsNull = oUserGetValue == null
                if (oUserIsNull) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                // With no user, status stays false and the avatar URL stays null. That selects the
                // non-VIP texts and passes a null URL to the image loader.
                if (oUserGetValue != null) {
                    oUserGetStatus = oUserGetValue.mStatus
                    oUserGetAvatarUrl = oUserGetValue.avatarUrl
                }
                if (oUserGetStatus) {
                    dirtyFlags = dirtyFlags or 0x1000L or 0x10000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800L or 0x8000L
                }
                oUserGetStatusTitle =
                    if (oUserGetStatus) "尊贵的VIP会员" else "开通会员升级尊享版"
            }
        }
        // The hint shows only when the ad branch bit was set and the user is not VIP. Without
        // 0x100 it starts false.
        var showVipHint = if ((dirtyFlags and 0x100L) != 0L) !oUserGetStatus else false
        var oUserGetExpireTimeSubstring0100Concat: String? = null
        // Only the first ten characters of expireTime (the date) are kept.
        if ((dirtyFlags and 0x1000L) != 0L) {
            // Bit 0x1000 is set only for a VIP user, so the expiry line is built only then. A null
            // expireTime becomes empty and yields just the fixed prefix and suffix.
            val oUserGetExpireTime: String? = oUserGetValue?.expireTime
            oUserGetExpireTimeSubstring0100Concat =
                "会员到期时间：" + oUserGetExpireTime.orEmpty().take(10) + "到期"
        }
        // The view model's own version text is used only when no update is flagged (0x200). With a
        // flagged update it is replaced below by fixed text.
        var versionText: String? =
            if ((dirtyFlags and 0x200L) != 0L && viewModel != null) viewModel.versionText else null
        // The nickname is read only for a present user (0x20); a null user leaves it null until
        // the prompt below.
        var oUserGetNickName: String? =
            if ((dirtyFlags and 0x20L) != 0L && oUserGetValue != null) oUserGetValue.nickName else null
        // When no user-related bit is dirty, all user texts are nulled, but they are written to
        // views only under this same mask, so stale views are not touched.
        val flag5: Long = dirtyFlags and 0x1AL
        if (flag5 != 0L) {
            if (oUserIsNull) {
                oUserGetNickName = "立即登录"
            }
            // AdManager is queried again here, so the hint is hidden whenever ads are not shown at
            // this moment.
            if (!AdManager.isAdShown()) {
                showVipHint = false
            }
            // For non-VIP users the expiry line becomes a fixed upsell text, overriding the null
            // left by the skipped 0x1000 branch.
            if (!oUserGetStatus) {
                oUserGetExpireTimeSubstring0100Concat = "开通会员畅享无限解压、压缩权益"
            }
        } else {
            oUserGetExpireTimeSubstring0100Concat = null
            oUserGetNickName = null
            showVipHint = false
        }
        val flag3: Long = dirtyFlags and 0x19L
        if (flag3 != 0L) {
            // A flagged update replaces the version text with fixed text. Otherwise the value read
            // under 0x200 (possibly null) is kept.
            if (oIsNeedUpdateGetValue) {
                versionText = "应用有更新"
            }
        } else {
            versionText = null
        }
        if (flag5 != 0L) {
            // The avatar URL may be null; the third argument is a drawable resolved from a fixed
            // resource id against ivHead's context.
            ViewVisibilityBinder.loadImage(
                ivHead,
                oUserGetAvatarUrl,
                AppCompatResources.getDrawable(ivHead.context, 2131165955),
                null
            )
            TextViewBindingAdapter.setText(mboundView4, oUserGetNickName)
            // The VIP-only view and the status title both follow mStatus, so they change together.
            ViewVisibilityBinder.setVisible(mboundView5, oUserGetStatus)
            TextViewBindingAdapter.setText(mboundView7, oUserGetStatusTitle)
            TextViewBindingAdapter.setText(mboundView8, oUserGetExpireTimeSubstring0100Concat)
            ViewVisibilityBinder.setVisible(mboundView9, showVipHint)
        }
        // These visibility and corner settings run only on a full rebind. A later change in
        // AdManager.isAdShown() is not reflected until invalidateAll is called again.
        if ((dirtyFlags and 0x10L) != 0L) {
            ViewVisibilityBinder.setVisible(mboundView1, AdManager.isAdShown())
            ViewClickBinder.setCornerRadius(10.0f, mboundView10)
            ViewVisibilityBinder.setVisible(mboundView10, AdManager.isAdShown())
            ViewVisibilityBinder.setVisible(mboundView16, AdManager.isAdShown())
            // INVISIBLE keeps this view's layout space when ads are off, unlike the other three
            // visibility calls here.
            ViewVisibilityBinder.setVisibleOrHide(mboundView6, AdManager.isAdShown(), View.INVISIBLE)
            ViewClickBinder.setCornerRadius(20.0f, mboundView9)
        }
        // Reassigns all seven targets together, so a page change, including to null, updates every
        // click handler in one pass.
        if (flag1 != 0L) {
            ViewClickBinder.setOnClick(mboundView11, handleClickContactAndroidViewViewOnClickListener)
            ViewClickBinder.setOnClick(mboundView12, handleClickFeedbackAndroidViewViewOnClickListener2)
            ViewClickBinder.setOnClick(mboundView13, handleClickPrivacyListAndroidViewViewOnClickListener)
            ViewClickBinder.setOnClick(mboundView14, handleClickUpdateAndroidViewViewOnClickListener3)
            ViewClickBinder.setOnClick(mboundView16, handleClickAccountSettingAndroidViewViewOnClickListener)
            ViewClickBinder.setOnClick(mboundView2, handleClickLoginAndroidViewViewOnClickListener)
            ViewClickBinder.setOnClick(mboundView6, handleClickVipAndroidViewViewOnClickListener1)
        }
        // Text and color are written together so the label never shows a new state in an old
        // color.
        if (flag3 != 0L) {
            TextViewBindingAdapter.setText(versionTv, versionText)
            versionTv.setTextColor(versionTextColor)
        }
    }

    /**
     * Holds one page reference and forwards clicks to it. onClick uses non-null assertions, so it
     * requires a prior setValue with a non-null page and a non-null view.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: MineFragment? = null
        /**
         * Returning null for a null page lets the caller pass no listener while still keeping this
         * instance for reuse.
         */
        fun setValue(value: MineFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View?) {
            this.value!!.onClickPrivacyList(arg0!!)
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, forwarding to onClickVip.
     */
    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View?) {
            this.value!!.onClickVip(arg0!!)
        }
    }

    /**
     * Same pattern, forwarding to onClickLogin.
     */
    class OnClickListenerImpl2 : View.OnClickListener {
        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl2? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View?) {
            this.value!!.onClickLogin(arg0!!)
        }
    }

    /**
     * Same pattern, forwarding to onClickContact.
     */
    class OnClickListenerImpl3 : View.OnClickListener {
        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl3? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View?) {
            this.value!!.onClickContact(arg0!!)
        }
    }

    /**
     * Same pattern, forwarding to onClickAccountSetting.
     */
    class OnClickListenerImpl4 : View.OnClickListener {
        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl4? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View?) {
            this.value!!.onClickAccountSetting(arg0!!)
        }
    }

    /**
     * Same pattern, forwarding to onClickFeedback.
     */
    class OnClickListenerImpl5 : View.OnClickListener {
        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl5? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View?) {
            this.value!!.onClickFeedback(arg0!!)
        }
    }

    /**
     * Same pattern, forwarding to onClickUpdate.
     */
    class OnClickListenerImpl6 : View.OnClickListener {
        private var value: MineFragment? = null
        fun setValue(value: MineFragment?): OnClickListenerImpl6? {
            this.value = value
            return if (value == null) null else this
        }

        override fun onClick(arg0: View?) {
            this.value!!.onClickUpdate(arg0!!)
        }
    }

    companion object {
        /**
         * Null means the layout has no included layouts to map.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Only nativeAdView is located by id; it lands in slot 17, the index the constructor
            // passes to the base class.
            sViewsWithIds.put(R.id.nativeAdView, 17)
        }
    }

}
