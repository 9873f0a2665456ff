/*
 * Wraps a fragment's ViewModelStore in a Koin ViewModelOwner, so view models resolved with it live
 * as long as that fragment.
 */
package com.velnerel.timebus.module.home

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner(fragment.viewModelStore)
    }
}
