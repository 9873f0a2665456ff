/*
 * Groups small callbacks in one class. Its interpolator delegates to a static method of
 * Transition, and its listener event reports a processed seek to a Player.EventListener. Its
 * creator rebuilds a remotable timeline from a Bundle. The companion holds static helpers: two
 * append to a StringBuilder and return its whole text, and others look up a banner child view, set
 * a drawable colour parsed from a string, and build a checked child FqName.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView
import com.bytedance.sdk.openadsdk.core.ir.ce_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.util.BundleUtil
import com.google.android.exoplayer2.util.ListenerSet
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class UiHelper : Interpolator, ListenerSet.Event, Bundleable.Creator {

  override fun getInterpolation(value: Float): Float = Transition.b(value)


  /**
   * The listener must be a Player.EventListener; any other type throws ClassCastException.
   */
  override fun invoke(listener: Any?) {
    (listener as Player.EventListener).onSeekProcessed()
  }

  override fun fromBundle(bundle: Bundle): Bundleable {
    Timeline.EMPTY
    // Windows and periods are read from binders under keys from Timeline.r. Windows is read first
    // because its size sets the default shuffle order below.
    val windows = Timeline.a(Timeline.Window.CREATOR, BundleUtil.getBinder(bundle, Timeline.r(0)))
    val periods = Timeline.a(Timeline.Period.CREATOR, BundleUtil.getBinder(bundle, Timeline.r(1)))
    // Example: with no stored array and three entries in windows, the indices are 0, 1, 2.
    // Without stored indices the entries keep their natural order.
    val shuffledIndices = bundle.getIntArray(Timeline.r(2)) ?: IntArray(windows.size) { index -> index }
    return Timeline.RemotableTimeline(windows, periods, shuffledIndices)
  }

  companion object {

    @JvmStatic
    fun appendStrings(builder: StringBuilder, first: String?, second: String?): String {
      builder.append(first)
      builder.append(second)
      return builder.toString()
    }
    @JvmStatic
    fun appendLongChar(builder: StringBuilder, value: Long, suffix: Char): String {
      builder.append(value)
      builder.append(suffix)
      return builder.toString()
    }
    @JvmStatic
    fun findViewByName(view: ThirdPartyBannerATView, name: String?, type: String?): View? {
      // The id comes from o_2.a given the view's context, name and type; findViewById returns null
      // when no child has that id.
      return view.findViewById<View>(com.anythink.core.common.t.o_2.a(view.context, name, type))
    }
    @JvmStatic
    fun applyColorDrawable(color: String, drawable: GradientDrawable, context: Context, size: Float): Int {
      // Color.parseColor throws IllegalArgumentException on a string it cannot parse, before the
      // drawable is changed.
      drawable.setColor(Color.parseColor(color))
      return ce_2.ox(context, size)
    }
    @JvmStatic
    fun childFqName(identifier: String?, parent: FqName, message: String?): FqName {
      // A null identifier throws NullPointerException at the !! before Name.identifier is reached.
      val child = parent.child(Name.identifier(identifier!!))
      Intrinsics.checkNotNullExpressionValue(child, message)
      return child
    }
  }
}
