package com.velnerel.timebus.module.home

import com.welsalia.base.net.convert.TypeToken

/**
 * 附近公交站请求数据的TypeToken
 */
class NearBusParamsTypeToken : TypeToken<Map<String, Any>>()
