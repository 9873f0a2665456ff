package com.valroto.gjchuxing

import android.app.Application
import android.os.Bundle
import app.di.AppModules
import com.valroto.gjchuxing.module.metro.AppViewModel
import com.velnerel.timebus.data.database.RoomManager
import logging.AndroidLogTree
import logging.LogFacade
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.litepal.LitePal

class MyApplication : Application() {
    val appViewModel = AppViewModel()

    override fun onCreate() {
        super.onCreate()
        instance = this
        LogFacade.trees = arrayOf(AndroidLogTree())
        RoomManager.init(this)
        LitePal.initialize(this)
        startKoin {
            androidContext(this@MyApplication)
            modules(module {
                // the two the app.di modules leave out
                viewModel { com.velnerel.timebus.module.city.CityListViewModel(get()) }
                viewModel { (bundle: Bundle) -> com.velnerel.timebus.module.amapbus.BusAmapViewModel(get(), bundle) }
            }, AppModules.networkModule, AppModules.viewModelModule, app.di2.viewModelModule, app.di2.netModule)
        }
    }

    companion object {
        lateinit var instance: MyApplication
    }
}
