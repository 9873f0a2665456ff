/*
 * Finishes the host activity when clicked, choosing the fragment's class by the type code: 0 means
 * DecisionFragment, any other value means SimulatedCallFragment.
 */
package com.valroto.gjchuxing.module.decision

import android.view.View
import com.velnerel.timebus.module.base.MYBaseFragment
import com.valroto.gjchuxing.moudel.secure.SimulatedCallFragment

class FinishActivityClickListener(val fragment: MYBaseFragment<*, *>, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The fragment must match its code, or the cast throws ClassCastException.
        when(type){
            0->{
                with(fragment as DecisionFragment){
                    // A detached fragment has no activity, so nothing happens.
                    activity?.finish()
                }

            }
            else->{
                with(fragment as SimulatedCallFragment){
                    activity?.finish()
                }
            }
        }

    }
}
