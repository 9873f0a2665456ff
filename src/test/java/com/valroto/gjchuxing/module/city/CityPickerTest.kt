/*
 * Tests both city pickers, the app's CityListFragment and the bus module's. Each is opened the way
 * its caller opens it and then built from the intent the caller recorded. picker() checks the
 * request code and the city extra, builds the container, and pumps the main looper until the full
 * city list has an adapter. Search, the letter-bar jump, locating and the returned result are
 * driven through views found by id. Results are read from the finishing activity's shadow. The
 * location.* properties give locating a fix in 北京市, and tearDown clears them together with Koin.
 */
package com.valroto.gjchuxing.module.city

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valroto.gjchuxing.MyApplication
import com.valroto.gjchuxing.R
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.city.CityResult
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
import com.velnerel.timebus.module.city.CityListFragment as BusCityListFragment

/**
 * Both city pickers, opened as their home screens open them (request 1102 with the current city),
 * over the stand-in bus server's cities and a fix in 北京市. One layout serves both, so R.id is one.
 */
@RunWith(RobolectricTestRunner::class)
class CityPickerTest {
    /**
     * Lazy, so the activity is built inside the test after the Robolectric application exists;
     * both pickers are started from this one plain activity.
     */
    private val caller by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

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

    /** The picker that the caller's launch started, once its city request has ended. */
    private fun picker(launch: () -> Unit): FragmentActivity {
        launch()
        // Robolectric only records the started intent, so the picker is built from it here; each
        // call to picker() takes the next recorded intent.
        val request = shadowOf(caller).nextStartedActivityForResult
        assertEquals(1102, request.requestCode)
        assertEquals("北京", request.intent.getParcelableExtra<CityList>("intent_city_list_params")!!.city)
        val screen = Robolectric.buildActivity(FragmentContainerActivity::class.java, request.intent).setup().get()
        // The city request has ended once listviewAllCity has an adapter; if none appears, the
        // 30-second cap ends the wait and the test's own asserts decide the outcome.
        val end = System.currentTimeMillis() + 30_000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (screen.findViewById<ListView>(R.id.listviewAllCity).adapter == null &&
            System.currentTimeMillis() < end)
        return screen
    }

    private fun appPicker() = picker {
        val launcher = ActivityLauncher(caller)
        launcher.requestCode = 1102
        launcher.putExtra("intent_city_list_params", CityList("北京", "1"))
        launcher.startFragment(CityListFragment::class.java)
    }

    private fun FragmentActivity.list(id: Int) = findViewById<ListView>(id)

    private fun ListView.names() = (0 until adapter.count).map { (adapter.getItem(it) as CityResult).name }

    /** Types into the search box and presses the search button beside it. */
    private fun FragmentActivity.search(text: String) {
        // The search button is found by position, as the third child of the input's parent, and
        // back as the first, so reordering that row breaks these helpers.
        val input = findViewById<EditText>(R.id.inputContentEt)
        input.setText(text)
        (input.parent as ViewGroup).getChildAt(2).performClick()
    }

    private fun FragmentActivity.pickFirst(id: Int) {
        // Row 0 is built unattached through getView and clicked directly, so the pick works only
        // if the row view itself handles the click.
        list(id).let { it.adapter.getView(0, null, it) }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun FragmentActivity.resultCity(): String? {
        // A pick must finish the picker with RESULT_OK; the name comes back as the
        // intent_city_name extra, or null when none was put.
        assertTrue(isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent.getStringExtra("intent_city_name")
    }

    @Test
    fun appPickerListsSearchesAndReturnsTheCity() {
        val screen = appPicker()
        val all = screen.list(R.id.listviewAllCity)
        val found = screen.list(R.id.listviewSearchCity)
        assertEquals(listOf("北京", "上海"), all.names())
        assertEquals("北京市", screen.findViewById<TextView>(R.id.locationCityNameTv).text)
        screen.search("上")
        assertEquals(listOf("上海"), found.names())
        // Latin input matches pinyin: "bei" finds 北京, and "sh" below finds 上海.
        screen.search("bei")
        assertEquals(View.VISIBLE to View.GONE, found.visibility to all.visibility)
        assertEquals(listOf("北京"), found.names())
        screen.search("xyz")
        assertEquals(0, found.adapter.count)
        // A blank query switches back to the full list.
        screen.search(" ")
        assertEquals(View.GONE to View.VISIBLE, found.visibility to all.visibility)
        screen.search("sh")
        screen.pickFirst(R.id.listviewSearchCity)
        assertEquals("上海", screen.resultCity())
        // The app picker also writes the chosen city into the application view model's city
        // LiveData.
        assertEquals("上海", MyApplication.instance.appViewModel.city.value)
    }

    @Test
    fun letterBarJumpsAndShowsTheLetterWhilePressed() {
        val screen = appPicker()
        val bar = screen.findViewById<View>(R.id.sideLetterBar)
        val overlay = screen.findViewById<TextView>(R.id.tvLetterOverlay)
        // The bar is split into 26 equal letter bands; 18.5/26 of its height is the middle of the
        // 19th band, "S".
        val y = bar.height * 18.5f / 26
        val now = SystemClock.uptimeMillis()
        // ACTION_DOWN alone shows the overlay; the list jump to 上海 at position 1, the first city
        // under S, happens only after the looper is idled.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, y, 0))
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals("S", overlay.text.toString())
        ShadowLooper.idleMainLooper()
        assertEquals(1, screen.list(R.id.listviewAllCity).selectedItemPosition)
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, y, 0))
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun appPickerSaysSoWhenTheServerIsDown() {
        // Nothing listens on port 1, so the city request fails and the list stays empty.
        System.setProperty("request.server.port", "1")
        val screen = appPicker()
        assertEquals("未获取到数据请重试", ShadowToast.getTextOfLatestToast())
        assertEquals(0, screen.list(R.id.listviewAllCity).count)
    }

    @Test
    fun busPickerSearchesByPinyinAndReturnsTheCityAfterTheRewardAd() {
        // The bus picker opens through its own start(), which must send the same request code 1102
        // and city extra that picker() checks.
        val screen = picker { BusCityListFragment.start(caller, CityList("北京", "1")) }
        assertEquals(listOf("北京", "上海"), screen.list(R.id.listviewAllCity).names())
        assertEquals("重新定位", screen.findViewById<TextView>(R.id.cityListLocationTv).text)
        screen.search("shang")
        screen.pickFirst(R.id.listviewSearchCity)
        assertEquals("上海", screen.resultCity())
    }

    @Test
    fun busPickerLocatesOnceForTwoQuickTaps() {
        val screen = picker { BusCityListFragment.start(caller, CityList("北京", "1")) }
        val shown = ShadowToast.shownToastCount()
        val locate = screen.findViewById<View>(R.id.cityListLocationTv)
        // Both taps land before the looper runs, yet only one toast may follow, so the second tap
        // is dropped while the first locate is pending.
        locate.performClick()
        locate.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(shown + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun busPickerReturnsTheLocatedCityOrNoneOnBack() {
        val screen = picker { BusCityListFragment.start(caller, CityList("北京", "1")) }
        // Tapping the location row returns the located city with no search.
        screen.findViewById<View>(R.id.locationRl).performClick()
        assertEquals("北京市", screen.resultCity())
        val back = picker { BusCityListFragment.start(caller, CityList("北京", "1")) }
        (back.findViewById<View>(R.id.inputContentEt).parent as ViewGroup).getChildAt(0).performClick()
        // Back finishes with RESULT_OK but no city name.
        assertNull(back.resultCity())
    }
}
