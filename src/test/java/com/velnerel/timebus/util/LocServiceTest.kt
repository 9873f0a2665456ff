/*
 * Checks the fixes LocService hands to its AMap listener under Robolectric. Each test idles the
 * main looper and then reads its result from fixes, the list the listener fills. The position is
 * fed through location.* system properties. tearDown clears those properties and stops the global
 * Koin context, so no test sees another's position.
 */
package com.velnerel.timebus.util

import android.os.Looper
import com.amap.api.location.AMapLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * LocService's fix as the home screens take it; HomeTest and BusModuleTest run AMap's search
 * services through the screens.
 */
@RunWith(RobolectricTestRunner::class)
class LocServiceTest {
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val fixes = ArrayList<AMapLocation>()
    /**
     * Lazy, so the service is first built inside a test, after locate() has set any properties.
     * Its listener appends every delivered fix in arrival order.
     */
    private val service by lazy { LocService(app, Looper.getMainLooper()).also { it.registerAmapListener { fixes.add(it) } } }

    @After
    fun tearDown() {
        listOf("latitude", "longitude", "city").forEach { System.clearProperty("location.$it") }
        stopKoin()
    }

    private fun locate(): AMapLocation {
        System.setProperty("location.latitude", "39.9087")
        System.setProperty("location.longitude", "116.3975")
        System.setProperty("location.city", "北京市")
        return fixOnce()
    }

    private fun fixOnce(): AMapLocation {
        service.startAmap()
        // The test expects the fix to arrive through the main looper, so the looper must be idled
        // before the list holds it. last() throws if no fix arrived.
        ShadowLooper.idleMainLooper()
        return fixes.last()
    }

    @Test
    fun fixWithItsCity() {
        val fix = locate()
        assertEquals(AMapLocation.LOCATION_SUCCESS, fix.errorCode)
        assertEquals("北京市", fix.city)
        assertEquals(39.9087, fix.latitude, 1e-9)
        // one fix per start, so a second start locates again
        fixOnce()
        assertEquals(2, fixes.size)
    }

    @Test
    fun aRequestBeforeAnyFixStillLocates() {
        service.requestStartAmapLocation("天安门")
        ShadowLooper.idleMainLooper()
        assertEquals(1, fixes.size)
    }

    @Test
    fun noPositionSetIsAnError() {
        // With no location properties set, a fix is still expected, but with an error code other
        // than success.
        assertTrue(fixOnce().errorCode != AMapLocation.LOCATION_SUCCESS)
    }
}
