// Stand-in for Pangle's size helper (ad SDK, not rebuilt), under the short name the code uses: dp to px.
package com.bytedance.sdk.openadsdk.core.ir

import android.content.Context

object ce_2 {
    @JvmStatic
    fun ox(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
