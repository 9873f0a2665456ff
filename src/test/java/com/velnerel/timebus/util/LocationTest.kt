/*
 * Checks two location helpers against a position fed through location.* system properties:
 * LocationUtil's callback and LocationHelper's oLocation value. tearDown clears the properties and
 * stops the global Koin context between tests.
 */
package com.velnerel.timebus.util

import com.velnerel.timebus.data.bean.Location
import com.velnerel.timebus.util.overlay.LocationUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The bus module's two location helpers no screen starts yet: LocationUtil and LocationHelper. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @After
    fun tearDown() {
        listOf("latitude", "longitude", "city").forEach { System.clearProperty("location.$it") }
        stopKoin()
    }

    private fun setPosition() {
        System.setProperty("location.latitude", "39.9087")
        System.setProperty("location.longitude", "116.3975")
        System.setProperty("location.city", "北京市")
    }

    @Test
    fun locationUtilDeliversOnlyASuccessfulFix() {
        val found = ArrayList<Location>()
        LocationUtil.getLocation { found.add(it) }
        ShadowLooper.idleMainLooper()
        assertTrue(found.isEmpty())
        // an error keeps the client reporting; the first fix is delivered and stops it
        setPosition()
        // Idling ten seconds of main-looper time lets the client report again once a position is
        // set. single() fails if more than one fix was delivered, so this also checks that
        // delivery stops after the first.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals("北京市", found.single().city)
        assertEquals(116.3975, found.single().lon, 1e-9)
    }

    @Test
    fun locationHelperPublishesTheFix() {
        setPosition()
        LocationHelper.initLocation(RuntimeEnvironment.getApplication())
        ShadowLooper.idleMainLooper()
        // The value is read straight after idling, so publishing is expected on the main looper.
        // !! fails the test if nothing arrived.
        assertEquals("北京市", LocationHelper.oLocation.value!!.city)
    }
}
