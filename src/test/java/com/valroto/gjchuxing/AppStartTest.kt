/*
 * Drives a cold start under Robolectric. The package's launch intent builds SplashActivity, and
 * the main looper is idled until the splash has filled its progress bar, started MainActivity and
 * begun finishing. The recorded intent then builds the main screen, which is checked for a stored
 * region list and for a tab host whose tags follow the tab indexes.
 */
package com.valroto.gjchuxing

import android.content.Intent
import android.widget.SeekBar
import org.robolectric.RuntimeEnvironment
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.module.main.MainActivity
import com.valroto.gjchuxing.module.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.SpHelper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() {
        // Koin's global context outlives each Robolectric application, and starting it again while
        // one is running would fail, so it is stopped after every test.
        stopKoin()
    }

    @Test
    fun launcherOpensSplashThenMainWithItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Runs what is queued on the main looper, so the splash's progress and its start of the
        // next screen happen before the asserts.
        ShadowLooper.idleMainLooper()

        assertEquals(100, splash.findViewById<SeekBar>(R.id.sb_progress).progress)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // The recorded intent is used, not a fresh one, so any extras the splash put in reach the
        // main screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(SpHelper.get(main, "region_list", null)!!.contains(Region.BJ.adcode))
        val tabHost = main.mViewBinding.tabhost
        // Tab tags are the tab indexes as strings, so selecting index 3 must report tag "3".
        assertEquals("0", tabHost.currentTabTag)
        tabHost.currentTab = 3
        assertEquals("3", tabHost.currentTabTag)
    }
}
