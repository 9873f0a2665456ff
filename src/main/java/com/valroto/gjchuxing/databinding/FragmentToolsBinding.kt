/*
 * Gives the tools screen typed access to its decision, simulated-call and temperature text views.
 * inflate builds the view tree and hands it to FragmentToolsBindingImpl, which looks up the three
 * views and passes them back into this constructor.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R

abstract class FragmentToolsBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val tvDecision: TextView,
    @JvmField val tvSimulatedCall: TextView,
    @JvmField val tvTemperature: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentToolsBinding {
            val view = inflater.inflate(R.layout.fragment_tools, root, false)
            // With attachToRoot true but a null root, the view is returned without being attached
            // anywhere.
            if (attachToRoot) root?.addView(view)
            return FragmentToolsBindingImpl(null, view)
        }
    }
}
