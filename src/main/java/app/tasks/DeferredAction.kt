/*
 * Runs one of three deferred actions chosen by actionType. Branch 0 passes a strict-mode policy
 * and violation to FragmentStrictMode, and branch 1 shows a short toast. Any other value calls f0
 * on a DRM session listener with the dispatcher's window index and media period id.
 */
package app.tasks

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.google.android.exoplayer2.drm.DrmSessionEventListener

class DeferredAction(@JvmField val actionType: Int, @JvmField val data: Any?, @JvmField val data2: Any?) : Runnable {

  override fun run() {
    when (actionType) {
      0 -> {
        val policy = data as FragmentStrictMode.Policy?
        val violation = data2 as Violation?
        FragmentStrictMode.a(policy, violation)
      }
      1 -> {
        val context = data as Context
        val text = data2 as CharSequence
        // Toast.makeText needs a thread with a Looper, such as the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
      }
      else -> {
        val dispatcher = data as DrmSessionEventListener.EventDispatcher
        // The cast lets data2 be used as DrmSessionEventListener below.
        data2 as DrmSessionEventListener

        data2.f0(dispatcher.windowIndex, dispatcher.mediaPeriodId)
      }
    }
  }
}
