// Stand-in for Huawei Network Kit's POST annotation (Huawei SDK, not served).
package com.huawei.hms.network.restclient.anno;

public @interface POST {
}
