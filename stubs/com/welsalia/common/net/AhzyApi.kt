// Stand-in for the maker's main REST API (outside code, not served): the library screens that would
// call it are plain stand-ins, so it declares no request.
package com.welsalia.common.net

interface AhzyApi
