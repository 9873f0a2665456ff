// Stand-in for the maker's paged-list fragment (outside code, not served): a subclass handles item clicks.
package com.welsalia.base.arch.list

import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment

abstract class BaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : BaseVMFragment<VB, VM>() {
    open fun onItemClick(parent: View, view: View, item: T, position: Int) {}
}
