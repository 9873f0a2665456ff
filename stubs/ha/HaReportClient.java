// Stand-in for HiAnalytics' report client (Huawei analytics service, not served): it keeps its OOBE-check
// setting and sends nothing.
package ha;

import android.content.Context;

import com.huawei.wisesecurity.kfs.exception.ParamException;
import com.huawei.wisesecurity.kfs.ha.HiAnalyticsType;

import report.ReportEvent;
import reporter.BaseReporter;

public class HaReportClient {
    public final Config config = new Config();

    public HaReportClient(Context context, String region, BaseReporter.ReportHandler handler) throws ParamException {
    }

    public void report(Context context, ReportEvent event, HiAnalyticsType type) {
    }

    public static class Config {
        public boolean oobeCheckEnabled = true;
    }
}
