/*
 * Checks that DeferredCallback's run passes the observer's state, 4, to the listener without
 * holding the observer's lock.
 */
package androidx.window.embedding

import com.google.android.exoplayer2.util.NetworkTypeObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class DeferredCallbackTest {
    @Test
    fun stateGoesToTheListenerOutsideTheLock() {
        val observer = NetworkTypeObserver().apply { state = 4 }
        var got = -1
        DeferredCallback(3, observer, NetworkTypeObserver.Listener {
            assertFalse(Thread.holdsLock(observer.lock))
            got = it
        }).run()
        assertEquals(4, got)
    }
}
