/*
 * Holds the three parts of a compact JWS and joins them with dots: buildSignStr gives
 * header.payload as the string to sign, and buildJws appends the signature, so "h", "p", "s"
 * become "h.p.s". Both throw UcsException code 2001 when a part they need is null or empty.
 */
package credential;

import android.text.TextUtils;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;

public final class AppAuthentication {
    public String header;
    public String payload;
    public String signature;

    public final String buildJws() throws UcsException {
        if (TextUtils.isEmpty(header) || TextUtils.isEmpty(payload) || TextUtils.isEmpty(signature)) {
            throw new UcsException(2001L,
                    "get  AppAuthtication JWS is empty...");
        }
        return buildSignStr() + "." + signature;
    }

    public final String buildSignStr() throws UcsException {
        if (TextUtils.isEmpty(header) || TextUtils.isEmpty(payload)) {
            throw new UcsException(2001L,
                    "Get AppAuthtication signStr error");
        }
        return header + "."
                + payload;
    }
}
