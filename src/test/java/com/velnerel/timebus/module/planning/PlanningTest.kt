/*
 * Tests route planning as PlanningFragment.start opens it. setUp starts BusApiServer and resets
 * top-level state: the city, the start and end names and coordinates, and showAd. openPlanning
 * builds the container from the recorded intent and keeps its controller in host, so tests can
 * pause and resume it. openInput, pickBySearch and query drive the address input page and the
 * query button. Each polls the looper through waitFor, and the pause/resume makes planning show
 * values the input page wrote. The tests check picking, the LitePal history tables, the history
 * chips, the swap and empty-address rules, refusal of the same address at both ends, and the route
 * detail with its map.
 */
package com.velnerel.timebus.module.planning

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valroto.gjchuxing.module.mine.findText
import com.valroto.gjchuxing.module.mine.startedPage
import com.velnerel.timebus.data.bean.HistoryAddressBean
import com.velnerel.timebus.data.bean.LineInfo
import com.velnerel.timebus.data.bean.Planning
import com.velnerel.timebus.data.bean.HistoryPlanningBean
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.databinding.ItemStationBinding
import com.velnerel.timebus.module.home.cityId
import com.velnerel.timebus.module.home.cityName
import com.welsalia.base.FragmentContainerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.BusApiServer
import java.util.concurrent.TimeUnit

/**
 * Route planning as its companion start() opens it (the bus module's Planning tab opens it in its
 * shell): picking addresses, the query against the stand-in bus server, the route detail.
 */
@RunWith(RobolectricTestRunner::class)
class PlanningTest {
    private lateinit var host: ActivityController<FragmentContainerActivity>
    /**
     * Read fresh on each use from fragments[0], so it always refers to the current host's planning
     * fragment.
     */
    private val planning get() = host.get().supportFragmentManager.fragments[0] as PlanningFragment

    @Before
    fun setUp() {
        BusApiServer.start()
        cityId = "1"
        cityName = "北京市"
        // These top-level vars outlive a test in the JVM, so each test starts with empty start and
        // end addresses.
        stasta = ""; staimlgn = ""; endsta = ""; endimlgn = ""
        showAd = false
    }

    @After
    fun tearDown() {
        // Only the route-detail test sets the bus clock, but clearing it here keeps it from
        // leaking into later tests.
        System.clearProperty("standin.bus.time")
        stopKoin()
    }

