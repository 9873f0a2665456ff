// Stand-in for the maker's fragment base (outside code, not served): inflates the binding named by
// the type argument and creates the view model, then hands over to onFragmentCreated; back on the
// toolbar closes the page. Ads show nothing.
package com.welsalia.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.welsalia.base.util.ViewBindingUtils

abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    abstract val mViewModel: VM

    lateinit var mViewBinding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = ViewBindingUtils.inflate(this, inflater, container)
        mViewModel
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
    }

    open fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {}

    /** The library's toolbar, shown for pages that ask for it; none here does. */
    val mToolBar: ToolBar? = null

    class ToolBar {
        fun setTitle(title: String) {}
    }

    /** Whether the page wants the library's toolbar; the pages here draw their own title bars. */
    open fun isSupportToolbar(): Boolean = true

    /** Shows the ad that the remote switch names: the ad stand-in shows nothing. */
    fun showAd(adSwitch: String) {}

    @Suppress("DEPRECATION")
    fun onToolbarBackPress() {
        requireActivity().onBackPressed()
    }
}
