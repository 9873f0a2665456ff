/*
 * Checks the real-time bus strips and the folding lists under Robolectric, laying views out by
 * hand. The strips draw onto a Canvas subclass that records each drawBitmap top, and buses are
 * expected at 0, in the view's own coordinates. The folding lists are measured against a 400 px
 * exact width and a 1000 px height cap. tearDown stops the global Koin context.
 */
package com.velnerel.timebus.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnerel.timebus.data.net.response.rtbus.BusesRes
import com.velnerel.timebus.util.DecimalUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The real-time map's bus strip and its minutes (BusAmapFragment), as the plain slips left them. */
@RunWith(RobolectricTestRunner::class)
class RealTimeStripTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun busesAreDrawnAtTheTopOfTheStripWhereverItSits() {
        val strip = BusView(RuntimeEnvironment.getApplication())
        FrameLayout(strip.context).addView(strip)
        // Placing the strip 100 px down means a drawing in the parent's coordinates would show up
        // as 100 rather than 0.
        strip.layout(0, 100, 800, 140)
        strip.setBusesRes(listOf(BusesRes(2, "39.9", "116.4"), BusesRes(5, "39.9", "116.4")))
        val ys = ArrayList<Float>()
        // onDraw is called directly, so only the view's own content is recorded.
        strip.onDraw(object : Canvas() {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
                ys.add(top)
            }
        })
        assertEquals(listOf(0f, 0f), ys)
    }

    @Test
    fun theAmapStripAlsoDrawsAtItsOwnTop() {
        val strip = AmapBusView(RuntimeEnvironment.getApplication())
        FrameLayout(strip.context).addView(strip)
        strip.layout(0, 100, 800, 140)
        strip.setBusesRes(listOf(BusesRes(2, "39.9", "116.4", 2), BusesRes(5, "39.9", "116.4", 5)))
        val ys = ArrayList<Float>()
        // This strip goes through the full draw() pass instead of onDraw alone.
        strip.draw(object : Canvas() {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
                ys.add(top)
            }
        })
        assertEquals(listOf(0f, 0f), ys)
    }

    @Test
    fun eachBusGetsItsOwnViewAtItsOffset() {
        val layout = BusLinearLayout(RuntimeEnvironment.getApplication())
        layout.initBus(listOf(BusesRes(3, "39.9", "116.4"), BusesRes(1, "39.9", "116.4")))
        assertEquals(2, layout.childCount)
        val any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        layout.measure(any, any)
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        // Children follow the list order, not the value order. With density d, the bus at 3 is
        // expected at left 150 + 5d and the bus at 1 at 50 + 5d; toInt truncates the sum.
        val five = 5 * layout.resources.displayMetrics.density
        assertEquals(listOf((150 + five).toInt(), (50 + five).toInt()), (0..1).map { layout.getChildAt(it).left })
    }

    /**
     * Builds count empty rows, each px tall and full width, so each expected height below follows
     * from the row count.
     */
    private fun rows(count: Int, px: Int) = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    private val width400 = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
    private val upTo1000 = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST)

    @Test
    fun theFoldingListsKeepTheirHeightAndPaddingAndRelayoutWhenToggled() {
        val grid = CollaspRecycleView(RuntimeEnvironment.getApplication())
        grid.layoutManager = GridLayoutManager(grid.context, 2)
        grid.adapter = rows(4, 40)
        grid.measure(width400, upTo1000)
        grid.layout(0, 0, 400, grid.measuredHeight)
        // Toggling must request a new layout; isLayoutRequested shows that without running one.
        grid.setExpand(true)
        assertTrue(grid.isLayoutRequested)
        grid.measure(width400, upTo1000)
        // Four 40 px rows in two columns make two rows, 80 px, under the 1000 px cap.
        assertEquals(80, grid.measuredHeight)
        val list = CollaspLineRecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.setPadding(0, 8, 0, 8)
        list.adapter = rows(5, 48)
        list.measure(width400, upTo1000)
        // Five 48 px rows are expected to fold to two (96 px), plus 8 px of padding at top and
        // bottom: 112.
        assertEquals(2 * 48 + 16, list.measuredHeight)
    }

    @Test
    fun minutesRoundHalvesUp() {
        // 0.125 is exact in binary, so the half at the second place rounds up to 0.13; 3 × 2.5 =
        // 7.5 needs no rounding.
        assertEquals(0.13, DecimalUtil.twoMultiply(1, 0.125), 0.0)
        assertEquals(7.5, DecimalUtil.twoMultiply(3, 2.5), 0.0)
    }
}
