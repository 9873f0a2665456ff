/*
 * Identifies the credential-from-string action to ApiAction by the fixed API name
 * "credentialFromString".
 */
package credential;

import report.ApiAction;

public final class CredentialFromStringAction extends ApiAction {
    @Override
    public final String getApiName() {
        return "credentialFromString";
    }
}
