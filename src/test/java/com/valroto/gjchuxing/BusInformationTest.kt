/*
 * Exercises the bus view models directly against BusApiServer, without any screen. Each test
 * builds a view model, fires its request, and pumps the main looper until the view model's
 * coroutines end. It then reads the result from one of three places: an action callback registered
 * before the request, a public list the view model fills, or a LiveData value. setUp starts the
 * server and sets the top-level cityId to "1" before any view model is made, so every request asks
 * about the same city.
 */
package com.valroto.gjchuxing

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.gjchuxing.module.home.HomeLocationedViewModel
import com.valroto.gjchuxing.module.home.isLineCollectedSuspend
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.data.database.table.BusCollect
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.module.city.CityListViewModel
import com.velnerel.timebus.module.planning.PlanningAmapViewModel
import com.velnerel.timebus.module.planning.PlanningViewModel
import com.velnerel.timebus.module.home.cityId
import com.velnerel.timebus.module.planning.endimlgn
import com.velnerel.timebus.module.planning.endsta
import com.velnerel.timebus.module.planning.staimlgn
import com.velnerel.timebus.module.planning.stasta
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.BusApiServer

/**
 * The bus information path: the app's view models and fetchers asking the stand-in bus server.
 */
@RunWith(RobolectricTestRunner::class)
class BusInformationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BusApiServer.start()
        cityId = "1"
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    // Runs the main looper until the view model's requests have ended
    private fun ViewModel.awaitRequests() {
        // Requests run as children of viewModelScope's Job. Waiting until no child is active
        // therefore means they have all ended. The scope's own Job stays active until the view
        // model is cleared, so it cannot be waited on directly.
        val job = viewModelScope.coroutineContext[Job]!!
        // The 30-second cap keeps a hung request from blocking forever; the loop then exits
        // quietly and the asserts fail instead.
        val end = System.currentTimeMillis() + 30_000
        do {
            // Work posted to the main looper runs only when the looper is idled, so it is pumped
            // on every pass, while the 20 ms sleep gives the request threads time to progress.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (job.children.any { it.isActive } && System.currentTimeMillis() < end)
    }

    @Test
    fun cityListReachesTheViewModel() {
        val vm = CityListViewModel(app)
        var cities: List<CityList>? = null
        vm.setViewModelAction(object : CityListViewModel.ViewModelAction {
            override fun callBackCityResult(cityList: List<CityList>?) {
                cities = cityList
            }
        })
        vm.requestCityListApi()
        vm.awaitRequests()
        // The server's city list holds ids "1" and "2", in that order.
        assertEquals(listOf("1", "2"), cities?.map { it.cityid })
    }

    @Test
    fun lineSearchByNumberThenItsRealTimeBuses() {
        val vm = PlanningAmapViewModel(app, Bundle())
        var rtBus: RtBus? = null
        vm.setViewModelAction(object : PlanningAmapViewModel.ViewModelAction {
            override fun callBackBusResult(res: RtBus?) {
                rtBus = res
            }

            override fun addNeedLuXianData(luXianBusRes: LuXianBusRes) {}
        })
        vm.requestBusLineApi("52")
        vm.awaitRequests()
        // A search for "52" returns both directions of the line, -0 then -1.
        assertEquals(listOf("bj52-0", "bj52-1"), vm.mLuXianData.map { it.bus_linestrid })
        assertEquals("西单", vm.needLuXianData[0].bus_stastan)
        val line = rtBus!!.returl_list!!
        assertEquals("bj52-1", line.lineinfo?.other_lineid)
        assertEquals(5, line.stations?.size)
        assertEquals("116.374;39.907", line.stations?.get(0)?.lng_lat)
        // dis_stat counts stations from 1, so every bus must sit within the line's 5 stations.
        assertTrue(line.buses!!.all { it.dis_stat!! in 1..5 })
        assertEquals(rtBus, vm.oFreeRtRealBusData.value)
    }

    @Test
    fun transferPlanFromOneLineToAnother() {
        // The four top-level planning fields are the trip's start and end names and coordinates,
        // written as longitude,latitude; they are set before the view model is made.
        stasta = "国贸"
        staimlgn = "116.461,39.909"
        endsta = "西单"
        endimlgn = "116.374,39.907"
        val vm = PlanningViewModel(app)
        vm.requestRoutePlanningApi()
        vm.awaitRequests()
        val plan = vm.mPlanningData.single()
        assertEquals("1路→52路", plan.xytitle)
        // The whole sequence of stype values is compared, so adding, dropping or reordering any of
        // the eleven entries fails the test.
        assertEquals(listOf("2", "1", "3", "3", "4", "2", "1", "3", "3", "4", "2"), plan.lineinfo.map { it.stype })
        assertEquals("国贸", plan.lineinfo[1].staname)
        assertEquals(true, vm.changeFlag.value)
    }

    @Test
    fun unknownLineIsAnErrorAnswerAndPublishesNothing() {
        val vm = PlanningAmapViewModel(app, Bundle())
        vm.requestBusLineApi("999")
        // loadRealTimeBus is called straight away for a line the server does not know, so the
        // search and the real-time request both fail; no list and no LiveData may be filled.
        vm.loadRealTimeBus(LuXianBusRes("", "", "bj999-0", "999路", ""))
        vm.awaitRequests()
        assertTrue(vm.mLuXianData.isEmpty())
        assertTrue(vm.needLuXianData.isEmpty())
        assertNull(vm.oFreeRtRealBusData.value)
    }

    @Test
    fun favouriteLineIsFoundThenDeleted() = runBlocking {
        val vm = HomeLocationedViewModel(app)
        RoomManager.getInstance().busCollectDaoDao.addBusCollect(BusCollect("灯市口", "西单", "bj52-0", "52路", "西单"))
        assertTrue(isLineCollectedSuspend(vm, "bj52-0"))
        // The LuXianBusRes carries the same line id as the stored BusCollect, so after the delete
        // the lookup by "bj52-0" must find nothing.
        vm.deleteBusCollect(LuXianBusRes("灯市口", "西单", "bj52-0", "52路", "西单"))
        assertFalse(isLineCollectedSuspend(vm, "bj52-0"))
    }
}
