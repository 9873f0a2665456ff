/*
 * Type token describing a map from string keys to values.
 */
package com.velnerel.timebus.module.busline

import com.welsalia.base.net.convert.TypeToken

class RequestBusLineApiTypeToken : TypeToken<Map<String, Any>>()