    /** Runs the main looper (frames included) until done() holds; the requests run on other threads. */
    private fun waitFor(done: () -> Boolean) {
        // idleMainLooper(20 ms) also advances the clock, so delayed work and frames run. The loop
        // idles at least once and gives up silently after 30 s.
        val end = System.currentTimeMillis() + 30_000
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun openPlanning() {
        val app = RuntimeEnvironment.getApplication()
        PlanningFragment.start(app)
        host = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // waitFor { true } makes exactly one pass, letting the page's first posted work run.
        waitFor { true }
    }

    /**
     * Counts the adapter's items rather than laid-out children; 0 while no adapter is set.
     */
    private fun RecyclerView.rowCount() = adapter?.itemCount ?: 0

    private fun binding(row: View) = ViewDataBinding.getBinding(row) as ItemStationBinding

    /** The input page that the start or end label opens. */
    private fun openInput(end: Boolean): InputFragment {
        (if (end) planning.mViewBinding.tvEnd else planning.mViewBinding.tvStart).performClick()
        // startedPage returns the activity that the label click started on the host.
        val page = startedPage(host.get())
        waitFor { true }
        return page.supportFragmentManager.fragments[0] as InputFragment
    }

    /** Picks an address by search on the input page; back on the planning page, it resumes. */
    private fun pickBySearch(end: Boolean, keyword: String): InputFragment {
        val input = openInput(end)
        input.mViewBinding.inputContentEt.setText(keyword)
        input.mViewBinding.searchResultBtn.performClick()
        waitFor { input.mViewBinding.recyclerViewSearch.childCount > 0 }
        input.mViewBinding.recyclerViewSearch.getChildAt(0).performClick()
        // The input page has written the picked address into the top-level vars; pausing and
        // resuming the host makes planning show it.
        host.pause().resume()
        return input
    }

    private fun query() {
        planning.mViewBinding.btnQuire.performClick()
        waitFor { planning.mViewBinding.recyclerViewPlanning.childCount > 0 }
    }

    @Test
    fun tripPickedBySearchThenFromHistoryIsPlannedAndKept() {
        openPlanning()
        // The start page must finish after a search pick.
        val input = pickBySearch(false, "国贸")
        assertTrue(input.requireActivity().isFinishing)
        pickBySearch(true, "西单")
        assertEquals("国贸", planning.mViewBinding.tvStart.text.toString())
        // Picking 国贸 stores its coordinates as longitude,latitude: 116.461,39.909.
        assertEquals("116.461,39.909", staimlgn)
        assertEquals("西单", planning.mViewBinding.tvEnd.text.toString())
        query()
        val plan = planning.mViewBinding.recyclerViewPlanning.getChildAt(0)
        assertEquals(1, planning.mViewBinding.recyclerViewPlanning.rowCount())
        // The single plan's info line combines 4 stops, a 4-yuan fare and the boarding stop.
        assertEquals("4站•4元•国贸上车", plan.findViewById<android.widget.TextView>(com.velnerel.timebus.R.id.tvInfo).text)
        // The query saves the trip to the planning history as start|end.
        assertEquals(listOf("国贸|西单"), LitePal.findAll(HistoryPlanningBean::class.java).map { "${it.stasta}|${it.endsta}" })

        // the second time, the start comes from the address history
        val again = openInput(false)
        // Both addresses picked before are in the address history, oldest first.
        assertEquals(listOf("国贸", "西单"), LitePal.findAll(HistoryAddressBean::class.java).map { it.address })
        // Tapping the first history entry (国贸) picks it and finishes the input page, just as a
        // search pick does.
        again.mViewBinding.recyclerViewHistory.getChildAt(0).performClick()
        assertTrue(again.requireActivity().isFinishing)
        host.pause().resume()
        query()
        // the same trip is kept once; the history chips show it
        assertEquals(1, LitePal.findAll(HistoryPlanningBean::class.java).size)
        // The planning page shows one history chip for the one saved trip.
        assertEquals(1, planning.mViewBinding.recyclerViewHistory.rowCount())
    }

    @Test
    fun eachPlanKeepsItsOwnLineChips() {
        openPlanning()
        // Two plans share the same steps but differ in title; the chip counts asserted below, 1
        // and 2, follow from the titles 1路 and 52路→1路.
        fun plan(title: String) = Planning(listOf(LineInfo("2", "步行10米", null, ""), LineInfo("1", null, "国贸", "")),
            "10分钟", "2元", title, "1.0km", "10米")
        planning.mViewModel.mPlanningData.addAll(listOf(plan("1路"), plan("52路→1路")))
        // The data is added directly, and setting changeFlag is what makes the fragment redraw the
        // list.
        planning.mViewModel.changeFlag.value = true
        val rows = planning.mViewBinding.recyclerViewPlanning
        waitFor { rows.childCount == 2 }
        assertEquals(listOf(1, 2), (0..1).map {
            rows.getChildAt(it).findViewById<RecyclerView>(com.velnerel.timebus.R.id.rvWay).rowCount() })
    }

    @Test
    fun aTripSavedByTheQueryJoinsTheHistoryChipsOnReturn() {
        // A trip saved before opening gives exactly one chip on the first load.
        HistoryPlanningBean("王府井", "东单", "116.411,39.909", "116.418,39.908").save()
        stasta = "国贸"; staimlgn = "116.461,39.909"; endsta = "西单"; endimlgn = "116.374,39.907"
        openPlanning()
        val chips = planning.mViewBinding.recyclerViewHistory
        assertEquals(1, chips.childCount)
        query()
        host.pause().resume()
        waitFor { chips.childCount == 2 }
        // The queried trip is saved and shows as a second chip only after the pause/resume reload.
        assertEquals(2, chips.childCount)
    }

    @Test
    fun swapNeedsBothAddressesAndQueryNeedsThem() {
        openPlanning()
        // With neither address chosen, the swap does nothing but warn 请选择起点和终点.
        planning.mViewBinding.btnChange.performClick()
        assertEquals("请选择起点和终点", ShadowToast.getTextOfLatestToast())
        stasta = "国贸"; staimlgn = "116.461,39.909"
        // With only the start set, the query has to refuse with 起点和终点不能为空.
        host.pause().resume()
        // with interstitials on, the query's checks run once the ad has closed
        planning.mViewBinding.btnQuire.performClick()
        assertEquals("起点和终点不能为空", ShadowToast.getTextOfLatestToast())
        endsta = "西单"; endimlgn = "116.374,39.907"
        host.pause().resume()
        planning.mViewBinding.btnChange.performClick()
        assertEquals("西单" to "国贸", planning.mViewBinding.tvStart.text.toString() to planning.mViewBinding.tvEnd.text.toString())
        // The swap exchanges the names and the coordinate strings together.
        assertEquals("116.374,39.907" to "116.461,39.909", staimlgn to endimlgn)
    }

    @Test
    fun theOtherEndsAddressIsRefused() {
        // The start is already 国贸, so picking 国贸 as the end has to fail.
        stasta = "国贸"
        openPlanning()
        val input = openInput(true)
        assertEquals("请输入终点", input.mViewBinding.inputContentEt.hint)
        // The search for 贸 matches 国贸, and the button then reads 取消.
        input.mViewBinding.inputContentEt.setText("贸")
        input.mViewBinding.searchResultBtn.performClick()
        waitFor { input.mViewBinding.recyclerViewSearch.childCount > 0 }
        assertEquals("取消", input.mViewBinding.searchResultBtn.text)
        input.mViewBinding.recyclerViewSearch.getChildAt(0).performClick()
        // The pick is refused with a toast, the page stays open and endsta stays empty.
        assertEquals("起点和终点不能相同", ShadowToast.getTextOfLatestToast())
        assertFalse(input.requireActivity().isFinishing)
        assertEquals("", endsta)
    }

    @Test
    fun aPlanOpensItsRidesWithTheirLinesAndCollects() {
        stasta = "国贸"; staimlgn = "116.461,39.909"; endsta = "西单"; endimlgn = "116.374,39.907"
        // one bus on each line, at its third station
        System.setProperty("standin.bus.time", "08:05")
        openPlanning()
        query()
        planning.mViewBinding.recyclerViewPlanning.getChildAt(0).performClick()
        val detail = startedPage(host.get()).supportFragmentManager.fragments[0] as PlanningAmapFragment
        val rides = detail.mViewBinding.recyclerViewStation
        // both lines were looked up; the first one's live buses came back
        waitFor { detail.mViewModel.needLuXianData.size == 2 && detail.mViewModel.oFreeRtRealBusData.value != null }
        waitFor { rides.childCount == 2 && detail.mViewBinding.map.map.mapScreenMarkers.count { it.title!!.startsWith("第") } == 2 }
        assertEquals(2, rides.rowCount())
        val first = binding(rides.getChildAt(0))
        assertEquals("1路", first.tvRouteName.text)
        // The first ride runs 国贸 to 王府井 on 1路, shows a change to 52路 and heads toward 国贸; the last
        // ride has no next-step text.
        assertEquals("国贸" to "王府井", first.planningStartStaText.text to first.planningEndStaText.text)
        assertEquals("换乘52路", first.planningStepText2.text)
        assertEquals(View.GONE, binding(rides.getChildAt(1)).planningStepText1.visibility)
        assertEquals("国贸", first.tvDirection.text)
        // the map shows the lines' stations of this trip and their live buses
        val titles = detail.mViewBinding.map.map.mapScreenMarkers.map { it.title }
        // The map marks every station on the trip plus one marker per live bus.
        assertTrue(titles.containsAll(listOf("国贸", "建国门", "东单", "王府井", "天安门东", "天安门西", "西单")))
        assertEquals(listOf("第3站", "第3站"), titles.filter { it!!.startsWith("第") })

        // expanding a ride lists the stations it passes
        first.llAll.performClick()
        // Expanding lists only the stations between boarding and alighting, 建国门 and 东单.
        waitFor { first.recyclerViewStaList.childCount == 2 }
        assertEquals(listOf("建国门", "东单"), (0 until first.recyclerViewStaList.childCount).map {
            (first.recyclerViewStaList.getChildAt(it) as android.widget.TextView).text })

        // collecting the first ride keeps its line, found in its row and not by arrival order
        first.clickCollect.performClick()
        fun kept() = runBlocking { RoomManager.getInstance().busCollectDaoDao.findAllCollectByLine("bj1-0") }
        waitFor { kept().isNotEmpty() }
        // The saved favourite is the first ride's line, 1路, looked up by its id bj1-0.
        assertEquals(listOf("1路"), kept().map { it.bus_linenum })

        // "+" zooms in from where the camera is: 15 after locating
        detail.requireView().findText("定位")!!.performClick()
        detail.requireView().findText("+")!!.performClick()
        // Locating sets zoom 15, so one press of + gives 16.
        assertEquals(16f, detail.mViewBinding.map.map.cameraPosition.zoom)
    }
}
