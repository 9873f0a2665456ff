/*
 * Reports events as maintenance-type analytics through one HaReportClient shared by every
 * instance. The client is built on the first onEvent call, using that caller's context and region.
 * Setup and reporting both hold the class lock, so concurrent events cannot race on creating the
 * client.
 */
package credential;

import android.content.Context;

import com.amap.api.col._3sl.x1_2;
import com.huawei.wisesecurity.kfs.exception.ParamException;
import com.huawei.wisesecurity.kfs.ha.HiAnalyticsType;
import com.huawei.wisesecurity.ucs.common.report.ReportOption;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

import ha.HaReportClient;
import report.ReportEvent;
import reporter.BaseReporter;

/**
 * 运维类任务反馈
 */
public final class HaReporter extends BaseReporter implements HACapability {
	public static HaReportClient haReporter;

	public HaReporter(ReporterConfig reporterConfig, ReportOption reportOption) {
		super(reporterConfig.getRegion(), reportOption);
	}

	@Override
	public final void onEvent(final Context context, final String str, ReportEvent event) {
		synchronized (HaReporter.class) {
			// lazily create the shared client
			if (haReporter == null) {
				HaReportClient instance = null;
				try {
					instance = new HaReportClient(context, region,
							new BaseReporter.ReportHandler());
				} catch (ParamException e) {

					x1_2.p("BaseReporter", "HaReporter instance exception: {0}",
							e.getMessage());
				}
				// A failed construction leaves this null, so the current event is dropped and the
				// next call tries to build the client again.
				haReporter = instance;
			}
			HaReportClient reporter = haReporter;
			if (reporter != null) {
				if (ReportOption.REPORT_ALWAYS == reportOption) {
					x1_2.r("BaseReporter", "set OobeCheckOff.");
					// Because the client is shared, once this is cleared the check stays off for
					// later events from any instance.
					reporter.config.oobeCheckEnabled = false;
				}
				HaReportClient current = haReporter;
				current.getClass();
				current.report(context, event, HiAnalyticsType.HIANALYTICS_MAINTENANCE);
			}
		}
	}
}
