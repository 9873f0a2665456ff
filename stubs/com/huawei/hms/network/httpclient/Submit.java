// Stand-in for Huawei Network Kit's request handle (Huawei SDK, not served).
package com.huawei.hms.network.httpclient;

public interface Submit<T> {
}
