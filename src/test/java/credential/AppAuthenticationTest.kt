/*
 * Checks how AppAuthentication joins header, payload and signature with dots: the sign input uses
 * the first two, the JWS all three. A UcsException is expected whenever a part that a result needs
 * is empty or null. An empty signature therefore fails only the JWS.
 */
package credential

import com.huawei.wisesecurity.ucs.common.exception.UcsException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AppAuthenticationTest {
    private fun auth(header: String?, payload: String?, signature: String?) = AppAuthentication().also {
        it.header = header
        it.payload = payload
        it.signature = signature
    }

    @Test
    fun buildsSignInputAndJws() {
        val auth = auth("h", "p", "s")
        assertEquals("h.p", auth.buildSignStr())
        assertEquals("h.p.s", auth.buildJws())
    }

    @Test
    fun emptySignatureFailsOnlyTheJws() {
        val auth = auth("h", "p", "")
        assertEquals("h.p", auth.buildSignStr())
        assertThrows(UcsException::class.java) { auth.buildJws() }
    }

    @Test
    fun emptyHeaderOrPayloadFailsBoth() {
        for (auth in listOf(auth("", "p", "s"), auth("h", null, "s"))) {
            assertThrows(UcsException::class.java) { auth.buildSignStr() }
            assertThrows(UcsException::class.java) { auth.buildJws() }
        }
    }
}
