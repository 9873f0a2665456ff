/*
 * Holds the isShow flag that the simulated-call screen reads from its bundle.
 */
package com.valroto.gjchuxing.moudel.secure

import android.app.Application
import android.os.Bundle
import com.valroto.gjchuxing.module.base.MYBaseViewModel

class SimulatedViewModel(app: Application) : MYBaseViewModel(app) {
    var isShow: Boolean? = null

    override fun onPauseBundle(savedState: Bundle?) {
        super.onPauseBundle(savedState)
        // A null bundle makes the !! throw, so the fragment's arguments must be set.
        isShow = savedState?.getBoolean("isShow")!!
    }
}
