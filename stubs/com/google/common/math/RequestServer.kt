// Stand-in for the maker's request-server settings (outside code): scheme, host and
// port, read from the system properties request.server.scheme/host/port.
package com.google.common.math

object RequestServer {
    val scheme: String get() = System.getProperty("request.server.scheme", "https")
    val host: String get() = System.getProperty("request.server.host", "api.wxbus163.cn")
    val port: String get() = System.getProperty("request.server.port", "443")
}
