package com.valroto.gjchuxing.module.weather

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.data.net.WeatherApi
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.valroto.gjchuxing.util.orThrow
import com.welsalia.base.coroutine.onFailure
import com.welsalia.base.coroutine.onSuccess
import org.koin.java.KoinJavaComponent
import toast.ToastUtil

/** The city search: the weather server's cities for a keyword, or its message when it has none. */
class CityViewModel(app: Application) : MYBaseViewModel(app) {
    val regions = MutableLiveData<List<Region>>()

    fun search(keyword: String) {
        execute { KoinJavaComponent.get<WeatherApi>(WeatherApi::class.java).searchCity(keyword).orThrow() }
            .onSuccess { regions.value = it }
            .onFailure { ToastUtil.show(app, it.message) }
    }
}
