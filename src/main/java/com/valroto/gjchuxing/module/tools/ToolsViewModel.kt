/*
 * An empty view model the tools tab asks for; it holds no state.
 */
package com.valroto.gjchuxing.module.tools

import android.app.Application
import com.valroto.gjchuxing.module.base.MYBaseViewModel

class ToolsViewModel(app: Application) : MYBaseViewModel(app)
