// Stand-in for the maker's toast helper (outside code, not served): a short toast from a Context or a
// Fragment.
package toast

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

object ToastUtil {
    @JvmStatic
    fun show(owner: Any, message: Any?) {
        val context = if (owner is Fragment) owner.requireContext() else owner as Context
        Toast.makeText(context, message?.toString(), Toast.LENGTH_SHORT).show()
    }

    /** The error toast for a search service's error code. */
    @JvmStatic
    fun showError(owner: Any, code: Int) {
        show(owner, "查询失败，错误码：$code")
    }
}
