package com.valroto.gjchuxing

import android.app.Application
import android.os.Bundle
import api.HttpApi
import api.RequestHttpClient
import com.google.common.math.b_2
import com.valroto.gjchuxing.module.busline.BusLineViewModel
import com.valroto.gjchuxing.module.city.CityListViewModel
import com.valroto.gjchuxing.module.decision.DecisionViewModel
import com.valroto.gjchuxing.module.guide.GuideViewModel
import com.valroto.gjchuxing.module.home.HomeLocationedViewModel
import com.valroto.gjchuxing.module.main.HomeTabViewModel
import com.valroto.gjchuxing.module.tools.ToolsViewModel
import com.valroto.gjchuxing.moudel.secure.SimulatedViewModel
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.module.planning.PlanningAmapViewModel
import com.velnerel.timebus.module.planning.PlanningViewModel
import http.BaseHttpClient
import logging.AndroidLogTree
import logging.LogFacade
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        LogFacade.trees = arrayOf(AndroidLogTree())
        RoomManager.init(this)
        startKoin {
            androidContext(this@MyApplication)
            // The view models of the screens in the build, until app/di's modules compile whole.
            modules(module {
                viewModel { HomeTabViewModel(get()) }
                viewModel { GuideViewModel(get()) }
                viewModel { ToolsViewModel(get()) }
                viewModel { DecisionViewModel(get()) }
                viewModel { SimulatedViewModel(get()) }
                viewModel { CityListViewModel(get()) }
                viewModel { HomeLocationedViewModel(get()) }
                viewModel { com.velnerel.timebus.module.city.CityListViewModel(get()) }
                viewModel { PlanningViewModel(get()) }
                viewModel { (bundle: Bundle) -> PlanningAmapViewModel(get(), bundle) }
                viewModel { (bundle: Bundle) -> BusLineViewModel(get(), bundle) }
                viewModel { (bundle: Bundle) -> com.valroto.gjchuxing.module.amapbus.BusAmapViewModel(get(), bundle) }
                viewModel { (bundle: Bundle) -> com.velnerel.timebus.module.amapbus.BusAmapViewModel(get(), bundle) }
            }, module {
                // The request API and Moshi, as app/di2's netModule registers them
                single { RequestHttpClient().genRetrofitClient("${b_2.n}://${b_2.o}:${b_2.p}/").create(HttpApi::class.java) }
                single { BaseHttpClient.moshi }
            })
        }
    }

    companion object {
        lateinit var instance: MyApplication
    }
}
