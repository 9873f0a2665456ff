package com.velnerel.timebus.util

import android.os.Looper
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * LocService's fix and AMap's search services as the home screens call them with it. The screen
 * methods (HomeLocationedFragment.searchNearbyStations / weatherSearch / onActivityResult, the bus
 * module's weatherSearch, LocationDispatcher) are not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
class LocServiceTest {
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val fixes = ArrayList<AMapLocation>()
    private val service by lazy { LocService(app, Looper.getMainLooper()).also { it.registerAmapListener { fixes.add(it) } } }
    private var code = 0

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
        ShadowLooper.idleMainLooper()
        return fixes.last()
    }

    private fun weatherOf(city: String): LocalWeatherLiveResult? {
        var live: LocalWeatherLiveResult? = null
        val search = WeatherSearch(app)
        search.setOnWeatherSearchListener(object : WeatherSearch.OnWeatherSearchListener {
            override fun onWeatherLiveSearched(result: LocalWeatherLiveResult?, rCode: Int) {
                live = result
                code = rCode
            }

            override fun onWeatherForecastSearched(result: LocalWeatherForecastResult?, rCode: Int) {}
        })
        search.query = WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE)
        search.searchWeatherAsyn()
        ShadowLooper.idleMainLooper()
        return live
    }

    private fun geocode(name: String): GeocodeResult? {
        var found: GeocodeResult? = null
        val search = GeocodeSearch(app)
        search.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                found = result
                code = rCode
            }
        })
        search.getFromLocationNameAsyn(GeocodeQuery(name, name))
        ShadowLooper.idleMainLooper()
        return found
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
    fun noPositionSetIsAnError() {
        assertTrue(fixOnce().errorCode != AMapLocation.LOCATION_SUCCESS)
    }

    @Test
    fun nearbyStopsOfTheFix() {
        val fix = locate()
        var result: PoiResult? = null
        val query = PoiSearch.Query("附近公交站", "150700", fix.city)
        query.pageSize = 20
        val search = PoiSearch(app, query)
        search.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
                result = poiResult
                code = rCode
            }
        })
        search.bound = PoiSearch.SearchBound(LatLonPoint(fix.latitude, fix.longitude))
        search.searchPOIAsyn()
        ShadowLooper.idleMainLooper()
        assertEquals(AMapException.CODE_AMAP_SUCCESS, code)
        assertTrue(result!!.query == query)
        assertEquals(listOf("天安门东", "天安门西"), result!!.pois.map { it.title })
        assertEquals(listOf("1路", "52路"), result!!.pois[0].snippet.split(";"))
    }

    @Test
    fun geocodeOfACityName() {
        val point = geocode("北京市")!!.geocodeAddressList.first().latLonPoint
        assertEquals(AMapException.CODE_AMAP_SUCCESS, code)
        assertEquals(39.9042, point.latitude, 1e-9)
        assertEquals(116.4074, point.longitude, 1e-9)
    }

    @Test
    fun liveWeatherOfTheFixCity() {
        val live = weatherOf(locate().city)!!.liveResult
        assertEquals(AMapException.CODE_AMAP_SUCCESS, code)
        assertEquals("多云", live.weather)
        assertEquals("26", live.temperature)
        // the bus module's home shows the report time through DecimalUtil
        assertTrue(DecimalUtil.formatTime("MM-dd HH:mm", live.reportTime).matches(Regex("\\d\\d-\\d\\d \\d\\d:00")))
    }

    @Test
    fun unknownPlaceGetsTheErrorCode() {
        assertNull(weatherOf("不存在市"))
        assertTrue(code != AMapException.CODE_AMAP_SUCCESS)
        code = 0
        assertNull(geocode("不存在市"))
        assertTrue(code != AMapException.CODE_AMAP_SUCCESS)
    }
}
