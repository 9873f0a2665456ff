// Stand-in for the maker's activity base (outside code, not served): inflates the binding named by
// the type argument, shows it and creates the view model, then hands over to onActivityCreated.
package com.welsalia.base.arch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.welsalia.base.util.ViewBindingUtils

abstract class BaseVMActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    abstract val mViewModel: VM

    lateinit var mViewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ViewBindingUtils.inflate(this, layoutInflater, null)
        setContentView(mViewBinding.root)
        mViewModel
        onActivityCreated(savedInstanceState)
    }

    open fun onActivityCreated(savedInstanceState: Bundle?) {}
}
