// Stand-in for the maker's click and corner binding adapters (outside code, not served).
package viewadapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object ViewClickBinder {
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    @JvmStatic
    fun setOnClick(view: View, action: (() -> Unit)?) {
        view.setOnClickListener(action?.let { View.OnClickListener { _ -> it() } })
    }

    @JvmStatic
    fun setCornerRadius(radius: Float, view: View) {
        val px = radius * view.resources.displayMetrics.density
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, px)
        }
        view.clipToOutline = true
    }
}
