package androidx.window.embedding

import mediautil.StateObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class F2Test {
    @Test
    fun stateGoesToTheListenerOutsideTheLock() {
        val observer = StateObserver().apply { state = 4 }
        var got = -1
        f_2(3, observer, StateObserver.Listener {
            assertFalse(Thread.holdsLock(observer.lock))
            got = it
        }).run()
        assertEquals(4, got)
    }
}
