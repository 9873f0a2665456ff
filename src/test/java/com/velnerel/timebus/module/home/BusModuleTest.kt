/*
 * Tests the bus module's launcher path and its home tab. setUp starts BusApiServer, pins
 * standin.bus.time at 08:00, sets the fix properties and grants both location permissions. launch
 * finds the single launcher activity under com.velnerel and builds SplashActivity with it. It
 * expects the splash to finish and builds MainActivity from what the splash started; openHome then
 * takes the fragment tagged "0". stop, lines and opened read the nearby stop views by index and
 * capture the intent a click records. The tests cover tabs and EventBus events, weather and stops,
 * favourites, city picking, search, a lost fix, refresh and weather icons.
 */
package com.velnerel.timebus.module.home

import com.valroto.gjchuxing.module.mine.until
import com.valroto.gjchuxing.module.mine.texts
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.weather.LocalWeatherLive
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.valroto.gjchuxing.module.busline.BusLineFragment
import com.valroto.gjchuxing.module.mine.MineFragment
import com.velnerel.timebus.R
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.data.event.ChangeTabEvent
import com.velnerel.timebus.data.event.TabDoubleClickEvent
import com.velnerel.timebus.module.amapbus.BusAmapFragment
import com.velnerel.timebus.module.city.CityListFragment
import com.velnerel.timebus.module.collect.CollectLineFragment
import com.velnerel.timebus.module.main.MainActivity
import com.velnerel.timebus.module.planning.PlanningFragment
import com.velnerel.timebus.module.splash.SplashActivity
import com.welsalia.base.FragmentContainerActivity
import com.welsalia.base.util.ActivityLauncher
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.BusApiServer
import java.util.concurrent.TimeUnit

