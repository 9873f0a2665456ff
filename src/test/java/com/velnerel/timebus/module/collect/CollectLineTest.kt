/*
 * Tests the favourite-lines page. Each test starts BusApiServer, sets system properties for a fix
 * by 天安门东 in 北京市 and grants fine location. openFavourites builds MainActivity and can save lines
 * from the home tab's first nearby stop. It can also insert lines through the DAO. It then taps
 * textView5 and builds the container holding CollectLineFragment. The rows and lines helpers lay
 * out the list and read each row's data binding. uncollect unchecks a row and answers the confirm
 * dialog. The properties are cleared and Koin is stopped after each test.
 */
package com.velnerel.timebus.module.collect

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.gjchuxing.module.home.HomeLocationedFragment
import com.valroto.gjchuxing.module.main.MainActivity
import com.velnerel.timebus.R
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.data.database.table.BusCollect
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.databinding.ItemCollectBusDetailBinding
import com.velnerel.timebus.module.amapbus.BusAmapFragment
import com.velnerel.timebus.module.planning.PlanningFragment
import com.welsalia.base.FragmentContainerActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import prefs.SpHelper
import standin.BusApiServer

/**
 * The favourite lines, saved on the home tab (or through the app's DAO) and opened from the home's
 * textView5, with a fix by 天安门东 in 北京市 (the city of the shipped bus_city_list.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CollectLineTest {
    /**
     * A single saved line, inserted through the DAO by the tests that need one row without going
     * through the home tab.
     */
    private val line1 = BusCollect("国贸", "天安门东", "bj1-0", "1路", "天安门东")

    @Before
    fun setUp() {
        BusApiServer.start()
        // Fix at 39.9087, 116.3975 with the city 北京市; aFixWithoutACityOnlyWarnsOnATap removes the
        // city again before opening the app.
        System.setProperty("location.latitude", "39.9087")
        System.setProperty("location.longitude", "116.3975")
        System.setProperty("location.city", "北京市")
        // Granted on the shadow application, so the app's fine-location permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun tearDown() {
        // System properties live for the whole JVM, so all three are cleared to keep one test's
        // fix out of the next.
        listOf("latitude", "longitude", "city").forEach { System.clearProperty("location.$it") }
        stopKoin()
    }

    /**
     * The do-while always idles at least once, even when done() already holds. It then drains the
     * looper and sleeps 20 ms per pass, stopping on done() or after 30 s without failing. The
     * caller's next assertion is what catches a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    // the app from its main screen: the home tab saves [onHome] (line number, direction) from its first
    // stop's rows, the DAO [lines], and its textView5 opens the favourites
    private fun openFavourites(vararg lines: BusCollect, onHome: List<Pair<String, String>> = listOf()): CollectLineFragment {
        SpHelper.put(RuntimeEnvironment.getApplication(), "sp_top", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home tab is the fragment tagged "0" in MainActivity's fragment manager.
        val home = main.supportFragmentManager.findFragmentByTag("0") as HomeLocationedFragment
        // Yields the line rows of the first nearby stop. When the stop or its nearbyBusCollasp
        // list is not there yet, rv is null, the range is 0 until 0, and the list is empty, so
        // rv!! never runs on null.
        fun rows() = home.mViewBinding.nearyStationBusRv.getChildAt(0)?.findViewById<RecyclerView>(R.id.nearbyBusCollasp)
            .let { rv -> (0 until (rv?.childCount ?: 0)).map { rv!!.getChildAt(it) as ViewGroup } }
        // Throws ClassCastException if child i is not a TextView.
        fun ViewGroup.text(i: Int) = (getChildAt(i) as TextView).text.toString()
        for (line in onHome) {
            // A row matches when its first two texts equal the pair, e.g. ("1路", "开往国贸").
            fun row() = rows().firstOrNull { it.text(0) to it.text(1) == line }
            waitFor { row() != null }
            // Child 3 of the row is its collect button. The wait for 已收藏 makes each save finish
            // before the next line is looked for.
            row()!!.getChildAt(3).performClick()
            waitFor { row()!!.text(3) == "已收藏" }
        }
        // The inserts finish before textView5 is tapped, so the favourites page's first load
        // already sees them.
        runBlocking { lines.forEach { RoomManager.getInstance().busCollectDaoDao.addBusCollect(it) } }
        home.mViewBinding.textView5.performClick()
        // The container is built from the intent that the tap on textView5 recorded.
        val screen = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        return screen.supportFragmentManager.fragments.single() as CollectLineFragment
    }

    private val CollectLineFragment.list get() = mViewBinding.collectBusCollasp

    /**
     * Lays the list out on a 1000×2000 box so that its children exist, then reads each laid-out
     * row's ItemCollectBusDetailBinding through BaseDataBindingHolder. Rows that fall outside that
     * box are not returned.
     */
    private fun CollectLineFragment.rows(): List<ItemCollectBusDetailBinding> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map {
            (list.getChildViewHolder(list.getChildAt(it)) as com.chad.library.adapter.base.viewholder.BaseDataBindingHolder<*>)
                .dataBinding as ItemCollectBusDetailBinding
        }
    }

    /**
     * The line numbers in display order; the !! fails if a row has no bound view model.
     */
    private fun CollectLineFragment.lines() = rows().map { it.viewModel!!.bus_linenum }

    // unchecks the row's box and answers the confirm dialog
    private fun CollectLineFragment.uncollect(row: Int, confirm: Boolean) {
        // Clicking the box opens a confirm dialog. Idling shows it, and then either dialogNotarize
        // (confirm) or dialogClose (cancel) is clicked.
        rows()[row].clickCollect.performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(if (confirm) R.id.dialogNotarize else R.id.dialogClose).performClick()
    }

    @Test
    fun twoLinesSavedOnHomeAreListedOneIsDeletedAndTheOtherOpensItsMap() {
        // Lines saved in this order on the home tab come back in the same order, 1路 then 52路.
        val page = openFavourites(onHome = listOf("1路" to "开往国贸", "52路" to "开往灯市口"))
        // Also waits for the view model's city, because cityName is asserted below.
        waitFor { page.list.adapter?.itemCount == 2 && page.mViewModel.city != null }
        assertEquals(listOf("1路", "52路"), page.lines())
        // The row's second child shows the route, e.g. 天安门东 → 国贸.
        assertEquals("天安门东 → 国贸", (page.rows()[0].root as ViewGroup).getChildAt(1).let { (it as TextView).text })
        assertEquals(View.GONE, page.mViewBinding.llEmpty.visibility)
        assertEquals("北京市", page.mViewBinding.cityName.text)

        // Confirms removal of the second row (52路), which leaves only 1路.
        page.uncollect(1, confirm = true)
        waitFor { page.list.adapter?.itemCount == 1 }
        assertEquals(listOf("1路"), page.lines())

        page.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val mapIntent = shadowOf(page.requireActivity()).nextStartedActivity
        // The map intent carries the saved line's id bj1-0 in its LuXianBusRes.
        assertEquals("bj1-0", mapIntent.getParcelableExtra<LuXianBusRes>("intent_out_rt_bus")!!.bus_linestrid)
        val map = Robolectric.buildActivity(FragmentContainerActivity::class.java, mapIntent).setup().get()
        // The map page's first child is its title bar; its second child shows the line number.
        val title = ((map.supportFragmentManager.fragments.single() as BusAmapFragment).mViewBinding.root as ViewGroup)
            .getChildAt(0) as ViewGroup
        assertEquals("1路", (title.getChildAt(1) as TextView).text)
        // the title bar's planning button
        ((page.mViewBinding.root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        val planning = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(PlanningFragment::class.java.name, planning.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT))
    }

    @Test
    fun cancellingKeepsTheLineAndDeletingTheLastBringsBackTheEmptyView() {
        // One line inserted through the DAO, with no lines collected on the home tab.
        val page = openFavourites(line1)
        waitFor { page.list.adapter?.itemCount == 1 }
        // Cancelling the dialog has to leave the box checked and the row in place.
        page.uncollect(0, confirm = false)
        ShadowLooper.idleMainLooper()
        assertTrue(page.rows()[0].clickCollect.isChecked)

        page.uncollect(0, confirm = true)
        // Once the last row is confirmed away, the count reaches 0 and llEmpty becomes visible.
        waitFor { page.list.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, page.mViewBinding.llEmpty.visibility)
    }

    @Test
    fun aFixWithoutACityOnlyWarnsOnATap() {
        // Removed before opening, so the fix has coordinates but no city.
        System.clearProperty("location.city")
        val page = openFavourites(line1)
        waitFor { page.list.adapter?.itemCount == 1 }
        page.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("未获取到当前城市信息，请稍后再试", ShadowToast.getTextOfLatestToast())
        // With no city, the tap shows only the toast and starts no activity.
        assertNull(shadowOf(page.requireActivity()).nextStartedActivity)
    }
}
