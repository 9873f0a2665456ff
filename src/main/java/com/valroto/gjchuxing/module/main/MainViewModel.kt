/*
 * Declares a main view model that adds nothing to the behaviour of MYBaseViewModel.
 */
package com.valroto.gjchuxing.module.main

import android.app.Application
import com.valroto.gjchuxing.module.base.MYBaseViewModel

class MainViewModel(app: Application) : MYBaseViewModel(app) {}
