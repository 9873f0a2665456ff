/*
 * Tests the home tab as MainActivity builds it. openHome grants both location permissions and
 * turns on sp_top unless told not to, then takes the fragment tagged "0". Location comes from the
 * location.* properties and bus data from BusApiServer, so loads are awaited with until(). The
 * tests cover weather and nearby stops, saving a favourite line, the permission flow, weather
 * icons and errors, changing city through the picker, and the links out. The tall screen qualifier
 * gives the RecyclerViews room to lay out the rows that are read through getChildAt.
 */
package com.valroto.gjchuxing.module.home

import com.valroto.gjchuxing.module.mine.until
import com.valroto.gjchuxing.module.mine.texts
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.HttpApi
import com.amap.api.services.weather.LocalWeatherLive
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.squareup.moshi.Moshi
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.busline.BusLineFragment
import com.valroto.gjchuxing.module.city.CityListFragment
import com.valroto.gjchuxing.module.main.MainActivity
import com.valroto.gjchuxing.module.mine.vip.VipFragment
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.module.amapbus.BusAmapFragment
import com.welsalia.base.FragmentContainerActivity
import kotlinx.coroutines.runBlocking
import com.amap.api.services.core.AMapException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import prefs.SpHelper
import standin.BusApiServer
import java.util.concurrent.TimeUnit

