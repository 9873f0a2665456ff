/*
 * Binds the bus-line search fragment's layout to a BusLineFragment page and a BusLineViewModel. It
 * shows either an empty view or the results list, depending on the view model's loading LiveData,
 * and wires the back and search click handlers. Setters and the LiveData callback only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and refreshes only the views whose bits are set. Each of the two click listeners is
 * created once, cached in a field, and re-pointed at the current page on every rebind that touches
 * the page.
 */
package com.valroto.gjchuxing.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.coroutine.onSuccess
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.busline.BusLineFragment
import com.valroto.gjchuxing.module.busline.BusLineViewModel
import com.valroto.gjchuxing.module.busline.handleSearchResult
import com.valroto.gjchuxing.module.busline.searchBusLines
import bindingadapter.ViewVisibilityBinder
import com.valroto.gjchuxing.BR
import toast.ToastUtil
import viewadapter.ViewClickBinder

class FragmentBusLineBindingImpl : FragmentBusLineBinding {
    /**
     * Cached back-button listener: it is reused across rebinds, so setValue only swaps the page it
     * calls into.
     */
    private var mPage1OnBusLineBackAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    /**
     * Cached search listener, reused in the same way as the back listener.
     */
    private var mPage1SearchBusLineAndroidViewViewOnClickListener: OnClickListenerImpl1? = null

    // 0x1: viewModel.isShow, 0x2: page1, 0x4: viewModel, 0x8: full rebind
    private var mDirtyFlags: Long = -0x1
    /**
     * Held here as fields, read by index from the mapped bindings array, rather than handed to the
     * super constructor.
     */
    private val rootLayout: LinearLayout
    private val backContainer: FrameLayout

