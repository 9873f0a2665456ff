// Stand-in for the Huawei UCS SDK's reporter base (Huawei SDK, not served): the region and report option
// a reporter works with, and the handler type its client takes.
package reporter;

import com.huawei.wisesecurity.ucs.common.report.ReportOption;

public class BaseReporter {
    protected final String region;
    protected final ReportOption reportOption;

    public BaseReporter(String region, ReportOption reportOption) {
        this.region = region;
        this.reportOption = reportOption;
    }

    public static class ReportHandler {
    }
}
