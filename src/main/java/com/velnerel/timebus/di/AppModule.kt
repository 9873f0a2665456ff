/*
 * Registers Koin factories for the app's screen view models so screens can obtain them by
 * injection. Each definition fills its first constructor argument with get(), so a matching
 * definition must be loaded alongside this module; three also take a Bundle from the caller.
 */
package com.velnerel.timebus.di

import android.os.Bundle
import com.velnerel.timebus.module.amapbus.BusAmapViewModel
import com.velnerel.timebus.module.busline.BusLineViewModel
import com.velnerel.timebus.module.city.CityListViewModel
import com.velnerel.timebus.module.collect.CollectLineViewModel
import com.velnerel.timebus.module.home.HomeHeadTabViewModel
import com.velnerel.timebus.module.home.HomeLocationedViewModel
import com.velnerel.timebus.module.main.HomeTabViewModel
import com.velnerel.timebus.module.planning.InputViewModel
import com.velnerel.timebus.module.planning.PlanningAmapViewModel
import com.velnerel.timebus.module.planning.PlanningViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModule {
    val viewModelModule = module {
        // The Bundle is destructured from the caller's injection parameters, so requesting this
        // view model without passing one fails.
        viewModel { (intent: Bundle) -> BusAmapViewModel(get(), intent) }
        viewModel { (intent: Bundle) -> PlanningAmapViewModel(get(), intent) }
        viewModel { HomeHeadTabViewModel(get()) }
        viewModel { HomeTabViewModel(get()) }
        viewModel { HomeLocationedViewModel(get()) }
        viewModel { (intent: Bundle) -> BusLineViewModel(get(), intent) }
        viewModel { CityListViewModel(get()) }
        viewModel { CollectLineViewModel(get()) }
        viewModel { PlanningViewModel(get()) }
        viewModel { InputViewModel(get()) }
    }
}
