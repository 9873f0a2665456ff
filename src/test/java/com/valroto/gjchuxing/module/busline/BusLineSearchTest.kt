/*
 * UI tests for the bus-line search screen and the real-time line map, both hosted in
 * FragmentContainerActivity. The search screen is reached from a real MainActivity through
 * ActivityLauncher. The map is opened either by a row click on that screen or directly from a
 * Bundle built by line(). The bus-time property and the forced default time zone together decide
 * where the buses are and whether the line is in service; tearDown restores both, so later tests
 * see the real clock and zone. Asynchronous work is awaited by pumping the main looper until a
 * condition holds or 30 seconds pass.
 */
package com.valroto.gjchuxing.module.busline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.valroto.gjchuxing.databinding.FragmentBusLineBinding
import com.valroto.gjchuxing.module.main.MainActivity
import com.valroto.gjchuxing.module.mine.findText
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.databinding.ActivityBusBinding
import com.velnerel.timebus.module.amapbus.BusAmapFragment
import com.welsalia.base.FragmentContainerActivity
import com.welsalia.base.util.ActivityLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.BusApiServer
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

/**
 * The bus-line search and the real-time bus map, opened as the home tab opens them, against the
 * stand-in bus server with its clock at 12:03 (each direction of 1路 and 52路 then has one bus, at
 * its 2nd station).
 */
