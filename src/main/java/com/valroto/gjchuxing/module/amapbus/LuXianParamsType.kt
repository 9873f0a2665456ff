/*
 * Supplies the Map<String, Any> type that the route fetcher's JSON adapter needs.
 */
package com.valroto.gjchuxing.module.amapbus

import com.welsalia.base.net.convert.TypeToken

class LuXianParamsType: TypeToken<Map<String, Any>>()
