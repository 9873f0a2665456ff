// Stand-in for Huawei UCS's report option (Huawei SDK, not served).
package com.huawei.wisesecurity.ucs.common.report;

public enum ReportOption {
    REPORT_ALWAYS
}
