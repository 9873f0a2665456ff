/*
 * Resolves HomeLocationedViewModel through Koin's getViewModel on a fragment, with the given
 * qualifier, an owner supplier such as FragmentViewModelStoreProvider and parameters, packaged as
 * a function that yields the view model when invoked.
 */
package com.velnerel.timebus.module.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition

class HomeLocationedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return fragment.getViewModel(
            qualifier,
            null,
            owner,
            HomeLocationedViewModel::class,
            parameters
        )
    }
}
