package com.valroto.gjchuxing.module.weather

import android.app.Application
import com.valroto.gjchuxing.module.base.MYBaseViewModel

/** The 40-day forecast page's view model; no page of the tree reads it yet. */
class Day40ViewModel(app: Application) : MYBaseViewModel(app)
