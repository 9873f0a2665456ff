// Stand-in for Huawei Network Kit (Huawei SDK, not served): the callback type of its start-up.
package com.huawei.hms.network;

public class NetworkKit {
    public static class Callback {
    }
}
