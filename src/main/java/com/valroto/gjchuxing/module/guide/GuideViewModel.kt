/*
 * A view model for the guide screen that adds nothing to MYBaseViewModel.
 */
package com.valroto.gjchuxing.module.guide

import android.app.Application
import com.valroto.gjchuxing.module.base.MYBaseViewModel

class GuideViewModel(app: Application) : MYBaseViewModel(app)
