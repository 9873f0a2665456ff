/*
 * Base list fragment that sets light status-bar mode once the activity is created and declares
 * onItemClick abstract again, so every concrete list must handle item clicks.
 */
package com.velnerel.timebus.module.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.BaseListViewModel
import statusbar.StatusBarHelper

abstract class MYBaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : BaseListFragment<VB,VM,T>(){

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setLightMode(activity)
    }

    abstract override fun onItemClick(parent: View, view: View, item: T, position: Int)
}
