/*
 * Routes each LiveData change by type code: 0 and 1 hand the value and callback to a fragment's
 * static helper, and any other code calls the callback directly.
 */
package com.velnerel.timebus.module.collect

import androidx.lifecycle.Observer
import com.velnerel.timebus.module.planning.InputFragment

class DispatchObserver(private val type: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> CollectLineFragment.invokeWithArg(t, callback)
            1 -> InputFragment.invokeObserver(t, callback)
            else -> callback(t)
        }
    }
}
