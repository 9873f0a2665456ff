// Stand-in for Huawei Network Kit's GET annotation (Huawei SDK, not served).
package com.huawei.hms.network.restclient.anno;

public @interface GET {
}
