/*
 * Drives the metro tab of MainActivity under Robolectric, with BusApiServer started and the
 * location supplied through system properties that setUp sets and tearDown clears. openMetro
 * builds the main screen, optionally grants location, switches the tab host to index 1 and returns
 * the fragment tagged "1". From that fragment, inputs, routes and pick read and drive the station
 * views. Tests either set the view model's start, end and points directly or pick stations through
 * StationInputActivity, then click search. They poll with until because answers arrive from other
 * threads.
 */
package com.valroto.gjchuxing.module.metro

import com.valroto.gjchuxing.module.mine.until
import com.valroto.gjchuxing.module.mine.texts
import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valroto.gjchuxing.MyApplication
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.main.MainActivity
import com.valroto.gjchuxing.module.mine.vip.VipFragment
import com.valroto.gjchuxing.module.temperature.TemperatureFragment
import com.welsalia.base.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.BusApiServer
import java.util.concurrent.TimeUnit

/**
 * The metro tab as the app opens it (main screen, tab 1), located in 北京 with the stand-in bus and
 * weather servers answering.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class MetroTest {
    /**
     * A getter rather than a stored value, so every use reads the application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Both location permissions travel together: openMetro grants them, and the denial test passes
     * the same array to onRequestPermissionsResult.
     */
    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Before
    fun setUp() {
        BusApiServer.start()
        // Set before any activity is built; the city value is the 北京市 text the tests later expect
        // on screen.
        System.setProperty("location.latitude", "39.9087")
        System.setProperty("location.longitude", "116.3975")
        System.setProperty("location.city", "北京市")
    }

    @After
    fun tearDown() {
        // Clears exactly the three keys setUp wrote, so a later test starts without a location
        // unless it sets one.
        listOf("latitude", "longitude", "city").forEach { System.clearProperty("location.$it") }
        // Each test's application starts Koin; stopping it here lets the next test start a fresh
        // context instead of failing on one already started.
        stopKoin()
    }

    private fun openMetro(granted: Boolean = true): MetroFragment {
        // With granted false the permissions stay ungranted, which is what makes the fragment show
        // its prompt instead of the map.
        if (granted) shadowOf(app).grantPermissions(*location)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab fragments are looked up by their index as tag, so tab 1 is found under "1" below.
        main.mViewBinding.tabhost.currentTab = 1
        // Lets the tab switch's fragment transaction commit; without it the lookup could return
        // null and the cast would throw.
        ShadowLooper.idleMainLooper()
        return main.supportFragmentManager.findFragmentByTag("1") as MetroFragment
    }


    // The start, swap and end views, then the clear and search views
    private fun MetroFragment.inputs() = mViewBinding.editLinear.let { (it.getChildAt(0) as ViewGroup) to (it.getChildAt(1) as ViewGroup) }
    /**
     * Reads every child of planLinear as a TextView, top to bottom; the list is empty while no
     * route has been shown.
     */
    private fun MetroFragment.routes() = (0 until mViewBinding.planLinear.childCount).map { (mViewBinding.planLinear.getChildAt(it) as TextView).text.toString() }

    // Opens the station input screen from the view, searches the line and picks the station
    private fun MetroFragment.pick(input: View, line: String, station: String) {
        input.performClick()
        // nextStartedActivityForResult consumes the started request, and the same request object
        // is handed back with the result below.
        val request = shadowOf(requireActivity()).nextStartedActivityForResult.intent
        // Robolectric does not launch started activities, so the input screen is built by hand
        // from the request.
        val screen = Robolectric.buildActivity(StationInputActivity::class.java, request).setup().get()
        screen.mViewBinding.inputEt.setText(line)
        screen.mViewBinding.searchBtn.performClick()
        val list = screen.mViewBinding.listView
        // The line search answers off the main thread; the list has no adapter until it does.
        until { list.adapter != null }
        // Clicks the row whose item equals the station; first throws if the line's list lacks that
        // station.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == station }, 0)
        assertTrue(screen.isFinishing)
        // Delivers the screen's result code and data to the fragment's activity, then idles so the
        // fragment handles it.
        shadowOf(requireActivity()).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        ShadowLooper.idleMainLooper()
    }


    @Test
    fun stationsPickedOnTheInputScreenGiveTheRouteFound() {
        val metro = openMetro()
        // The weather arrives asynchronously; the texts checked next are only present after it
        // does.
        until { metro.mViewModel.weatherText.value != null }
        val (stations, actions) = metro.inputs()
        // The filter keeps just the city and weather texts in on-screen order, so this checks both
        // are shown and the city comes first.
        assertEquals(listOf("北京市", "多云"), metro.requireView().texts().filter { it == "北京市" || it == "多云" })
        assertTrue(metro.mViewModel.temperatureText.value!!.endsWith("°"))
        assertEquals(R.mipmap.weather_many_clouds, metro.mViewModel.weatherIcon.value)
        // With permission granted the map web view is visible and the layoutSp prompt is hidden.
        assertTrue(metro.mViewBinding.webView.isShown && !metro.mViewBinding.layoutSp.isShown)
        // Child 0 of the first group is the start view and child 2 the end; child 1 between them
        // is the swap view.
        metro.pick(stations.getChildAt(0), "1", "国贸")
        metro.pick(stations.getChildAt(2), "52", "西单")
        assertEquals(listOf("国贸", "西单"), listOf(0, 2).map { (stations.getChildAt(it) as TextView).text.toString() })
        // In the second group, child 1 is search and child 0 is clear.
        actions.getChildAt(1).performClick()
        until { metro.routes().isNotEmpty() }
        // single also asserts that exactly one route was listed.
        val route = metro.routes().single()
        assertTrue(route, route.startsWith("1路→52路"))
        assertTrue(route, route.endsWith("国贸 建国门 东单 王府井 换乘52路 王府井 天安门东 天安门西 西单 步行0米"))
    }

    @Test
    fun withNoEndStationTheSearchRunsNothingAndTheEndAsksForIt() {
        val metro = openMetro()
        val (stations, actions) = metro.inputs()
        // Only the start is set; end stays empty.
        metro.mViewModel.start.value = "国贸"
        actions.getChildAt(1).performClick()
        // A fixed 500 ms wait instead of until, because the expectation is that nothing arrives.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue(metro.routes().isEmpty())
        val end = stations.getChildAt(2) as TextView
        // The empty end view keeps its hint asking for an end station.
        assertEquals("" to "请选择终点", end.text.toString() to end.hint.toString())
    }

    @Test
    fun swappedStationsKeepTheirPointsAndSearchTheOtherWay() {
        val metro = openMetro()
        val (stations, actions) = metro.inputs()
        // Points are keyed by station name, so after the swap each name still has its own point.
        metro.mViewModel.points.putAll(mapOf("国贸" to "116.461,39.909", "西单" to "116.374,39.907"))
        metro.mViewModel.start.value = "国贸"
        metro.mViewModel.end.value = "西单"
        stations.getChildAt(1).performClick()
        actions.getChildAt(1).performClick()
        until { metro.routes().isNotEmpty() }
        assertTrue(metro.routes()[0].startsWith("52路→1路"))
    }

    @Test
    fun anUnknownLineOnTheInputScreenShowsTheServersAnswer() {
        val metro = openMetro()
        // Waits for the map to show so the location is ready before the start view is clicked.
        until { metro.mViewModel.showMap.value == true }
        metro.inputs().first.getChildAt(0).performClick()
        val request = shadowOf(metro.requireActivity()).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(StationInputActivity::class.java, request).setup().get()
        screen.mViewBinding.inputEt.setText("999")
        screen.mViewBinding.searchBtn.performClick()
        // A line the server does not know comes back as this toast.
        until { ShadowToast.getTextOfLatestToast() == "没有搜到该线路" }
        // No list is filled and the screen stays open, so no result is returned to the metro tab.
        assertTrue(screen.mViewBinding.listView.adapter == null && !screen.isFinishing)
    }

    @Test
    fun withoutLocationThePromptAsksForItAndTheStationsWait() {
        val metro = openMetro(granted = false)
        val b = metro.mViewBinding
        // Without permission the prompt layout shows and the map does not.
        assertTrue(b.layoutSp.isShown && !b.webView.isShown)
        metro.inputs().first.getChildAt(0).performClick()
        // Clicking the start view before there is a location only toasts; no input screen is
        // started.
        assertEquals("未获取到定位，无法搜索", ShadowToast.getTextOfLatestToast())
        b.button.performClick()
        // The dialog's positive button leads to the permission request read next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val request = shadowOf(metro.requireActivity()).lastRequestedPermission
        // Robolectric does not answer the request itself, so a denial of both permissions is
        // delivered by hand under the request's own code.
        metro.requireActivity().onRequestPermissionsResult(request.requestCode, location, IntArray(2) { PackageManager.PERMISSION_DENIED })
        assertEquals("请手动前往设置开启定位权限~", ShadowToast.getTextOfLatestToast())
        // After the denial the map stays hidden.
        assertFalse(metro.mViewModel.showMap.value!!)
        shadowOf(app).grantPermissions(*location)
        b.button.performClick()
        // Once the permissions are granted, the same button brings up the map; location and
        // weather then arrive asynchronously.
        until { metro.mViewModel.showMap.value == true && b.webView.isShown }
        assertEquals("北京市", metro.requireView().texts().first())
        assertFalse(b.layoutSp.isShown)
    }

    @Test
    fun aCityPickedElsewhereBringsItsWeather() {
        val metro = openMetro()
        until { metro.mViewModel.weatherText.value == "多云" }
        // The tab follows the app-wide city held in appViewModel, so setting it to 上海 loads that
        // city's weather, 小雨 here.
        MyApplication.instance.appViewModel.city.value = "上海"
        until { metro.mViewModel.weatherText.value == "小雨" }
        assertEquals(listOf("上海", "小雨"), metro.requireView().texts().filter { it == "上海" || it == "小雨" })
    }

    @Test
    fun iconsOpenTheWeatherAndVipPagesAndClearEmptiesTheStations() {
        val metro = openMetro()
        // Clicks the view and returns the EXTRA_FRAGMENT name of the activity it started, or null
        // when nothing was started.
        fun opened(view: View): String? {
            view.performClick()
            return shadowOf(metro.requireActivity()).nextStartedActivity?.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT)
        }
        assertEquals(TemperatureFragment::class.java.name, opened(metro.mViewBinding.weatherIconQmui))
        assertEquals(VipFragment::class.java.name, opened(metro.mViewBinding.imgVip))
        metro.mViewModel.start.value = "国贸"
        // Clear empties both start and end, even though only start had a value.
        metro.inputs().second.getChildAt(0).performClick()
        assertEquals("" to "", metro.mViewModel.start.value to metro.mViewModel.end.value)
    }
}