/**
 * The home tab as the app opens it (main screen, tab 0), located near 天安门东 with the stand-in bus
 * server and AMap's stand-ins answering.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Before
    fun setUp() {
        BusApiServer.start()
        System.setProperty("location.latitude", "39.9087")
        System.setProperty("location.longitude", "116.3975")
        System.setProperty("location.city", "北京市")
    }

    @After
    fun tearDown() {
        listOf("latitude", "longitude", "city").forEach { System.clearProperty("location.$it") }
        stopKoin()
    }

    private fun openHome(locationOn: Boolean = true): HomeLocationedFragment {
        if (locationOn) {
            // Without both the grant and sp_top, the home opens in its location-off state, which
            // the permission test relies on.
            shadowOf(app).grantPermissions(*location)
            SpHelper.put(app, "sp_top", true)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home fragment is added under tag "0", the first tab's tag.
        return main.supportFragmentManager.findFragmentByTag("0") as HomeLocationedFragment
    }



    /**
     * getChildAt sees only laid-out rows and returns null past the last one; lines() turns a
     * missing stop or row list into an empty list, so until() can keep polling.
     */
    private fun HomeLocationedFragment.stop(i: Int) = mViewBinding.nearyStationBusRv.getChildAt(i)

    // The line rows under stop i
    private fun HomeLocationedFragment.lines(i: Int): List<View> =
        stop(i)?.findViewById<RecyclerView>(R.id.nearbyBusCollasp)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty()

    // Stations from the stop to the bus before it on the line, as the stand-in has them now
    private fun stationsAway(lineId: String, stop: String): Int? = runBlocking {
        // Asks the server directly for the line's real-time state, so the expected text is worked
        // out apart from the screen.
        val body = KoinJavaComponent.get(HttpApi::class.java).postForm(
            "http://bus/z_busapi/BusApi.php", mapOf("optype" to "rtbus", "cityid" to "1", "bus_linestrid" to lineId), mapOf()
        ).body()!!.string()
        val line = KoinJavaComponent.get(Moshi::class.java).adapter(RtBus::class.java).fromJson(body)!!.returl_list!!
        // Stations count from 1, and a missing stop gives index 0, which no bus matches.
        val index = line.stations!!.indexOfFirst { it.bus_staname == stop } + 1
        // Takes the nearest bus at or before the stop. With the stop at index 3 and buses at 1 and
        // 2, the answer is 3 - 2 = 1; a bus at the stop gives 0, and no bus before it gives null.
        line.buses!!.mapNotNull { it.dis_stat }.filter { it <= index }.maxOrNull()?.let { index - it }
    }

    @Test
    fun locatedHomeShowsCityWeatherStopsWithTheirLinesAndTheNextBus() {
        val home = openHome()
        // The count is taken both before and after the wait, because the buses may move in
        // between; either value is accepted below.
        val before = stationsAway("bj1-1", "天安门东")
        until { home.lines(0).size == 4 && home.lines(1).size == 2 }
        val after = stationsAway("bj1-1", "天安门东")
        val b = home.mViewBinding
        assertEquals("北京市", b.headerTitle.text)
        assertEquals(listOf("北京市", "多云", "东南风≤3级", "26°C", "湿度\n35%"), listOf(b.cityNameLeftTv, b.weatherQingkuangTv, b.fengxiangTv, b.tempetureTv, b.siduTv).map { it.text.toString() })
        assertEquals(2, b.nearyStationBusRv.adapter!!.itemCount)
        // A stop row's texts begin with its name, the platform count, the fold toggle and then its
        // line names.
        assertEquals(listOf("天安门东", "共2个站台", "收起", "1路", "52路"), home.stop(0).texts().take(5))
        assertEquals(listOf("天安门西", "共2个站台", "收起", "52路"), home.stop(1).texts().take(4))
        // 1路 towards 天安门东 ends there: its next bus is any bus on the line
        val toHere = home.lines(0).map { it.texts() }.single { it[1] == "开往天安门东" }
        // A null count is shown as "暂无车辆", any other count n as "n站".
        val expected = setOf(before, after).map { n -> if (n == null) "暂无车辆" else "${n}站" }
        // startsWith lets the row add text after the count; the row's texts serve as the failure
        // message.
        assertTrue(toHere.toString(), expected.any { toHere[2].startsWith(it) })
        // the stop's line grid folds and unfolds
        val fold = home.stop(0).findViewById<TextView>(R.id.collaspTv)
        // Each click flips the toggle between "展开" and "收起".
        fold.performClick()
        assertEquals("展开", fold.text)
        fold.performClick()
        assertEquals("收起", fold.text)
    }

    @Test
    fun aLineSavedAsFavouriteShowsSavedAndCanBeRemoved() {
        val home = openHome()
        until { home.lines(0).size == 4 }
        // The local functions look the row up again on every call, because the adapter may rebind
        // it after a change.
        fun row() = home.lines(0).first { it.texts()[1] == "开往国贸" }.findViewById<TextView>(R.id.clickCollect)
        fun saved() = runBlocking { RoomManager.getInstance().busCollectDaoDao.findAllCollectByLine("bj1-0") }
        assertEquals("收藏", row().text)
        row().performClick()
        // Waits for both the database row and the label, since the save and its display complete
        // asynchronously.
        until { saved().isNotEmpty() && row().text == "已收藏" }
        // The saved entry keeps the stop it was saved from.
        assertEquals("天安门东", saved().single().bus_staname)
        row().performClick()
        until { saved().isEmpty() && row().text == "收藏" }
    }

    @Test
    fun withLocationOffTheEnableButtonsAskForItAndTheScreenSaysWhenDenied() {
        val home = openHome(locationOn = false)
        val b = home.mViewBinding
        // isShown is true only when the view and all its ancestors are visible, so exactly one of
        // the two containers must show.
        assertTrue(b.containFl1.isShown && !b.containFl.isShown)
        b.locationErrorTv1.performClick()
        // The enable button first shows a dialog, and only its positive button leads on to the
        // permission request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val request = shadowOf(home.requireActivity()).lastRequestedPermission
        assertEquals(location.toList(), request.requestedPermissions.toList())
        // Robolectric does not answer permission requests, so the denial is fed back by hand under
        // the recorded request code.
        home.requireActivity().onRequestPermissionsResult(request.requestCode, location, IntArray(2) { PackageManager.PERMISSION_DENIED })
        assertEquals("请手动前往设置开启定位权限~", ShadowToast.getTextOfLatestToast())
        // A denial must leave sp_top off.
        assertFalse(SpHelper.getBoolean(app, "sp_top", false))
        // granted: both switches on, the screen locates
        shadowOf(app).grantPermissions(*location)
        // With permissions now granted, the bottom enable button turns on both sp_top and
        // sp_bottom and starts locating.
        b.bottomLocationActv1.performClick()
        until { b.headerTitle.text == "北京市" }
        assertTrue(SpHelper.getBoolean(app, "sp_top", false) && SpHelper.getBoolean(app, "sp_bottom", false))
        assertTrue(b.containFl.isShown && !b.containFl1.isShown)
    }

    @Test
    fun aSwitchTurnedOnElsewhereDoesNotStopTheHomeFromStopping() {
        shadowOf(app).grantPermissions(*location)
        // setup() leaves the activity resumed; sp_top is switched on afterwards, as another screen
        // would, before the pause and stop cycle.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        SpHelper.put(app, "sp_top", true)
        main.pause().resume().pause().stop()
        // The switch written elsewhere must survive the lifecycle.
        assertTrue(SpHelper.getBoolean(app, "sp_top", false))
    }

    @Test
    fun weatherIconIsPickedByTheMostSpecificWord() {
        val home = openHome(locationOn = false)
        fun iconOf(weather: String): Int {
            // Calls the weather callback directly with a hand-built live result and code 1000,
            // which the callback treats as success.
            home.onWeatherLiveSearched(LocalWeatherLiveResult(LocalWeatherLive("2026-07-01 08:00:00", weather, "20", "北", "3", "40")), 1000)
            return shadowOf(home.mViewBinding.weatherIconQmui.drawable).createdFromResId
        }
        // "多云晴转晴" contains both "多云" and "晴", yet must get the cloudy-to-clear icon, so the
        // longer, more specific word is matched before the shorter ones.
        assertEquals(R.mipmap.cloudy_to_clear, iconOf("多云晴转晴"))
        assertEquals(R.mipmap.weather_many_clouds, iconOf("多云"))
        assertEquals(R.mipmap.leizhenyu, iconOf("雷阵雨"))
        // The year and the seconds are dropped from the report time in the update label.
        assertEquals("07-01 08:00更新", home.mViewBinding.currentCityTimeTv.text)
    }

    @Test
    fun aPlaceTheWeatherServiceDoesNotKnowShowsItsErrorCode() {
        val home = openHome(locationOn = false)
        // The weather service does not know this place name, so the search answers with a failure
        // code.
        home.weatherSearch("不存在市")
        until { ShadowToast.shownToastCount() > 0 }
        val shown = ShadowToast.getTextOfLatestToast()
        // Only the prefix is fixed; the code is whatever the service returns, except the success
        // code.
        assertTrue(shown, shown.startsWith("查询失败，错误码：") && shown != "查询失败，错误码：${AMapException.CODE_AMAP_SUCCESS}")
    }

    @Test
    fun aCityChosenInThePickerGetsItsWeatherStopsAndAddress() {
        val home = openHome()
        until { home.lines(0).size == 4 }
        val b = home.mViewBinding
        // The picker opens with the current city; its result is then delivered by hand with
        // RESULT_OK and the chosen name.
        b.changeCityTv.performClick()
        val picker = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(CityListFragment::class.java.name, picker.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT))
        assertEquals("1", picker.getParcelableExtra<CityList>("intent_city_list_params")?.cityid)
        shadowOf(home.requireActivity()).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("intent_city_name", "上海"))
        // Waits until both the new address and the first stop of the new city are shown, so both
        // loads have ended.
        until { b.lastCurrentLocationNameTv.text.isNotEmpty() && home.stop(0)?.texts()?.firstOrNull() == "人民广场" }
        assertEquals("上海", b.headerTitle.text)
        assertEquals("小雨", b.weatherQingkuangTv.text)
        // Choosing 上海 by name must resolve it to the server's city id "2".
        assertEquals("2", home.cityInfo?.cityid)
        assertEquals("上海", home.mViewModel.cityName.value)
        assertEquals("上海市人民广场(上海市人民广场)", b.lastCurrentLocationNameTv.text)
    }

    // The screen a link of the home tab opened, and its arguments
    private fun HomeLocationedFragment.opened(link: View): Pair<String?, Intent> {
        // Clicks the link, then returns the fragment class named in the intent it started,
        // together with the intent for its extras; the class is null when the intent does not go
        // to the container.
        link.performClick()
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(requireActivity()).nextStartedActivity
        return intent.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT) to intent
    }

    @Test
    fun linksOpenLineSearchTheLineMapTheVipPageAndTheToolsTab() {
        val home = openHome()
        until { home.lines(0).size == 4 }
        assertEquals(VipFragment::class.java.name, home.opened(home.mViewBinding.imgVip).first)
        // The search link is found by its text among the touchable views, and it must carry the
        // current city's id.
        val (search, searchArgs) = home.opened(home.requireView().touchables.first { it is TextView && it.text == "搜索公交线路" })
        assertEquals(BusLineFragment::class.java.name, search)
        assertEquals("1", searchArgs.getParcelableExtra<CityList>("intent_lu_xian_bus_params")?.cityid)
        // a line's row opens its real-time map after the reward ad
        val line = home.lines(0)[0]
        val (map, mapArgs) = home.opened(line)
        assertEquals(BusAmapFragment::class.java.name, map)
        // The map's nearby-bus extra carries the clicked row's line number, which is the row's
        // first text.
        assertEquals(line.texts()[0], mapArgs.getParcelableExtra<NearbyBusBean>("intent_near_by_bus_bean")?.bus_linenum)
        // "更多工具" switches tabs in place rather than starting a screen, so the tab host's index is
        // checked.
        home.requireView().touchables.first { it is TextView && it.text == "更多工具" }.performClick()
        assertEquals(2, (home.requireActivity() as MainActivity).mViewBinding.tabhost.currentTab)
    }
}
