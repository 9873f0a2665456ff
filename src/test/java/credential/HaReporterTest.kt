/*
 * Checks that HaReporter instances share one client through the static haReporter field, and how
 * the report option sets that client's OOBE check. tearDown nulls the field, so each test starts
 * without a client.
 */
package credential

import com.huawei.wisesecurity.ucs.common.report.ReportOption
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import report.ReportEvent

@RunWith(RobolectricTestRunner::class)
class HaReporterTest {
    private val config = object : ReporterConfig {
        override fun getAppId() = "id"
        override fun getAppSecret() = "secret"
        override fun getRegion() = "CN"
    }

    @After
    fun tearDown() {
        HaReporter.haReporter = null
        stopKoin()
    }

    @Test
    fun sharesOneClientAndReportAlwaysTurnsItsOobeCheckOff() {
        val context = RuntimeEnvironment.getApplication()
        HaReporter(config, null).onEvent(context, "event", ReportEvent())
        val client = HaReporter.haReporter
        assertTrue(client.config.oobeCheckEnabled)

        // A second reporter with REPORT_ALWAYS reuses the same client but turns its OOBE check
        // off; the null option had left it on.
        HaReporter(config, ReportOption.REPORT_ALWAYS).onEvent(context, "event", ReportEvent())
        assertSame(client, HaReporter.haReporter)
        assertFalse(client.config.oobeCheckEnabled)
    }
}
