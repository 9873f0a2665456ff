// Stand-in for the Huawei UCS SDK's report action (Huawei SDK, not served): names the API it reports.
package report;

public abstract class ApiAction {
    public abstract String getApiName();
}
