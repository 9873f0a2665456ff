/*
 * Captures the Map<String, Any> type so Moshi can build an adapter for request parameter maps.
 */
package com.velnerel.timebus.module.planning

import com.welsalia.base.net.convert.TypeToken

class PlanningParamsTypeToken : TypeToken<Map<String, Any>>()
