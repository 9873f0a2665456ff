/*
 * Runs one of five deferred actions chosen by actionType, taking both arguments from the fields
 * set at construction. Branch 0 passes its two arguments to a static method of
 * SplitListenerWrapper. Branch 1 queries a staggered grid layout and its list adapter. Branches 2
 * to 4 each call a listener: audio disabled, the current network type, or an error.
 */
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
 * actionType selects the action, and data and data2 are cast to that branch's types. Any
 * actionType outside 0 to 3 takes the last branch.
 */
class DeferredCallback(@JvmField val actionType: Int, @JvmField val data: Any?, @JvmField val data2: Any?) : java.lang.Runnable {
  override fun run() {
    when (actionType) {
      // Both casts allow null, so a null wrapper or list is passed on unchanged; a value of
      // another type throws ClassCastException.
      0    -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(data as ExtensionEmbeddingBackend.SplitListenerWrapper?, data2 as List<*>?)
      1    -> {
        val manager = data as RecyclerView.LayoutManager
        val scrollHelper = data2 as ListScrollHelper
        // Only a StaggeredGridLayoutManager is accepted; any other layout manager throws
        // ClassCastException here.
        val layoutManager = manager as StaggeredGridLayoutManager
        val spanCount = layoutManager.spanCount
        // One slot per span, filled in place by the next call.
        val into = IntArray(spanCount)
        layoutManager.findLastCompletelyVisibleItemPositions(into)
        // The highest visible position is computed but not used.
        var lastPosition = -1
        // With zero spans the array is empty and the position stays -1. Example: spans reporting
        // 4, 7 and 5 give 7.
        if (spanCount != 0) {
          lastPosition = into[0]
          for (index in 1 until spanCount) {
            val position = into[index]
            if (position > lastPosition) lastPosition = position
          }
        }
        scrollHelper.adapter.itemCount
      }
      2    -> {
        val dispatcher = data as AudioRendererEventListener.EventDispatcher
        val counters = data2 as DecoderCounters
        // The empty block waits until no other thread holds the DecoderCounters monitor.
        synchronized(counters) {}
        val apiLevel = Util.SDK_INT
        // The counters are handed to onAudioDisabled on the dispatcher's member b.
        dispatcher.b.onAudioDisabled(counters)
      }
      3    -> {
        val observer = data as NetworkTypeObserver
        val listener = data2 as NetworkTypeObserver.Listener
        // The state is read under the observer's lock, and the listener is then called outside it.
        val state = synchronized(observer.lock) { observer.state }
        listener.onNetworkTypeChanged(state)
      }
      else -> {
        val dispatcher = data as RendererEvents.Dispatcher
        // The nullable cast lets a null error reach onError.
        val error = data2 as Exception?
        val apiLevel = Util.SDK_INT
        dispatcher.listener.onError(error)
      }
    }
  }
}
