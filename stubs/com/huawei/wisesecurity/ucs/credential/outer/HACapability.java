// Stand-in for Huawei UCS's analytics hook (Huawei SDK, not served): told of each report event.
package com.huawei.wisesecurity.ucs.credential.outer;

import android.content.Context;

import report.ReportEvent;

public interface HACapability {
    void onEvent(Context context, String str, ReportEvent event);
}
