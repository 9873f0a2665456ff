/*
 * Passes each observed value either through PlanningFragment.accept together with the callback
 * (kind 0) or directly to the callback (any other kind).
 */
package com.velnerel.timebus.module.planning

import androidx.lifecycle.Observer

class ObserverDispatcher(val kind: Int, val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> PlanningFragment.accept(value, callback)
            else -> callback(value)
        }
    }
}
