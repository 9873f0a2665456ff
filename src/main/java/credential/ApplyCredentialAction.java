/*
 * Identifies the credential-application action to ApiAction by the fixed API name
 * "applyCredential".
 */
package credential;

import report.ApiAction;

/**
 * 申请证书
 */
public final class ApplyCredentialAction extends ApiAction {


    @Override
    public final String getApiName() {
        return "applyCredential";
    }
}
