/*
 * Runs DeferredAction's two paths under Robolectric. Type 1 shows its text as a toast, and type 5
 * passes the dispatcher's two values, 3 and period, to the DRM listener.
 */
package app.tasks

import com.google.android.exoplayer2.drm.DrmSessionEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeferredActionTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun typeOneShowsTheText() {
        DeferredAction(1, RuntimeEnvironment.getApplication(), "saved").run()
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun otherTypesHandWindowAndPeriodToTheDrmListener() {
        var got: Pair<Int, Any?>? = null
        DeferredAction(5, DrmSessionEventListener.EventDispatcher(3, "period"), DrmSessionEventListener { window, period -> got = window to period }).run()
        assertEquals(3 to "period", got)
    }
}
