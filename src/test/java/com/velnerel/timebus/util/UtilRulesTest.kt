/*
 * Checks FixedLengthStack's capacity and wrap-around, DecimalUtil's two-place rounding and time
 * reformatting, and the values Arrive.GetDistance gives for nearby points. Each test only builds
 * values and asserts; tearDown stops the global Koin context.
 */
package com.velnerel.timebus.util

import com.amap.api.maps.model.LatLng
import com.velnerel.timebus.util.fixedlength.FixedLengthStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The bus module's small rules: the bounded stack, the two-decimal sums and the arrival distance. */
@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFullStackDropsItsOldestAndPopsBackToEmpty() {
        val stack = FixedLengthStack<Int>(3)
        (1..5).forEach(stack::push)
        // Pushing 1..5 into capacity 3 drops 1 and then 2, leaving index 0 as the oldest (3) and
        // last as the newest (5). pop returns newest first and gives null once empty. get past
        // size and a zero capacity both throw IllegalArgumentException.
        assertEquals(3, stack.size())
        assertEquals(listOf(3, 4, 5), (0..2).map(stack::get))
        assertEquals(5, stack.last)
        assertEquals(listOf(5, 4, 3), List(3) { stack.pop() })
        assertTrue(stack.isEmpty)
        assertNull(stack.pop())
        assertThrows(IllegalArgumentException::class.java) { stack.get(3) }
        assertThrows(IllegalArgumentException::class.java) { FixedLengthStack<Int>(0) }
    }

    @Test
    fun aWrappedStackKeepsItsOldestThroughPopsAndPushes() {
        val stack = FixedLengthStack<Int>(3)
        (1..4).forEach(stack::push)
        // After 1..4 the stack holds 2, 3, 4, already wrapped past its capacity. The pops and the
        // push below check that index 0 stays the oldest element, 2, throughout.
        stack.pop()
        assertEquals(listOf(2, 3), (0..1).map(stack::get))
        stack.pop()
        stack.push(5)
        assertEquals(2, stack.size())
        assertEquals(listOf(2, 5), (0..1).map(stack::get))
    }

    @Test
    fun decimalsRoundToTwoPlacesAndTimesAreReformatted() {
        assertEquals(3.14, DecimalUtil.getTwoDecimal(3.14159), 0.0)
        // 3 × 0.3333 is 0.9999, which rounds to 1.0 at two places.
        assertEquals(1.0, DecimalUtil.twoMultiply(3, 0.3333), 0.0)
        assertEquals(3.0, DecimalUtil.getTwoMultiply(1.5, 2.0), 0.0)
        assertEquals("12-17 08:30", DecimalUtil.formatTime("MM-dd HH:mm", "2026-12-17 08:30:00"))
        assertThrows(RuntimeException::class.java) { DecimalUtil.formatTime("MM-dd", "12-17") }
    }

    @Test
    fun theDistanceSaysAtNearOrFar() {
        val stop = LatLng(39.9087, 116.3975)
        assertEquals(0, Arrive.GetDistance(stop, LatLng(39.9087, 116.3975)))
        assertEquals(1, Arrive.GetDistance(stop, LatLng(39.9097, 116.3975))) // about 110 m
        assertEquals(100, Arrive.GetDistance(stop, LatLng(39.9187, 116.3975))) // about 1.1 km
    }
}
