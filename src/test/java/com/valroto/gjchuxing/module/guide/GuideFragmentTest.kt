/*
 * Checks the guide path at launch. With the guide switch property set to "true", the page the
 * splash starts must host GuideFragment as its first fragment, and the guide's enter button must
 * then start MainActivity. tearDown clears the property, so other tests see the switch unset.
 */
package com.valroto.gjchuxing.module.guide

import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.main.MainActivity
import com.valroto.gjchuxing.module.mine.startedPage
import com.valroto.gjchuxing.module.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GuideFragmentTest {
    @After
    fun tearDown() {
        System.clearProperty("ad.switch.guide_switch")
        stopKoin()
    }

    @Test
    fun withTheSwitchOnTheSplashShowsTheGuideWhichLeadsToMain() {
        // Set before the splash is built, because the splash makes its choice during setup and the
        // idle that follows.
        System.setProperty("ad.switch.guide_switch", "true")
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        ShadowLooper.idleMainLooper()
        val host = startedPage(splash)
        assertEquals(GuideFragment::class.java, host.supportFragmentManager.fragments[0].javaClass)
        host.findViewById<android.view.View>(R.id.tvEnter).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
