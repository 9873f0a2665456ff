// Stand-in for the maker's main-API client (sign-in and account server, not rebuilt): hands out the
// API that the maker's screens are given; no call of it is made here.
package api

import com.welsalia.common.net.AhzyApi

class MainHttpClient {
    val mainApi: AhzyApi = object : AhzyApi {}
}
