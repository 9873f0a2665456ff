// Stand-in for the maker's density helper (outside code, not served).
package statusbar

import android.content.Context

object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