    /**
     * Maps the 12 view slots under root into an array, with sViewsWithIds placing the id-bearing
     * views at slots 5 to 11, then delegates to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 12, sIncludes, sViewsWithIds
        )
    )

    /**
     * Passes the slot views to the base class in its parameter order. The 1 is the count of
     * observed LiveData slots, matching localFieldId 0, which is the only one handled in
     * onFieldChange.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        1,
        bindings[8] as FrameLayout?,
        bindings[4] as LinearLayout?,
        bindings[6] as ImageView?,
        bindings[7] as TextView?,
        bindings[9] as EditText?,
        bindings[3] as RecyclerView?,
        bindings[10] as LinearLayout?,
        bindings[11] as RecyclerView?,
        bindings[2] as AppCompatButton?,
        bindings[5] as LinearLayout?
    ) {
        // Clearing the tags removes the binding markers the layout views carried now that they are
        // mapped.
        this.empty.setTag(null)
        this.rootLayout = bindings[0] as LinearLayout
        this.rootLayout.setTag(null)
        this.backContainer = bindings[1] as FrameLayout
        this.backContainer.setTag(null)
        this.recyclerView.setTag(null)
        this.searchResultBtn.setTag(null)
        setRootTag(root)
        // Schedules the first full bind; until it runs, mDirtyFlags is nonzero, so
        // hasPendingBindings reports true.
        invalidateAll()
    }

    /**
     * Reports true while any dirty bit is waiting for executeBindings; it reads under the same
     * lock the setters use.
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
     * Replaces the flags with the full-rebind bit 0x8 rather than ORing it in. Every mask in
     * executeBindings (0xD, 0xA, 0x8) includes this bit, so all bound views refresh.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * localFieldId 0 is the slot that executeBindings registers for the view model's loading
     * LiveData.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsShow(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        return false
    }

    /**
     * Only a BR._all notification marks bit 0x1; any other fieldId returns false, so no rebind
     * follows.
     */
    private fun onChangeViewModelIsShow(
        ModelIsShow: MutableLiveData<Boolean>?, fieldId: Int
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
     * Ids 27 and 33 select the page and the view model; any other id returns false to tell the
     * caller it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            27 -> {
                setPage1(variable as BusLineFragment?)
            }
            33 -> {
                setViewModel(variable as BusLineViewModel?)
            }
            else -> return false
        }
        return true
    }

    /**
     * Bit 0x2 falls in the 0xA mask, so the next pass rebuilds both click listeners for this page.
     */
    override fun setPage1(page: BusLineFragment?) {
        mPage1 = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Bit 0x4 falls in the 0xD mask, so the next pass re-reads loading from this view model and
     * re-registers its observer.
     */
    override fun setViewModel(viewModel: BusLineViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    /**
     * Flags are copied and cleared together under the lock, so a change arriving mid-pass sets
     * fresh bits and triggers another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val page: BusLineFragment? = mPage1
        val viewModel: BusLineViewModel? = mViewModel

        val backClickListener: OnClickListenerImpl?
        val searchClickListener: OnClickListenerImpl1?
        if (dirtyFlags and 0xAL != 0L && page != null) {
            var backListener = mPage1OnBusLineBackAndroidViewViewOnClickListener
            if (backListener == null) {
                backListener = OnClickListenerImpl()
                mPage1OnBusLineBackAndroidViewViewOnClickListener = backListener
            }
            backClickListener = backListener.setValue(page)
            var searchListener = mPage1SearchBusLineAndroidViewViewOnClickListener
            if (searchListener == null) {
                searchListener = OnClickListenerImpl1()
                mPage1SearchBusLineAndroidViewViewOnClickListener = searchListener
            }
            searchClickListener = searchListener.setValue(page)
        } else {
            searchClickListener = null
            backClickListener = null
        }

        // infoEmpty holds the loading value and the list visibility is its negation. For example,
        // loading true makes empty visible and hides recyclerView. A null view model or null value
        // unboxes to false, which hides empty and shows the list.
        var infoEmpty = false
        val intViewModelIsShowGetSafeUnbox: Boolean
        if (dirtyFlags and 0xDL != 0L) {
            val viewModelGetIsShow: LiveData<Boolean>?
            if (viewModel != null) {
                viewModelGetIsShow = viewModel.loading
            } else {
                viewModelGetIsShow = null
            }
            // Moves slot-0 observation to the current view model's loading LiveData, or drops it
            // when there is none, so onFieldChange tracks the right source.
            updateLiveDataRegistration(0, viewModelGetIsShow)
            infoEmpty = safeUnbox(viewModelGetIsShow?.value)
            intViewModelIsShowGetSafeUnbox = safeUnbox(!infoEmpty)
        } else {
            intViewModelIsShowGetSafeUnbox = false
        }

        if (dirtyFlags and 0xDL != 0L) {
            ViewVisibilityBinder.setVisible(empty, infoEmpty)
            ViewVisibilityBinder.setVisible(recyclerView, intViewModelIsShowGetSafeUnbox)
        }
        if (dirtyFlags and 0xAL != 0L) {
            ViewClickBinder.setOnClick(backContainer, backClickListener)
            ViewClickBinder.setOnClick(searchResultBtn, searchClickListener)
        }
        // The 30f corner radius never changes, so it is applied only on a full rebind.
        if (dirtyFlags and 0x8L != 0L) {
            ViewClickBinder.setCornerRadius(
                30.0f,
                searchResultBtn
            )
        }
    }

    // Listener Stub Implementations
    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: BusLineFragment? = null

        override fun onClick(view: View) {
            // value is non-null whenever this listener is attached, because setValue hands back
            // null for a null page.
            val eventHandler = value!!
            val searchKeyWords =
                eventHandler.mViewBinding.inputContentEt.text.toString().trim()
            // Blank or whitespace-only input shows a toast and skips both the ad and the search.
            if (TextUtils.isEmpty(searchKeyWords)) {
                ToastUtil.show(eventHandler, "\u8bf7\u8f93\u5165\u516c\u4ea4\u7ebf\u8def")
            } else {
                // The ad is shown before the search starts. The search result is then passed to
                // handleSearchResult through onSuccess.
                eventHandler.showInterstitialAd("interstitial_ad_home")
                val viewModel = eventHandler.mViewModel
                // executeWithPageState runs searchBusLines with the trimmed keywords, and
                // handleSearchResult gets the result only through onSuccess.
                viewModel.executeWithPageState(block = { viewModel.searchBusLines(searchKeyWords) })
                    .onSuccess { viewModel.handleSearchResult(it) }
            }
        }

        /**
         * Returning null for a null page lets the caller clear the view's click handler instead of
         * binding a listener with no target.
         */
        fun setValue(value: BusLineFragment?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) null else this
        }
    }

    class OnClickListenerImpl : View.OnClickListener {
        private var value: BusLineFragment? = null

        override fun onClick(view: View) {
            // Delegates the back click to the page's onToolbarBackPress.
            value!!.onToolbarBackPress()
        }

        fun setValue(value: BusLineFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds = SparseIntArray()

        /**
         * Assigns layout ids to binding slots 5 to 11; slots 0 to 4 are the views mapped without
         * these ids.
         */
        init {
            // views
            sViewsWithIds.put(R.id.input_lay, 5)
            sViewsWithIds.put(R.id.et_search, 6)
            sViewsWithIds.put(R.id.scan, 7)
            sViewsWithIds.put(R.id.back_container, 8)
            sViewsWithIds.put(R.id.btn_end, 9)
            sViewsWithIds.put(R.id.search_result_lay, 10)
            sViewsWithIds.put(R.id.lines_recycler_view, 11)
        }
    }
}
