package com.velnerel.timebus.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.FrameLayout
import com.velnerel.timebus.data.net.response.rtbus.BusesRes
import com.velnerel.timebus.util.DecimalUtil
import org.junit.After
import org.junit.Assert.assertEquals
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
        strip.layout(0, 100, 800, 140)
        strip.setBusesRes(listOf(BusesRes(2, "39.9", "116.4"), BusesRes(5, "39.9", "116.4")))
        val ys = ArrayList<Float>()
        strip.onDraw(object : Canvas() {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
                ys.add(top)
            }
        })
        assertEquals(listOf(0f, 0f), ys)
    }

    @Test
    fun minutesRoundHalvesUp() {
        assertEquals(0.13, DecimalUtil.twoMultiply(1, 0.125), 0.0)
        assertEquals(7.5, DecimalUtil.twoMultiply(3, 2.5), 0.0)
    }
}
