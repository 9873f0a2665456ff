/*
 * Click handler that spins the fragment's image and requests the reward ad.
 */
package com.valroto.gjchuxing.module.decision

import android.view.View

class DecisionStartClickListener(val fragment:DecisionFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.startRotateAnimation()
        fragment.showAd("reward_search")
    }
}
