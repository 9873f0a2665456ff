package androidx.window.embedding

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.util.Util
import listing.ListScrollHelper
import rendering.RendererEvents

/**
 * n selects the action, and o and p are cast to that branch's types. Any n outside 0 to 3 takes
 * the last branch.
 */
class f_2(@JvmField val n: Int, @JvmField val o: Any?, @JvmField val p: Any?) : java.lang.Runnable {
  override fun run() {
    when (n) {
      0    -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(o as ExtensionEmbeddingBackend.SplitListenerWrapper?, p as List<*>?)
      1    -> {
        val _param1 = o as RecyclerView.LayoutManager
        val _param2 = p as ListScrollHelper
        // Anything but a StaggeredGridLayoutManager throws ClassCastException.
        val layoutManager = _param1 as StaggeredGridLayoutManager
        val spanCount = layoutManager.spanCount
        val into = IntArray(spanCount)
        // One position is written per span.
        layoutManager.findLastCompletelyVisibleItemPositions(into)
        // The highest visible position is computed but not used.
        var lastPosition = -1
        // With zero spans the result stays -1. Example: spans at 4, 7, 5 give 7.
        if (spanCount != 0) {
          lastPosition = into[0]
          for (index in 1 until spanCount) {
            val position = into[index]
            if (position > lastPosition) lastPosition = position
          }
        }
        _param2.adapter.itemCount
      }
      2    -> {
        val _param1 = o as AudioRendererEventListener.EventDispatcher
        val _param2 = p as DecoderCounters
        // The empty block waits until no other thread holds the DecoderCounters monitor.
        synchronized(_param2) {}
        val apiLevel = Util.SDK_INT
        _param1.b.onAudioDisabled(_param2)
      }
      3    -> {
        val _param1 = o as NetworkTypeObserver
        val _param2 = p as NetworkTypeObserver.Listener
        // The state is read under the lock, and the listener runs after the lock is released.
        val state = synchronized(_param1.lock) { _param1.state }
        _param2.onNetworkTypeChanged(state)
      }
      else -> {
        val _param1 = o as RendererEvents.Dispatcher
        // A null exception is passed on unchanged.
        val _param2 = p as Exception?
        val apiLevel = Util.SDK_INT
        _param1.listener.onError(_param2)
      }
    }
  }
}
