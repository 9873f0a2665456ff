/*
 * View model for the decision screen, adding nothing to its base class.
 */
package com.valroto.gjchuxing.module.decision

import android.app.Application
import com.valroto.gjchuxing.module.base.MYBaseViewModel

class DecisionViewModel(app: Application) : MYBaseViewModel(app)
