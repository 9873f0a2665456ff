package com.valroto.gjchuxing.data.net.response.rtbus

import com.velnerel.timebus.data.net.response.rtbus.CityList

/**
 * Answer of optype=city.
 */
class City(val error_code: String?, val return_code: String?, val returl_list: List<CityList>?)
