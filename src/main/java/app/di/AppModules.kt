/*
 * Builds two Koin modules that are meant to be loaded when the app's dependency graph starts.
 * networkModule binds one shared WeatherApi. viewModelModule registers a factory for each screen's
 * view model. Each get() is resolved by its parameter type when the view model is first created,
 * not when the module loads, so a missing binding only fails at that moment.
 */
package app.di

import android.os.Bundle
import com.valroto.gjchuxing.data.net.RetrofitServiceProvider
import com.valroto.gjchuxing.data.net.WeatherApi
import com.valroto.gjchuxing.module.amapbus.BusAmapViewModel
import com.valroto.gjchuxing.module.busline.BusLineViewModel
import com.valroto.gjchuxing.module.city.CityListViewModel
import com.valroto.gjchuxing.module.decision.DecisionViewModel
import com.valroto.gjchuxing.module.guide.GuideViewModel
import com.valroto.gjchuxing.module.home.HomeLocationedViewModel
import com.valroto.gjchuxing.module.main.HomeTabViewModel
import com.valroto.gjchuxing.module.main.MainViewModel
import com.valroto.gjchuxing.module.metro.MetroViewModel
import com.valroto.gjchuxing.module.metro.StationInputViewModel
import com.valroto.gjchuxing.module.mine.MineViewModel
import com.valroto.gjchuxing.module.mine.vip.VipViewModel
import com.valroto.gjchuxing.module.temperature.TemperatureViewModel
import com.valroto.gjchuxing.module.temperature.add_city.AddCityVm
import com.valroto.gjchuxing.module.temperature.city_manage.CityManageVm
import com.valroto.gjchuxing.module.tools.ToolsViewModel
import com.valroto.gjchuxing.module.weather.CityListOneViewModel
import com.valroto.gjchuxing.module.weather.CityViewModel
import com.valroto.gjchuxing.module.weather.Day40ViewModel
import com.valroto.gjchuxing.module.weather.WeatherViewModel
import com.valroto.gjchuxing.moudel.secure.SimulatedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {

    val networkModule = module {
        // single creates the instance lazily on first request and reuses it afterwards. The
        // explicit type argument registers it under WeatherApi rather than the concrete type that
        // getService() returns.
        single<WeatherApi> { RetrofitServiceProvider().getService() }
    }

    val viewModelModule = module {
        // A viewModel factory runs once per ViewModelStore owner, and the result survives
        // configuration changes within that owner.
        viewModel { MainViewModel(get()) }
        // The caller must pass the Bundle through parametersOf when requesting this view model.
        // Without it, creation fails at runtime.
        viewModel { (bundle: Bundle) -> BusAmapViewModel(get(), bundle) }
        viewModel { MineViewModel(get()) }
        viewModel { HomeTabViewModel(get()) }
        viewModel { HomeLocationedViewModel(get()) }
        // Needs a caller-supplied Bundle, the same as BusAmapViewModel.
        viewModel { (bundle: Bundle) -> BusLineViewModel(get(), bundle) }
        viewModel { CityListViewModel(get()) }
        viewModel { TemperatureViewModel(get()) }
        viewModel { ToolsViewModel(get()) }
        viewModel { DecisionViewModel(get()) }
        viewModel { SimulatedViewModel(get()) }
        // Each get() is resolved separately by the type of its constructor parameter.
        viewModel { WeatherViewModel(get(), get()) }
        viewModel { CityViewModel(get()) }
        viewModel { CityListOneViewModel(get(), get()) }

        viewModel { Day40ViewModel(get()) }
        viewModel { CityManageVm(get()) }
        viewModel { AddCityVm(get()) }
        viewModel { VipViewModel(get()) }
        viewModel { GuideViewModel(get()) }
        viewModel { MetroViewModel(get()) }
        viewModel { StationInputViewModel(get()) }
    }
}
