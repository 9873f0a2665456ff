package com.valroto.gjchuxing.module.weather

import android.app.Application
import com.valroto.gjchuxing.data.net.WeatherApi
import com.valroto.gjchuxing.module.base.MYBaseViewModel

/** A city list page's view model, with the weather server; no page of the tree reads it yet. */
class CityListOneViewModel(app: Application, val api: WeatherApi) : MYBaseViewModel(app)
