// Stand-in for AnyThink's resource look-up (ad SDK, not rebuilt), under the short name the code uses:
// the id of the app's resource of a given name and type.
package com.anythink.core.common.t

import android.content.Context

object o_2 {
    @JvmStatic
    fun a(context: Context, name: String?, type: String?): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
