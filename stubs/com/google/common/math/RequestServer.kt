// Stand-in for the maker's request-server settings (outside code, obfuscated name): scheme (n),
// host (o) and port (p), read from the system properties request.server.scheme/host/port.
package com.google.common.math

object b_2 {
    val n: String get() = System.getProperty("request.server.scheme", "https")
    val o: String get() = System.getProperty("request.server.host", "api.wxbus163.cn")
    val p: String get() = System.getProperty("request.server.port", "443")
}
