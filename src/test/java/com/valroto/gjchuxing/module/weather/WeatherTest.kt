/*
 * Drives weather screens hosted by FragmentContainerActivity while BusApiServer runs. The screens
 * are TemperatureFragment's tabs, AddCityFragment's location update, city search through
 * CityManageFragment and CityActivity, and WeatherFragment's day list and live indices;
 * Hour24TempRangeCall is also run with no hours. start builds the container from a fragment class
 * name and an optional Region under WeatherFragment.KEY_REGION, returning the controller so a test
 * can pause and resume it. open returns only the activity. Answers arrive off the main thread, so
 * tests wait with until.
 */
package com.valroto.gjchuxing.module.weather

import com.valroto.gjchuxing.module.mine.until
import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.module.base.Hour24TempRangeCall
import com.valroto.gjchuxing.module.temperature.TemperatureFragment
import com.valroto.gjchuxing.module.temperature.TemperatureViewModel
import com.valroto.gjchuxing.module.temperature.city_manage.CityManageFragment
import com.valroto.gjchuxing.util.HomeDataHolder
import com.valroto.gjchuxing.widget.AqiProgressBar
import com.valroto.gjchuxing.widget.LineChartDecoration
import com.welsalia.base.FragmentContainerActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import prefs.SpHelper
import standin.BusApiServer

/** The weather screens as a user reaches them, asking the stand-in weather server. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BusApiServer.start()
    }

    @After
    fun tearDown() {
        // Clears the location properties that the location update test sets.
        listOf("latitude", "longitude", "city").forEach { System.clearProperty("location.$it") }
        stopKoin()
    }

    /**
     * A null region is still put as an extra; the receiving fragment then finds no region.
     */
    private fun start(fragment: Class<out Fragment>, region: Region? = null) = Robolectric.buildActivity(
        FragmentContainerActivity::class.java, Intent(app, FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, fragment.name).putExtra(WeatherFragment.KEY_REGION, region)
    ).setup()

    private fun open(fragment: Class<out Fragment>, region: Region? = null): FragmentActivity = start(fragment, region).get()


    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Preorder list of the view and every descendant, shown or not.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Unlike texts in MineFragmentTest, this includes hidden TextViews too.
     */
    private fun FragmentActivity.texts() = window.decorView.all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun temperatureShowsTheLocatedCitysRangeHumidityAndAir() {
        // Saved as the local region before the screen opens, so the screen starts on 上海.
        WeatherHelper.saveLocalRegion(Region("上海", "310000"))
        val screen = open(TemperatureFragment::class.java)
        val vm = (screen.supportFragmentManager.fragments.single() as TemperatureFragment).mViewModel
        // Range, air quality and air index arrive separately; all three must be set before
        // checking.
        until { vm.hour24.value?.minTemp != null && vm.airQuality.value != null && vm.airIndex.value != null }
        // The full text list is the failure message, so a mismatch shows what was on screen.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("上海", "17° ~ 26°", "小雨")))

        // Selecting tab 2 through the view model shows the humidity view.
        vm.tabSelection.value = 2
        ShadowLooper.idleMainLooper()
        assertEquals("潮湿", screen.text(R.id.tvShidu))
        assertTrue("82%" in screen.texts())

        (screen.supportFragmentManager.fragments.single() as TemperatureFragment).selectTab(3)
        ShadowLooper.idleMainLooper()
        assertEquals("32", screen.text(R.id.tvPb))
        // The progress bar takes the index 32 directly as its progress.
        assertEquals(32, screen.findViewById<AqiProgressBar>(R.id.progressBar).progress)
        assertTrue(screen.text(R.id.tvKongqi).contains("优"))
    }

    @Test
    fun updateLocationMakesTheLocatedCityCurrent() {
        System.setProperty("location.latitude", "31.2304")
        System.setProperty("location.longitude", "121.4737")
        System.setProperty("location.city", "上海市")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Stored before the screen opens so it is already there when AddCityFragment reads
        // preferences.
        SpHelper.put(app, "sp_top", true)
        val screen = open(com.valroto.gjchuxing.module.temperature.add_city.AddCityFragment::class.java)
        screen.window.decorView.all().first { (it as? TextView)?.text == "更新定位" }.performClick()
        // The located city is stored as 上海, without the 市 that the location property carries.
        until { WeatherHelper.getRegions().any { it.isLocal && it.name == "上海" } }
        until { "上海" in screen.texts() }
    }

    @Test
    fun aCityAddedBySearchIsListedAndAnUnknownOneToasts() {
        // 北京 is saved first, so the final list must hold both the old and the added city.
        WeatherHelper.saveRegion(Region.BJ)
        val controller = start(CityManageFragment::class.java)
        val manage = controller.get()
        manage.findViewById<View>(R.id.tvAdd).performClick()
        val add = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        // The first round layout on the add page opens the city search screen.
        add.window.decorView.all().first { it is QMUIRoundLinearLayout }.performClick()
        val search = Robolectric.buildActivity(CityActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()

        search.findViewById<TextView>(R.id.etSearch).text = "火星"
        search.findViewById<View>(R.id.tvSearch).performClick()
        // A city the server does not know comes back as this toast.
        until { ShadowToast.getTextOfLatestToast() == "没有找到该城市" }

        search.findViewById<TextView>(R.id.etSearch).text = "上海"
        search.findViewById<View>(R.id.tvSearch).performClick()
        val results = search.findViewById<RecyclerView>(R.id.recyclerView)
        // The 上海 search is expected to give exactly one row.
        until { results.childCount == 1 }
        results.getChildAt(0).performClick()
        assertTrue(search.isFinishing)

        // Cycling the controller through pause and resume runs the screen's resume path, after
        // which the list must hold both cities.
        controller.pause().resume()
        until { manage.texts().containsAll(listOf("北京", "上海")) }
    }

    @Test
    fun weatherShowsFifteenDaysOnTheChartThenFourAndTheLiveIndices() {
        val screen = open(WeatherFragment::class.java, Region("北京", "110000"))
        val days = screen.findViewById<RecyclerView>(R.id.rvDay15)
        // Waits for all 15 days and 3 live index rows, which come from separate answers.
        until { days.adapter?.itemCount == 15 && screen.findViewById<RecyclerView>(R.id.rvLive).childCount == 3 }
        assertEquals(RecyclerView.HORIZONTAL, (days.layoutManager as LinearLayoutManager).orientation)
        // The chart decoration carries one point per day.
        assertEquals(15, (days.getItemDecorationAt(0) as LineChartDecoration).points.size)
        assertTrue(screen.texts().containsAll(listOf("穿衣", "炎热", "洗车", "适宜")))

        // The mode button swaps in the short adapter, which shows 4 days and removes the chart
        // decoration.
        screen.findViewById<View>(R.id.tvMode).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(days.adapter is ShortDay15Adapter)
        assertEquals(4, days.adapter!!.itemCount)
        assertEquals(0, days.itemDecorationCount)
    }

    @Test
    fun anEmptyHourListLeavesTheRangeUnset() {
        // The view model is built directly with no screen, so only Hour24TempRangeCall touches it.
        val vm = TemperatureViewModel(app)
        HomeDataHolder.hour24 = com.valroto.gjchuxing.data.net.response.rtbus.Hour24("晴", emptyList())
        // The call is given no hours at all.
        HomeDataHolder.hour24List = emptyList()
        Hour24TempRangeCall(vm).invoke()
        // With no hours there is no range, so both ends stay null rather than getting a default.
        assertNull(vm.hour24.value!!.minTemp)
        assertNull(vm.hour24.value!!.maxTemp)
    }
}
