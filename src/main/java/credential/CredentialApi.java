/*
 * Declares two REST client calls, a POST that submits a credential request and a GET that queries
 * credentials, each returning a Submit.
 */
package credential;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.POST;

public interface CredentialApi {

    @POST
    public abstract Submit submitCredentialRequest();

    @GET
    public abstract Submit queryCredential();
}
