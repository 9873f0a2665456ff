// Stand-in for Huawei KFS's analytics report type (Huawei SDK, not served).
package com.huawei.wisesecurity.kfs.ha;

public enum HiAnalyticsType {
    HIANALYTICS_MAINTENANCE
}
