/*
 * Binds the metro screen layout to a MetroFragment page, an AppViewModel and a MetroViewModel.
 * Setters and LiveData changes only record what changed as bits in mDirtyFlags and request a
 * rebind; executeBindings later reads those bits to refresh just the dependent views: text,
 * visibility and a Glide-loaded weather icon. Eight LiveData values are observed through local
 * field slots 0–7, and onFieldChange turns each change into its own dirty bit. Clicks on nine
 * views go through ClickCallback objects carrying source ids 1–9, which _internalCallbackOnClick
 * routes to the current page, while the VIP image uses OnClickListenerImpl. Every click branch
 * does nothing until a page has been set.
 */
package com.valroto.gjchuxing.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.welsalia.permission.AhzyPermissionKtx
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.velnerel.timebus.module.base.MYBaseFragment
import com.valroto.gjchuxing.module.metro.AppViewModel
import com.valroto.gjchuxing.module.metro.InterstitialAdAction
import com.valroto.gjchuxing.module.metro.LocationDeniedAction
import com.valroto.gjchuxing.module.metro.LocationGrantedAction
import com.valroto.gjchuxing.module.metro.LocationPermissions
import com.valroto.gjchuxing.module.metro.MetroFragment
import com.valroto.gjchuxing.module.metro.MetroViewModel
import com.valroto.gjchuxing.module.metro.SearchAdAction
import com.valroto.gjchuxing.module.metro.StationInputActivity
import com.valroto.gjchuxing.module.mine.vip.VipFragment
import toast.ToastUtil
import com.velnerel.timebus.generated.callback.OnClickListener as ClickCallback
import viewadapter.ViewClickBinder
import bindingadapter.ViewVisibilityBinder

/**
 * The 19-slot bindings array comes from mapBindings; slots 16, 17 and 18 are filled through
 * sViewsWithIds. The 8 passed up is the count of local observed fields, matching slots 0–7 used
 * with updateLiveDataRegistration and onFieldChange.
 */
class FragmentMetroBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : FragmentMetroBinding(
    bindingComponent,
    root,
    8,
    bindings[13] as Button,  // button
    bindings[17] as LinearLayout,
    bindings[18] as ImageView,
    bindings[15] as ImageView,
    bindings[12] as ConstraintLayout,  // layoutSp
    bindings[16] as LinearLayout,
    bindings[5] as ImageView,
    bindings[6] as WebView  // webView
), ClickCallback.Listener {
    /**
     * Created once on the first binding with a page and then reused; each rebind only swaps in the
     * current page through setValue.
     */
    private var mPageOnClickVipAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    /**
     * Bits: 0x1 temperatureText, 0x2 city, 0x4 weatherIcon, 0x8 ishow, 0x10 weatherText, 0x20
     * start, 0x40 showMap, 0x80 end, 0x100 page, 0x200 appModel, 0x400 viewModel, 0x800 full
     * rebind. The starting value of -1 sets every bit, and the init block then replaces it with
     * 0x800 through invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    private val mboundView0: FrameLayout
    private val mboundView1: TextView
    private val mboundView10: Button
    private val mboundView11: TextView
    private val mboundView14: TextView
    private val mboundView2: TextView
    private val mboundView3: QMUIRoundLinearLayout
    private val mboundView4: TextView
    private val mboundView7: QMUIRoundButton
    private val mboundView8: ImageView
    private val mboundView9: QMUIRoundButton

    /**
     * Built in init, each with a fixed source id that picks a branch in _internalCallbackOnClick;
     * the ids do not follow the field names, e.g. mCallback3 carries id 1 and mCallback11 carries
     * id 9.
     */
    private val mCallback11: View.OnClickListener
    private val mCallback6: View.OnClickListener
    private val mCallback9: View.OnClickListener
    private val mCallback5: View.OnClickListener
    private val mCallback8: View.OnClickListener
    private val mCallback4: View.OnClickListener
    private val mCallback10: View.OnClickListener
    private val mCallback7: View.OnClickListener
    private val mCallback3: View.OnClickListener

    /**
     * Public entry point: collects the layout's views from root, then hands them to the private
     * constructor, whose init block wires them up.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds)
    )

    /**
     * Returns false for an unknown id so the caller can tell the variable does not belong to this
     * layout; each known id is the same one its setter passes to notifyPropertyChanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (26 == variableId) {
            this.setPage(variable as MetroFragment?)
        } else if (1 == variableId) {
            this.setAppModel(variable as AppViewModel?)
        } else if (33 == variableId) {
            this.setViewModel(variable as MetroViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x100 is part of mask 0x900, so the next pass rewires only the VIP listener; the other
     * click branches read mPage when clicked, so they see a new page without needing a rebind.
     */
    override fun setPage(value: MetroFragment?) {
        this.mPage = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    /**
     * Bit 0x200 is in mask 0xa02, so the next pass moves the city observation from the old model's
     * LiveData to the new one's.
     */
    override fun setAppModel(value: AppViewModel?) {
        this.mAppModel = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Bit 0x400 appears in every 0xc.. mask, so a new view model re-registers and rereads all
     * seven of its LiveData fields in the next pass.
     */
    override fun setViewModel(value: MetroViewModel?) {
        this.mViewModel = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    /**
     * Each value starts as null, false or 0, so a view whose bit is set but whose source is
     * missing gets cleared rather than keeping old content.
     */
    override fun executeBindings() {
        var pageOnClickVipAndroidViewViewOnClickListener: OnClickListenerImpl? = null
        var androidDatabindingViewDataBindingSafeUnboxViewModelShowMap = false
        var androidDatabindingViewDataBindingSafeUnboxViewModelIsShow = false
        var javaLangStringViewModelEndValue: String? = null
        var appModelCity: String? = null
        var viewModelTemperatureText: String? = null
        var viewModelStartValue: String? = null
        var viewModelWeatherText: String? = null
        var androidDatabindingViewDataBindingSafeUnboxViewModelWeatherIcon = 0
        // Flags are taken and reset under the lock, so a change that arrives while views are being
        // updated sets a fresh bit and is handled in the following pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val page = mPage
        val appModel = mAppModel
        val viewModel = mViewModel
        // 0x900 means the page changed or a full rebind was asked for; both need the VIP listener
        // rebuilt.
        val dirtyFlags2 = dirtyFlags and 0x900L
        if (dirtyFlags2 != 0L && page != null) {
            var listener = mPageOnClickVipAndroidViewViewOnClickListener
            if (listener == null) {
                listener = OnClickListenerImpl()
                mPageOnClickVipAndroidViewViewOnClickListener = listener
            }
            pageOnClickVipAndroidViewViewOnClickListener = listener.setValue(page)
        }
        // 0xa02 covers a full rebind, a new appModel or a change to its city LiveData.
        val dirtyFlags3 = dirtyFlags and 0xa02L
        if (dirtyFlags3 != 0L) {
            val appModelCityLiveData = if (appModel != null) {
                appModel.city
            } else {
                null
            }
            // Passing null here drops any earlier observer in slot 1, so a cleared appModel stops
            // delivering city changes.
            updateLiveDataRegistration(1, appModelCityLiveData)
            if (appModelCityLiveData != null) {
                appModelCity = appModelCityLiveData.value
            }
        }
        // 0xcfd is the union of all view-model masks below; it leaves out 0x2 because city belongs
        // to appModel. For example, flags 0x20 enter this block but only the start branch runs.
        if ((dirtyFlags and 0xcfdL) != 0L) {
            if ((dirtyFlags and 0xc01L) != 0L) {
                val viewModelTemperatureTextLiveData =
                    if (viewModel != null) viewModel.temperatureText else null
                updateLiveDataRegistration(0, viewModelTemperatureTextLiveData)
                if (viewModelTemperatureTextLiveData != null) {
                    viewModelTemperatureText = viewModelTemperatureTextLiveData.value
                }
            }
            if ((dirtyFlags and 0xc04L) != 0L) {
                val viewModelWeatherIconLiveData =
                    if (viewModel != null) viewModel.weatherIcon else null
                updateLiveDataRegistration(2, viewModelWeatherIconLiveData)
                // safeUnbox turns a missing Int into 0, which is then what Glide is asked to load.
                androidDatabindingViewDataBindingSafeUnboxViewModelWeatherIcon =
                    ViewDataBinding.safeUnbox(if (viewModelWeatherIconLiveData != null) viewModelWeatherIconLiveData.value else null)
            }
            if ((dirtyFlags and 0xc08L) != 0L) {
                val viewModelIsShowLiveData =
                    if (viewModel != null) viewModel.ishow else null
                updateLiveDataRegistration(3, viewModelIsShowLiveData)
                // A null or unset ishow unboxes to false, which is then what setVisible gets for
                // layoutSp.
                androidDatabindingViewDataBindingSafeUnboxViewModelIsShow =
                    ViewDataBinding.safeUnbox(if (viewModelIsShowLiveData != null) viewModelIsShowLiveData.value else null)
            }
            if ((dirtyFlags and 0xc10L) != 0L) {
                val viewModelWeatherTextLiveData =
                    if (viewModel != null) viewModel.weatherText else null
                updateLiveDataRegistration(4, viewModelWeatherTextLiveData)
                if (viewModelWeatherTextLiveData != null) {
                    viewModelWeatherText = viewModelWeatherTextLiveData.value
                }
            }
            if ((dirtyFlags and 0xc20L) != 0L) {
                val viewModelStartLiveData =
                    if (viewModel != null) viewModel.start else null
                updateLiveDataRegistration(5, viewModelStartLiveData)
                if (viewModelStartLiveData != null) {
                    viewModelStartValue = viewModelStartLiveData.value
                }
            }
            if ((dirtyFlags and 0xc40L) != 0L) {
                val viewModelShowMapLiveData =
                    if (viewModel != null) viewModel.showMap else null
                updateLiveDataRegistration(6, viewModelShowMapLiveData)
                androidDatabindingViewDataBindingSafeUnboxViewModelShowMap =
                    ViewDataBinding.safeUnbox(if (viewModelShowMapLiveData != null) viewModelShowMapLiveData.value else null)
            }
            if ((dirtyFlags and 0xc80L) != 0L) {
                val viewModelEndLiveData =
                    if (viewModel != null) viewModel.end else null
                updateLiveDataRegistration(7, viewModelEndLiveData)
                if (viewModelEndLiveData != null) {
                    javaLangStringViewModelEndValue = viewModelEndLiveData.value
                }
            }
        }
        // Only a full rebind reattaches these listeners; the callbacks never change after init, so
        // later partial passes can skip them.
        if (dirtyFlags and 2048L != 0L) { // 0x800
            ViewClickBinder.setOnClick(button, this.mCallback10)
            ViewClickBinder.setOnClick(mboundView10, this.mCallback8)
            ViewClickBinder.setOnClick(mboundView11, this.mCallback9)
            ViewClickBinder.setOnClick(mboundView14, this.mCallback11)
            ViewClickBinder.setOnClick(mboundView3, this.mCallback3)
            ViewClickBinder.setOnClick(mboundView7, this.mCallback5)
            ViewClickBinder.setOnClick(mboundView8, this.mCallback6)
            ViewClickBinder.setOnClick(mboundView9, this.mCallback7)
            ViewClickBinder.setOnClick(weatherIconQmui, this.mCallback4)
        }
        // When the page is null, the listener stays null here, so the VIP image's click handler is
        // cleared instead of pointing at an old page.
        if (dirtyFlags2 != 0L) {
            ViewClickBinder.setOnClick(imgVip, pageOnClickVipAndroidViewViewOnClickListener)
        }
        if (dirtyFlags and 0xc08L != 0L) {
            ViewVisibilityBinder.setVisible(layoutSp, androidDatabindingViewDataBindingSafeUnboxViewModelIsShow)
        }
        // Each text update is gated by the same mask that loaded its value, so a view is written
        // only when its own LiveData or the model holding it changed.
        if (dirtyFlags and 0xc01L != 0L) {
            TextViewBindingAdapter.setText(mboundView1, viewModelTemperatureText)
        }
        if (dirtyFlags and 0xc10L != 0L) {
            TextViewBindingAdapter.setText(mboundView2, viewModelWeatherText)
        }
        if (dirtyFlags3 != 0L) {
            TextViewBindingAdapter.setText(mboundView4, appModelCity)
        }
        if (dirtyFlags and 0xc20L != 0L) {
            TextViewBindingAdapter.setText(mboundView7, viewModelStartValue)
        }
        if (dirtyFlags and 0xc80L != 0L) {
            TextViewBindingAdapter.setText(mboundView9, javaLangStringViewModelEndValue)
        }
        if (dirtyFlags and 0xc04L != 0L) {
            // The unboxed Int is passed to Glide as the model to load, and the same view is both
            // the Glide context and the target.
            Glide.with(weatherIconQmui).load(androidDatabindingViewDataBindingSafeUnboxViewModelWeatherIcon)
                .into(weatherIconQmui)
        }
        if (dirtyFlags and 0xc40L != 0L) {
            ViewVisibilityBinder.setVisible(webView, androidDatabindingViewDataBindingSafeUnboxViewModelShowMap)
        }
    }

    /**
     * True until the first executeBindings, since the flags start non-zero.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Setting 0x800 alone is enough for a full pass, because every mask used in executeBindings
     * includes that bit.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2048
        }
        requestRebind()
    }

    /**
     * Called when an observed LiveData in slot localFieldId changes; the cast per slot matches the
     * type registered for it in executeBindings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(
        localFieldId: Int,
        obj: Any,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return this.onChangeViewModelTemperatureText(
                obj as MutableLiveData<String>,
                fieldId
            )
            1 -> return this.onChangeAppModelCity(obj as MutableLiveData<String>, fieldId)
            2 -> return this.onChangeViewModelWeatherIcon(obj as MutableLiveData<Int>, fieldId)
            3 -> return this.onChangeViewModelIshow(obj as MutableLiveData<Boolean>, fieldId)
            4 -> return this.onChangeViewModelWeatherText(obj as MutableLiveData<String>, fieldId)
            5 -> return this.onChangeViewModelStart(obj as MutableLiveData<String>, fieldId)
            6 -> return this.onChangeViewModelShowMap(obj as MutableLiveData<Boolean>, fieldId)
            7 -> return this.onChangeViewModelEnd(obj as MutableLiveData<String>, fieldId)
        }
        return false
    }

    /**
     * Only a whole-object change (BR._all) marks city dirty, and true tells the caller a rebind is
     * needed; any other field id is ignored.
     */
    private fun onChangeAppModelCity(
        appModelCity: MutableLiveData<String>,
        fieldId: Int
    ): Boolean {
        if (fieldId == com.valroto.gjchuxing.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2
            }
            return true
        }
        return false
    }

    /**
     * Same pattern as the city handler, setting bit 0x1 so only mboundView1's text is refreshed.
     */
    private fun onChangeViewModelTemperatureText(
        temperatureText: MutableLiveData<String>,
        fieldId: Int
    ): Boolean {
        if (fieldId == com.valroto.gjchuxing.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 reloads the weather icon through Glide on the next pass.
     */
    private fun onChangeViewModelWeatherIcon(
        weatherIcon: MutableLiveData<Int>,
        fieldId: Int
    ): Boolean {
        if (fieldId == com.valroto.gjchuxing.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 recomputes layoutSp's visibility.
     */
    private fun onChangeViewModelIshow(
        ishow: MutableLiveData<Boolean>,
        fieldId: Int
    ): Boolean {
        if (fieldId == com.valroto.gjchuxing.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 refreshes mboundView2's text.
     */
    private fun onChangeViewModelWeatherText(
        weatherText: MutableLiveData<String>,
        fieldId: Int
    ): Boolean {
        if (fieldId == com.valroto.gjchuxing.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x20 refreshes the start station text on mboundView7.
     */
    private fun onChangeViewModelStart(
        start: MutableLiveData<String>,
        fieldId: Int
    ): Boolean {
        if (fieldId == com.valroto.gjchuxing.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x40 recomputes the web view's visibility.
     */
    private fun onChangeViewModelShowMap(
        showMap: MutableLiveData<Boolean>,
        fieldId: Int
    ): Boolean {
        if (fieldId == com.valroto.gjchuxing.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x80 refreshes the end station text on mboundView9.
     */
    private fun onChangeViewModelEnd(
        end: MutableLiveData<String>,
        fieldId: Int
    ): Boolean {
        if (fieldId == com.valroto.gjchuxing.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80
            }
            return true
        }
        return false
    }

    /**
     * Each branch reads mPage at click time and does nothing when it is null. Ids 1 and 9 refresh,
     * 2 shows an interstitial ad, 3 and 5 open station input, 4 swaps stations, 6 searches, 7
     * clears both stations and 8 asks for location permission.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        var page: MetroFragment?
        when (sourceId) {
            1 -> {
                page = mPage
                if (page != null) {
                    page.refresh()
                    return
                }
                return
            }
            2 -> {
                page = mPage
                if (page != null) {
                    val interstitialAdAction = InterstitialAdAction(page)
                    page.showInterstitialAd("interstitial_ad_home", interstitialAdAction)
                }
                return
            }
            3 -> {
                page = mPage
                if (page != null) {
                    // showMap doubles as the check for whether a location is available; if it is
                    // false or unset, a toast says location was not obtained and search is not
                    // possible.
                    if (page.mViewModel.showMap.value == true) {
                        val activity: FragmentActivity = page.requireActivity()
                        val inputStationLauncher: ActivityResultLauncher<Intent> = page.inputStationLauncher
                        val intent = Intent(activity, StationInputActivity::class.java)
                        // Type 1 marks the start station; id 5 sends type 2 for the end station,
                        // and the same launcher handles both results.
                        intent.putExtra("type", 1)
                        inputStationLauncher.launch(intent)
                        return
                    }
                    ToastUtil.show(page, "未获取到定位，无法搜索")
                    return
                }
                return
            }
            4 -> {
                page = mPage
                if (page != null) {
                    // swap start and end stations
                    val viewModel = page.mViewModel
                    val start = viewModel.start
                    val value = start.value
                    val end = viewModel.end
                    start.value = end.value
                    end.value = value ?: ""
                    return
                }
                return
            }
            5 -> {
                page = mPage
                if (page != null) {
                    if (page.mViewModel.showMap.value == true) {
                        val activity: FragmentActivity = page.requireActivity()
                        val inputStationLauncher: ActivityResultLauncher<Intent> = page.inputStationLauncher
                        val intent = Intent(activity, StationInputActivity::class.java)
                        intent.putExtra("type", 2)
                        inputStationLauncher.launch(intent)
                        return
                    }
                    ToastUtil.show(page, "未获取到定位，无法搜索")
                    return
                }
                return
            }
            6 -> {
                page = mPage
                // The ad-backed search runs only when both stations are non-null and non-empty;
                // otherwise the click does nothing, with no message.
                if (page != null && page.mViewModel.start.value != null) {
                    val start = page.mViewModel.start.value!!
                    if (start.isEmpty() || page.mViewModel.end.value == null) {
                        return
                    }
                    val end = page.mViewModel.end.value!!
                    if (end.isEmpty()) {
                        return
                    }
                    val searchAdAction = SearchAdAction(page)
                    page.showInterstitialAd("interstitial_ad_home", searchAdAction)
                }
                return
            }
            7 -> {
                page = mPage
                if (page != null) {
                    // Empty strings, not null, are written, so the search guard in id 6 fails on
                    // isEmpty.
                    page.mViewModel.start.value = ""
                    page.mViewModel.end.value = ""
                    return
                }
                return
            }
            8 -> {
                page = mPage
                if (page != null) {
                    val locationGrantedAction = LocationGrantedAction(page)
                    val locationDeniedAction = LocationDeniedAction(page)
                    // The message explains that location is needed to fetch the current city's
                    // weather; the granted and denied actions both receive the page, and which one
                    // runs depends on the user's answer.
                    AhzyPermissionKtx.requestPermission(
                        page,
                        "定位权限说明：\n需要定位权限获取位置，获取当前城市的天气信息",
                        LocationPermissions,
                        locationDeniedAction,
                        locationGrantedAction
                    )
                    return
                }
                return
            }
            9 -> {
                page = mPage
                if (page != null) {
                    page.refresh()
                    return
                }
                return
            }
            else -> return
        }
    }

    /**
     * Click listener for the VIP image that opens the VIP screen from the held page's activity.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: MetroFragment? = null

        override fun onClick(arg0: View) {
            VipFragment.VipLauncher.start(value!!.requireActivity())
        }

        /**
         * Returns null for a null page, so the caller ends up attaching no listener rather than
         * one with nothing to act on.
         */
        fun setValue(value: MetroFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }

    }


    /**
     * No included layouts; sViewsWithIds maps three view resource ids to binding slots 16, 17 and
     * 18 for views that mapBindings cannot find by binding tag.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131232337, 16)
            sViewsWithIds.put(2131231242, 17)
            sViewsWithIds.put(2131231374, 18)
        }
    }

    /**
     * Tags are cleared once the views are stored, so data binding's own markers do not stay on
     * them. Callbacks must exist before invalidateAll, since the first pass attaches them.
     */
    init {
        button.tag = null
        imgVip.tag = null
        layoutSp.tag = null
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.tag = null
        mboundView1 = bindings[1] as TextView
        mboundView1.tag = null
        mboundView10 = bindings[10] as Button
        mboundView10.tag = null
        mboundView11 = bindings[11] as TextView
        mboundView11.tag = null
        mboundView14 = bindings[14] as TextView
        mboundView14.tag = null
        mboundView2 = bindings[2] as TextView
        mboundView2.tag = null
        mboundView3 = bindings[3] as QMUIRoundLinearLayout
        mboundView3.tag = null
        mboundView4 = bindings[4] as TextView
        mboundView4.tag = null
        mboundView7 = bindings[7] as QMUIRoundButton
        mboundView7.tag = null
        mboundView8 = bindings[8] as ImageView
        mboundView8.tag = null
        mboundView9 = bindings[9] as QMUIRoundButton
        mboundView9.tag = null
        this.weatherIconQmui.tag = null
        webView.tag = null
        this.setRootTag(root)
        mCallback11 = ClickCallback(this, 9)
        mCallback6 = ClickCallback(this, 4)
        mCallback9 = ClickCallback(this, 7)
        mCallback5 = ClickCallback(this, 3)
        mCallback8 = ClickCallback(this, 6)
        mCallback4 = ClickCallback(this, 2)
        mCallback10 = ClickCallback(this, 8)
        mCallback7 = ClickCallback(this, 5)
        mCallback3 = ClickCallback(this, 1)
        invalidateAll()
    }
}
