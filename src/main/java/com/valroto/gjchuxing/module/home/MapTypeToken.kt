package com.valroto.gjchuxing.module.home

import com.welsalia.base.net.convert.TypeToken

/**
 * Carries the Map<String, Any> type for the JSON-body Moshi adapter in FetchRtBusInfo.
 */
class MapTypeToken : TypeToken<Map<String, Any>>()
