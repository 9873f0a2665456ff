/*
 * Drives the line search under Robolectric from the moment the bus module's home opens it.
 * BusLineFragment.start only asks a bare activity to start a screen for result, so the test takes
 * that recorded request and builds the real FragmentContainerActivity from its intent. It then
 * types a line number, clicks search and polls the main looper until the list holds two rows.
 * Tapping the first row must start a container hosting BusAmapFragment with the chosen
 * LuXianBusRes. BusApiServer is started before any request, and Koin's global context is stopped
 * after the test.
 */
package com.velnerel.timebus.module.busline

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.valroto.gjchuxing.module.busline.BusLineFragment
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.module.amapbus.BusAmapFragment
import com.welsalia.base.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.BusApiServer

/**
 * The line search as the bus module's home opens it (BusLineFragment.start with its city and fix),
 * against the stand-in bus server.
 */
@RunWith(RobolectricTestRunner::class)
class BusModuleLineSearchTest {
    @After
    fun tearDown() {
        // Koin keeps one global context per JVM, and startKoin refuses to run while one exists, so
        // it is stopped after every test.
        stopKoin()
    }

    @Test
    fun searchALineAndOpenIt() {
        // BusApiServer has to be running before the search is clicked, since the search's request
        // goes to it.
        BusApiServer.start()
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        BusLineFragment.start(home, CityList("北京", "1"), LatLng(39.9081, 116.4181))
        // Robolectric records the started activity instead of showing it, so the request, with its
        // code and intent, is read back from the shadow.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(1101, request.requestCode)
        // Building the container from the recorded intent creates the fragment that the intent
        // names, with the city and fix that start() put in it.
        val screen = Robolectric.buildActivity(FragmentContainerActivity::class.java, request.intent).setup().get()
        // single() throws if the container holds no fragment or more than one.
        val search = (screen.supportFragmentManager.fragments.single() as BusLineFragment).mViewBinding
        search.inputContentEt.setText("52")
        search.searchResultBtn.performClick()
        val rows: RecyclerView = search.recyclerView
        // The answer arrives on another thread. Each pass drains the main looper and sleeps 20 ms
        // until the adapter reports two rows, for at most 30 seconds. A timeout does not fail
        // here; it shows up as the null at the row click below.
        val end = System.currentTimeMillis() + 30_000
        while (rows.adapter?.itemCount != 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Robolectric does not lay out this list by itself; measuring and laying it out on a
        // 1000×2000 box binds view holders, and without that findViewHolderForAdapterPosition
        // returns null.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val map = shadowOf(screen).nextStartedActivity
        assertEquals(BusAmapFragment::class.java.name, map.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT))
        // The first row for the query "52" must carry the line number 52路 to the map.
        assertEquals("52路", map.getParcelableExtra<LuXianBusRes>("intent_out_rt_bus")!!.bus_linenum)
    }
}
