package com.velnerel.timebus.module.home

import com.welsalia.base.net.convert.TypeToken

/**
 * RtBus请求参数的TypeToken
 */
class RequestParamsTypeToken : TypeToken<Map<String, Any>>()
