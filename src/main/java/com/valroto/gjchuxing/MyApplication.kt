package com.valroto.gjchuxing

import android.app.Application
import android.os.Bundle
import com.valroto.gjchuxing.data.net.RetrofitServiceProvider
import com.valroto.gjchuxing.data.net.WeatherApi
import com.valroto.gjchuxing.module.busline.BusLineViewModel
import com.valroto.gjchuxing.module.city.CityListViewModel
import com.valroto.gjchuxing.module.decision.DecisionViewModel
import com.valroto.gjchuxing.module.guide.GuideViewModel
import com.valroto.gjchuxing.module.home.HomeLocationedViewModel
import com.valroto.gjchuxing.module.main.HomeTabViewModel
import com.valroto.gjchuxing.module.metro.AppViewModel
import com.valroto.gjchuxing.module.metro.MetroViewModel
import com.valroto.gjchuxing.module.metro.StationInputViewModel
import com.valroto.gjchuxing.module.mine.vip.VipViewModel
import com.valroto.gjchuxing.module.temperature.TemperatureViewModel
import com.valroto.gjchuxing.module.temperature.add_city.AddCityVm
import com.valroto.gjchuxing.module.temperature.city_manage.CityManageVm
import com.valroto.gjchuxing.module.tools.ToolsViewModel
import com.valroto.gjchuxing.module.weather.CityViewModel
import com.valroto.gjchuxing.module.weather.WeatherViewModel
import com.valroto.gjchuxing.moudel.secure.SimulatedViewModel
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
            // The view models of the screens in the build, until app/di's modules compile whole; the
            // bus module's (and the mine tab's it shares) come from its di/AppModule.
            modules(module {
                viewModel { HomeTabViewModel(get()) }
                viewModel { GuideViewModel(get()) }
                viewModel { ToolsViewModel(get()) }
                viewModel { DecisionViewModel(get()) }
                viewModel { SimulatedViewModel(get()) }
                viewModel { CityListViewModel(get()) }
                viewModel { HomeLocationedViewModel(get()) }
                viewModel { VipViewModel(get()) }
                viewModel { TemperatureViewModel(get()) }
                viewModel { WeatherViewModel(get(), get()) }
                viewModel { CityViewModel(get()) }
                viewModel { CityManageVm(get()) }
                viewModel { AddCityVm(get()) }
                viewModel { MetroViewModel(get()) }
                viewModel { StationInputViewModel(get()) }
                viewModel { (bundle: Bundle) -> BusLineViewModel(get(), bundle) }
                viewModel { (bundle: Bundle) -> com.valroto.gjchuxing.module.amapbus.BusAmapViewModel(get(), bundle) }
                // as app/di's networkModule registers it
                single<WeatherApi> { RetrofitServiceProvider().getService() }
            }, com.velnerel.timebus.di.AppModule.viewModelModule, app.di2.viewModelModule, app.di2.netModule)
        }
    }

    companion object {
        lateinit var instance: MyApplication
    }
}
