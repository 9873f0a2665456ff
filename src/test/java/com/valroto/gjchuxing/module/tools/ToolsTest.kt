/*
 * Checks the tools tab (index 2) of MainActivity: the ad dialog shown on entering it, and the
 * entries that open decision wheel, simulated call and temperature pages. openTool clicks an entry
 * by view id and asserts that the started intent targets FragmentContainerActivity. It then builds
 * that activity for the test to drive. The last test builds the simulated call page directly with
 * an isShow extra.
 */
package com.valroto.gjchuxing.module.tools

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.View
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.main.MainActivity
import com.valroto.gjchuxing.module.temperature.TemperatureFragment
import com.welsalia.base.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /** The main screen on its tools tab; returns the screen that an entry of the tab opened. */
    private fun openTool(entry: Int): androidx.fragment.app.FragmentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mViewBinding.tabhost.currentTab = 2
        // Idles so the tab switch commits before the entry view is looked up.
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(entry).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Fails here if the entry started anything other than the fragment container.
        assertEquals(FragmentContainerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
    }

    @Test
    fun toolsTabOffersTheAdDialogThatAnswersUnpaid() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mViewBinding.tabhost.currentTab = 2
        ShadowLooper.idleMainLooper()
        // The ad dialog is found among main's fragments by its tag, which is set when the tab is
        // entered.
        val dialog = main.supportFragmentManager.fragments.first { it.tag == "DialogToolsBinding" }
        dialog.requireView().findViewById<View>(R.id.tvAd).performClick()
        ShadowLooper.idleMainLooper()
        // The ad flag in the "user" preferences stays false after the unpaid answer; false is also
        // the default when the key is absent.
        assertFalse(main.getSharedPreferences("user", Activity.MODE_PRIVATE).getBoolean("ad", false))
        dialog.requireView().findViewById<View>(R.id.ivClose).performClick()
        ShadowLooper.idleMainLooper()
        // Closing removes the dialog from its fragment manager.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun decisionWheelTurnsAndBackCloses() {
        val screen = openTool(R.id.tvDecision)
        val wheel = screen.findViewById<View>(R.id.ivRotate)
        screen.findViewById<View>(R.id.btnStart).performClick()
        // Two seconds of looper time let the spin run; the rotation is checked as a 400 to 1000
        // degree range, not an exact angle.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(wheel.rotation in 400f..1000f)
        screen.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun simulatedCallPlaysTheAlarmOnceAndVibrates() {
        val app = RuntimeEnvironment.getApplication()
        // Every media source reports a 600 ms duration with no preparation delay, so playback can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }
        val players = ArrayList<MediaPlayer>()
        // Collects each player created, so single below proves the page created exactly one.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val screen = openTool(R.id.tvSimulatedCall)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.single()).state)
        // Not looping is what makes the alarm play once.
        assertFalse(players.single().isLooping)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        // The vibration lasts 100 ms.
        assertEquals(100L, vibrator.milliseconds)
        screen.findViewById<View>(R.id.ivBack1).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun temperatureOpens() {
        val screen = openTool(R.id.tvTemperature)
        assertTrue(screen.supportFragmentManager.fragments.single() is TemperatureFragment)
    }

    @Test
    fun simulatedCallStaysQuietWhenItsArgumentSaysSo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, com.valroto.gjchuxing.moudel.secure.SimulatedCallFragment::class.java.name)
            .putExtra("isShow", true)
        Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java))
        // The vibrator was never started by that page.
        assertFalse(vibrator.isVibrating)
    }
}
