// Stand-in for the maker's visibility and image binding adapters (outside code, not served): shows or
// hides a view; an image view shows its placeholder (no image service here).
package bindingadapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

object ViewVisibilityBinder {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleOrHide(view: View, visible: Boolean, hidden: Int) {
        view.visibility = if (visible) View.VISIBLE else hidden
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}