/**
 * The bus module's own shell as its LAUNCHER entry opens it: splash, main screen, the Home tab located
 * near 天安门东 (stand-in bus server and AMap stand-ins answering, the buses as at 08:00).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class BusModuleTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BusApiServer.start()
        System.setProperty("standin.bus.time", "08:00")
        System.setProperty("location.latitude", "39.9087")
        System.setProperty("location.longitude", "116.3975")
        System.setProperty("location.city", "北京市")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        // Clears the clock and fix properties, which would otherwise stay set in the shared JVM.
        listOf("location.latitude", "location.longitude", "location.city", "standin.bus.time").forEach { System.clearProperty(it) }
        stopKoin()
    }

    private fun launch(): MainActivity {
        // Reads the manifest's MAIN/LAUNCHER entries; single() fails unless exactly one class name
        // starts with com.velnerel.
        val entry = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { it.activityInfo.name }.single { it.startsWith("com.velnerel") }
        // The intent names the launcher entry found above as its component.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent().setClassName(app, entry)).setup().get()
        // Idling runs the splash's posted work, after which the splash has to be finishing and
        // have started the next activity.
        ShadowLooper.idleMainLooper()
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        // MainActivity is built from the intent that the splash recorded.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun openHome() = launch().supportFragmentManager.findFragmentByTag("0") as HomeLocationedFragment



    /**
     * The i-th laid-out child of the nearby-stop list, or null while that stop is not shown.
     */
    private fun HomeLocationedFragment.stop(i: Int) = mViewBinding.nearyStationBusRv.getChildAt(i)

    /**
     * Empty while the stop or its nearbyBusCollasp list is missing, so the until conditions can
     * poll before the data arrives.
     */
    private fun HomeLocationedFragment.lines(i: Int): List<View> =
        stop(i)?.findViewById<RecyclerView>(R.id.nearbyBusCollasp)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty()

    /**
     * Clicks the view and returns the intent that the click recorded on the hosting activity.
     */
    private fun HomeLocationedFragment.opened(view: View): Intent {
        view.performClick()
        return shadowOf(requireActivity()).nextStartedActivity
    }

    private val Intent.fragment get() = getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT)

    /**
     * Records the index of every TabDoubleClickEvent it receives while registered on the default
     * EventBus.
     */
    class Taps {
        val indexes = ArrayList<Int>()

        @Subscribe
        fun on(event: TabDoubleClickEvent) {
            indexes += event.index
        }
    }

    @Test
    fun launcherEntryOpensSplashThenMainWithHomePlanningAndMine() {
        val main = launch()
        val tabs = main.mViewBinding.tabhost
        assertEquals(listOf("出行", "规划", "我的"), tabs.tabWidget.texts())
        assertTrue(main.supportFragmentManager.findFragmentByTag("0") is HomeLocationedFragment)
        val taps = Taps().also { EventBus.getDefault().register(it) }
        // Clicking tab 0 while it is already current has to post exactly one TabDoubleClickEvent
        // with index 0; the collector is unregistered right away so later events cannot reach it.
        tabs.tabWidget.getChildAt(0).performClick()
        EventBus.getDefault().unregister(taps)
        assertEquals(listOf(0), taps.indexes)
        // the tabs' view models come from the bus module's di/AppModule, which the app loads
        tabs.currentTab = 1
        // Idling lets the tab switch commit the fragment tagged "1".
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.findFragmentByTag("1") is PlanningFragment)
        // A ChangeTabEvent posted on the bus has to move the tab host to tab 2 and create the
        // fragment tagged "2".
        EventBus.getDefault().post(ChangeTabEvent(2))
        ShadowLooper.idleMainLooper()
        assertEquals(2, tabs.currentTab)
        assertTrue(main.supportFragmentManager.findFragmentByTag("2") is MineFragment)
    }

    @Test
    fun myFavouritesOpenTheFavouriteLines() {
        val home = openHome()
        // The first touchable TextView reading 我的收藏; first throws if there is none.
        val link = home.requireView().touchables.first { it is TextView && it.text == "我的收藏" }
        assertEquals(CollectLineFragment::class.java.name, home.opened(link).fragment)
    }

    @Test
    fun homeShowsCityWeatherAndNearbyStopsWithTheirLinesAndBuses() {
        val home = openHome()
        // Waits until the first two nearby stops each show two lines.
        until { home.lines(0).size == 2 && home.lines(1).size == 2 }
        val b = home.mViewBinding
        assertEquals("北京市", b.headerTitle.text)
        // The seven weather fields, checked in this order: city, condition, range, current
        // temperature, wind, humidity and air quality.
        assertEquals(listOf("北京市", "多云", "23~28°", "26°", "东南风≤3级", "35%", "良"),
            listOf(b.cityNameLeftTv, b.weatherQingkuangTv, b.tempetureRangeTv, b.tempetureTv, b.fengxiangTv, b.siduTv, b.kongqiTv).map { it.text.toString() })
        assertEquals("1", home.cityModel?.cityid)
        // cityId here is the home package's top-level value, which has to agree with the
        // fragment's cityModel.
        assertEquals("1", cityId)
        assertEquals("2个站台", b.position.text)
        // Stop 0's first five texts: its name, its platform count, the fold label and its two line
        // names.
        assertEquals(listOf("天安门东", "2个站台", "展开", "1路", "52路"), home.stop(0).texts().take(5))
        val row = home.lines(0)[0].texts()
        // Which line comes first and its direction vary, so only the set and the 开往 prefix are
        // checked; the row's texts serve as the failure message.
        assertTrue(row.toString(), row[0] in setOf("1路", "52路") && row[1].startsWith("开往") && row.drop(2) == listOf("1辆车在途", "收藏"))
    }

    @Test
    fun aStopsLineGridUnfoldsAndFoldsAgain() {
        val home = openHome()
        until { home.lines(0).isNotEmpty() }
        val fold = home.stop(0).findViewById<TextView>(R.id.collaspTv)
        // Unfolding switches the label to 收起 and selects it; a second click brings back 展开.
        fold.performClick()
        assertEquals("收起", fold.text)
        assertTrue(fold.isSelected)
        fold.performClick()
        assertEquals("展开", fold.text)
    }

    @Test
    fun aLineIsSavedAsFavouriteAndRemovedAgain() {
        val home = openHome()
        // 天安门西 has one line name, so one answer fills its rows and none replaces them later
        until { home.lines(1).size == 2 }
        fun collect() = home.lines(1)[0].findViewById<TextView>(R.id.clickCollect)
        // The line id is read from the adapter's first item, so the DAO check below looks for the
        // same line the row shows.
        val lineId = (home.stop(1).findViewById<RecyclerView>(R.id.nearbyBusCollasp).adapter as NearbyBusDetailAdapter).currentList[0].bus_linestrid
        fun saved() = runBlocking { RoomManager.getInstance().busCollectDaoDao.findAllCollectByLine(lineId) }
        collect().performClick()
        // Waits for both the database row and the button text, because the save and the label
        // update need not land in the same pass.
        until { saved().isNotEmpty() && collect().text == "已收藏" }
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        // The saved favourite records the stop the row belongs to, 天安门西.
        assertEquals("天安门西", saved().single().bus_staname)
        collect().performClick()
        // A second click removes the row and resets the label to 收藏.
        until { saved().isEmpty() && collect().text == "收藏" }
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLineOpensTheRealTimeBusMap() {
        val home = openHome()
        until { home.lines(0).isNotEmpty() }
        val map = home.opened(home.lines(0)[0])
        assertEquals(BusAmapFragment::class.java.name, map.fragment)
        // The map intent carries the home's city id "1" and the home's current position mLng.
        assertEquals("1", map.getParcelableExtra<com.velnerel.timebus.data.net.response.rtbus.CityList>("intent_city_list_params")?.cityid)
        assertEquals(home.mLng, map.getParcelableExtra("intent_lu_xian_bus_lng"))
    }

    @Test
    fun aCityPickedInTheListChangesHeaderAndWeather() {
        val home = openHome()
        until { home.lines(0).isNotEmpty() }
        val picker = home.opened(home.mViewBinding.headerTitle)
        assertEquals(CityListFragment::class.java.name, picker.fragment)
        // The result goes to the activity, which hands it to the home; the wait ends once the new
        // city's weather text, 小雨, is shown.
        shadowOf(home.requireActivity()).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("intent_city_name", "上海"))
        until { home.mViewBinding.weatherQingkuangTv.text == "小雨" }
        assertEquals("上海", home.mViewBinding.headerTitle.text)
    }

    @Test
    fun searchOpensTheLineSearchForTheCityAndPosition() {
        val home = openHome()
        until { home.lines(0).isNotEmpty() }
        // The first touchable TextView reading 搜索公交线路 opens BusLineFragment with the home's city.
        val search = home.opened(home.requireView().touchables.first { it is TextView && it.text == "搜索公交线路" })
        assertEquals(BusLineFragment::class.java.name, search.fragment)
        assertEquals("1", search.getParcelableExtra<com.velnerel.timebus.data.net.response.rtbus.CityList>("intent_lu_xian_bus_params")?.cityid)
    }

    @Test
    fun withoutAFixAPickedCityDoesNotOpenTheSearch() {
        // With no latitude there is no fix, so the home shows locationErrorLinear.
        System.clearProperty("location.latitude")
        val home = openHome()
        ShadowLooper.idleMainLooper()
        assertTrue(home.mViewBinding.locationErrorLinear.isShown)
        // The city result is handed straight to the fragment with request code 1102. Even with a
        // city picked, the search that follows starts nothing and warns 当前城市信息为空.
        home.onActivityResult(1102, Activity.RESULT_OK, Intent().putExtra("intent_city_name", "上海"))
        home.searchNearBusLine(home.mViewBinding.headerTitle)
        assertNull(shadowOf(home.requireActivity()).nextStartedActivity)
        assertEquals("当前城市信息为空", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFixWithoutACityAsksForNothing() {
        // With coordinates but no city, the header stays empty and mLng stays null.
        System.clearProperty("location.city")
        val home = openHome()
        ShadowLooper.idleMainLooper()
        assertEquals("", home.mViewBinding.headerTitle.text.toString())
        assertNull(home.mLng)
    }

    @Test
    fun enablingLocationAfterAFailedFixLocatesAgain() {
        System.clearProperty("location.latitude")
        val home = openHome()
        ShadowLooper.idleMainLooper()
        val b = home.mViewBinding
        assertFalse(b.locationSuccessLinear.isShown)
        // Restoring the latitude and tapping locationErrorTv has to locate again and switch the
        // visible panel to locationSuccessLinear.
        System.setProperty("location.latitude", "39.9087")
        b.locationErrorTv.performClick()
        until { b.headerTitle.text == "北京市" }
        assertTrue(b.locationSuccessLinear.isShown && !b.locationErrorLinear.isShown)
    }

    @Test
    fun refreshAsksForTheNearbyStopsAgain() {
        val home = openHome()
        until { home.lines(0).isNotEmpty() }
        val before = home.mViewBinding.nearyStationBusRv.adapter
        home.requireView().findViewById<View>(R.id.refresh).performClick()
        // A refresh replaces the nearby-stop adapter, so the wait compares by identity.
        until { home.mViewBinding.nearyStationBusRv.adapter !== before }
    }

    @Test
    fun weatherBackgroundAndIconArePickedByTheMostSpecificWord() {
        val home = openHome()
        fun iconOf(weather: String): Int {
            // Feeds a live weather result straight to the callback with code 1000 and returns the
            // resource id the icon's drawable was created from.
            home.onWeatherLiveSearched(LocalWeatherLiveResult(LocalWeatherLive("2026-07-01 08:00:00", weather, "20", "北", "3", "40")), 1000)
            return shadowOf(home.mViewBinding.weatherIconQmui.drawable).createdFromResId
        }
        // 多云晴转晴 contains 多云 but gets its own icon, while 多云 alone gets qinzhuan_duoyun_icon, so
        // the longer text's match has to win.
        assertEquals(R.mipmap.duoyun_zhuanqin_icon, iconOf("多云晴转晴"))
        assertEquals(R.mipmap.qinzhuan_duoyun_icon, iconOf("多云"))
        assertEquals(R.mipmap.leizhengyu, iconOf("雷阵雨"))
    }

    @Test
    fun theFragmentBaseRunsTheRewardCallbackAndGoesBack() {
        val home = openHome()
        var rewarded = false
        // The reward callback has to run at once here, and onClickBack has to finish the hosting
        // activity.
        home.showRewardAd("reward_city_ad") { rewarded = true }
        assertTrue(rewarded)
        home.onClickBack(home.requireView())
        assertTrue(home.requireActivity().isFinishing)
    }

    @Test
    fun theHeadTabHomeOpensWithItsViewModel() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ActivityLauncher only records the start on the bare host; the container is built from
        // that recorded intent.
        ActivityLauncher(host).startFragment(HomeHeadTabFragment::class.java)
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fragment = page.supportFragmentManager.fragments.single() as HomeHeadTabFragment
        // The layout's bound viewModel has to be the fragment's own view model instance.
        assertTrue(fragment.mViewBinding.viewModel === fragment.mViewModel)
    }

    @Test
    fun realTimeBusesWithOneBusBeforeTheStopGiveNoNextBus() {
        val home = openHome()
        val viewModel = home.mViewModel
        // The current stop is set to 王府井, the same stop passed to loadRealTimeBus below.
        viewModel.mCurrentSta = "王府井"
        // nearbyBusBeansList is shared top-level state, so the test waits for one entry more than
        // it held before the call.
        val before = nearbyBusBeansList.size
        viewModel.loadRealTimeBus("bj1-0", "1路", "王府井", "王府井", com.velnerel.timebus.data.net.response.rtbus.CityList("北京", "1"))
        until { nearbyBusBeansList.size == before + 1 }
        val bean = viewModel.nearbyBusBeans!!.last()
        // With the one bus on the line before this stop, the new bean counts 1 for the current bus
        // and 0 for a next bus.
        assertEquals(listOf(1, 0), listOf(bean.currentDestStation, bean.nextDestStation))
    }
}
