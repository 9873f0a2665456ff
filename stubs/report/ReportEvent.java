// Stand-in for the Huawei UCS SDK's report event (Huawei SDK, not served).
package report;

public class ReportEvent {
}