@RunWith(RobolectricTestRunner::class)
class BusLineSearchTest {
    private val beijing = CityList("北京", "1")
    private val nearDongdan = LatLng(39.9081, 116.4181) // by 东单, the 3rd station of 1路
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        BusApiServer.start()
        // Set in setUp so that each test starts at 12:03; a test may override it before opening a
        // screen.
        System.setProperty("standin.bus.time", "12:03")
        // Matches the local hour to the bus clock, so the line counts as running.
        atLocalHour(12)
    }

    @After
    fun tearDown() {
        // TimeZone.setDefault is JVM-wide, so the zone saved when the test was built is put back;
        // otherwise later tests in the same JVM would run in a shifted zone.
        TimeZone.setDefault(zone)
        System.clearProperty("standin.bus.time")
        stopKoin()
    }

    // the map screen asks the default zone whether the line runs now
    private fun atLocalHour(hour: Int) {
        // Picks the whole-hour offset that turns the current UTC hour into the wanted one. The +36
        // keeps the dividend positive, and % 24 - 12 keeps the result in -12..11. Example: with
        // UTC at 20 and hour 12, (12 - 20 + 36) % 24 - 12 = 28 % 24 - 12 = -8, and UTC-8 reads 12.
        val offset = (hour - LocalTime.now(ZoneOffset.UTC).hour + 36) % 24 - 12
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    }

    private fun waitFor(done: () -> Boolean) {
        // Same 30-second cap as elsewhere: on timeout the loop ends quietly and the next assert
        // reports the failure.
        val end = System.currentTimeMillis() + 30_000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun open(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()

    // the search screen, opened from the main screen as FragmentLocationedBindingImpl.OnClickListenerImpl4 opens it
    private fun openSearch(): FragmentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val launcher = ActivityLauncher(main)
        launcher.requestCode = 1101
        launcher.putExtra("intent_lu_xian_bus_params", beijing)
        launcher.putExtra("intent_lu_xian_bus_lng", nearDongdan)
        launcher.startFragment(BusLineFragment::class.java)
        // startFragment only records the intent on the shadow, so the container activity is built
        // from that intent here.
        return open(shadowOf(main).nextStartedActivity)
    }

    private val FragmentActivity.search
        get() = (supportFragmentManager.fragments.single() as BusLineFragment).mViewBinding

    private fun FragmentBusLineBinding.search(keywords: String) {
        inputContentEt.setText(keywords)
        searchResultBtn.performClick()
    }

    // the text of each row, its first child's or the child's at [child]
    private fun RecyclerView.texts(child: Int = 0): List<String> {
        // A RecyclerView has no child rows until it is measured and laid out, and a detached view
        // gets no size, so a 1000×2000 layout is forced first; only the rows that fit are
        // returned.
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        return (0 until childCount).map { ((getChildAt(it) as ViewGroup).getChildAt(child) as TextView).text.toString() }
    }

    /**
     * EXTRA_FRAGMENT names the fragment class for the container to create, so the map opens
     * without going through the search screen.
     */
    private fun openMap(extras: Bundle) = open(
        Intent().putExtras(extras).putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, BusAmapFragment::class.java.name)
    )

    private val FragmentActivity.map
        get() = (supportFragmentManager.fragments.single() as BusAmapFragment).mViewBinding

    // back, line number, direction
    private fun ActivityBusBinding.titleBar(i: Int) = ((root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(i) as TextView

    /**
     * Reads zero while no adapter is set, so waiting for a station count also covers waiting for
     * the adapter to be made.
     */
    private fun ActivityBusBinding.stations() = busStationsRv.adapter?.itemCount ?: 0

    private fun line(id: String) = Bundle().apply {
        // Only the line id argument changes between tests; the names and the city and position
        // extras stay the same.
        putParcelable("intent_out_rt_bus", LuXianBusRes("国贸", "天安门东", id, "1路", "天安门东"))
        putParcelable("intent_city_list_params", beijing)
        putParcelable("intent_lu_xian_bus_lng", nearDongdan)
    }

    @Test
    fun searchOpenTheLineOnTheMapAndBringItBack() {
        val search = openSearch()
        val binding = search.search
        binding.search("52")
        waitFor { binding.recyclerView.adapter?.itemCount == 2 }
        assertEquals(listOf("52路", "52路"), binding.recyclerView.texts())
        // The second search replaces the rows. The wait compares texts rather than a count,
        // because the count would already be 2 from the first search.
        binding.search("1")
        waitFor { binding.recyclerView.texts() == listOf("1路", "1路") }
        assertEquals(View.GONE, binding.empty.visibility)

        binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The row click starts the map from the search activity; its intent is used both to open
        // the map and later to send the result back.
        val mapIntent = shadowOf(search).nextStartedActivity
        val mapScreen = open(mapIntent)
        val map = mapScreen.map
        waitFor { map.stations() == 5 }
        assertEquals("1路", map.titleBar(1).text)
        assertEquals(5, map.stations())
        assertEquals("当前站点:东单", map.busCurrentStation.text)
        assertTrue(map.map.map.mapScreenMarkers.any { it.title == "第2站" })
        // At 12:03 the only bus in this direction is one station before 东单, which shows as "即将到站";
        // with no bus behind it, the next slot reads "未发车".
        assertEquals("即将到站", map.busCurrentRealTime.text)
        assertEquals("未发车", map.busNextRealTime.text)
        assertTrue(map.busCurrentStationName.text.isNotEmpty())

        // The back item of the title bar finishes the map with RESULT_OK. Robolectric does not
        // pass results between activities, so the shadow's code and intent are handed to the
        // search screen by hand.
        map.titleBar(0).performClick()
        val result = shadowOf(mapScreen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(search).receiveResult(mapIntent, result.resultCode, result.resultIntent)
        // The line that came back lands in searchBusLineRv, which is shown while the result list
        // is hidden but keeps its two rows.
        waitFor { binding.searchBusLineRv.adapter?.itemCount == 1 }
        assertEquals(listOf("1路"), binding.searchBusLineRv.texts())
        assertEquals(View.GONE, binding.recyclerView.visibility)
        assertEquals(2, binding.recyclerView.adapter?.itemCount)
    }

    @Test
    fun emptyInputAsksForALineAndAnUnknownLineIsNotFound() {
        val binding = openSearch().search
        // Blank input is refused with a toast before any request is made, so one idle is enough;
        // the unknown line needs its request to finish first.
        binding.search("  ")
        ShadowLooper.idleMainLooper()
        assertEquals(1, ShadowToast.shownToastCount())
        binding.search("999")
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals("没有搜到该线路", ShadowToast.getTextOfLatestToast())
        // A failed search never sets an adapter, and the empty view is shown instead.
        assertNull(binding.recyclerView.adapter)
        assertEquals(View.VISIBLE, binding.empty.visibility)
    }

    @Test
    fun aSearchTheServerCannotAnswerSaysNothingWasFound() {
        // A refused connection must end the same way as an unknown line, with the not-found toast.
        System.setProperty("request.server.port", "1") // nothing listens there
        val binding = openSearch().search
        binding.search("1")
        waitFor { ShadowToast.shownToastCount() == 1 }
        assertEquals("没有搜到该线路", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBusAtTheUsersStationHasArrived() {
        System.setProperty("standin.bus.time", "12:04") // the 12:00 bus is at 东单, the 3rd station
        val map = openMap(line("bj1-0")).map
        waitFor { map.stations() == 5 }
        assertEquals("车已到达", map.busCurrentRealTime.text)
    }

    @Test
    fun theDirectionButtonLoadsTheOtherWay() {
        val map = openMap(line("bj1-0")).map
        waitFor { map.stations() == 5 }
        // The third title-bar child swaps the direction, after which the station list's second
        // column starts at 国贸.
        map.titleBar(2).performClick()
        waitFor { map.busStationsRv.texts(1).firstOrNull() == "国贸" }
        assertEquals("国贸", map.busStationsRv.texts(1).first())
    }

    @Test
    fun theLocateButtonReportsAFixWithItsCityAndAFailureWithout() {
        val map = openMap(line("bj1-0")).map
        waitFor { map.stations() == 5 }
        // No location.* properties are set at this point, so the first locate fails; setting them
        // gives the next locate a fix with a city.
        map.root.findText("定位")!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "定位失败!" }
        assertEquals("定位失败!", ShadowToast.getTextOfLatestToast())
        System.setProperty("location.latitude", "39.9081")
        System.setProperty("location.longitude", "116.4181")
        System.setProperty("location.city", "北京市")
        try {
            map.root.findText("定位")!!.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "定位成功!" }
            assertEquals("定位成功!", ShadowToast.getTextOfLatestToast())
        } finally {
            // Cleared in finally because this class's tearDown does not clear them, and System
            // properties outlive the test.
            listOf("latitude", "longitude", "city").forEach { System.clearProperty("location.$it") }
        }
    }

    @Test
    fun outOfServiceHoursTheLineReadsStopped() {
        // 2 a.m. local time falls outside service hours, so both time slots read "已停运" whatever
        // the buses' positions are.
        atLocalHour(2)
        val map = openMap(line("bj1-0")).map
        waitFor { map.stations() == 5 }
        assertEquals("已停运", map.busCurrentRealTime.text)
        assertEquals("已停运", map.busNextRealTime.text)
    }

    @Test
    fun aNearbyRowOpensItsLineAndAnUnknownLineShowsTheServersAnswer() {
        // The line id in the row's last field is bj52-0. With this row present the map loads 52路,
        // whose first station is 西单, instead of the bundle's bj1-0.
        val row = NearbyBusBean("52路", "52路", "", "", "西单", 1, 0, 0, "西单", "灯市口", 1, 2.0, "", false, "bj52-0")
        val map = openMap(Bundle(line("bj1-0")).apply { putParcelable("intent_near_by_bus_bean", row) }).map
        waitFor { map.stations() == 5 }
        assertEquals("西单", map.busStationsRv.texts(1).first())
        // The toasts are counted first, so only a toast raised by the second map counts; the
        // server does not know bj9-0.
        val toasts = ShadowToast.shownToastCount()
        openMap(line("bj9-0"))
        waitFor { ShadowToast.shownToastCount() > toasts }
        assertEquals("没有该线路", ShadowToast.getTextOfLatestToast())
    }
}
