// Stand-in for the weather server that the app's WeatherApi asks at /weather/... (outside code): the
// request server of the bus stand-in answers it too, for the cities below. Weather, temperature and
// humidity now are those of the AMap stand-in's place data (places.tsv); the hours, days, air and
// indices are worked out from them.
package standin

import com.amap.api.services.core.AMapData
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.time.LocalDate

internal object WeatherServer {
    // name (as in places.tsv, without 市), code, AQI, PM2.5, pressure
    private val cities = listOf(listOf("北京", "110000", 68, 45, 1012), listOf("上海", "310000", 32, 18, 1008))
    private val hourOffsets = listOf(-4, -4, -5, -5, -5, -4, -3, -2, -1, 0, 1, 2, 3, 3, 4, 3, 2, 1, 0, -1, -2, -2, -3, -3)

    fun reply(exchange: HttpExchange): Map<String, Any?> {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
            val (k, v) = it.split("=", limit = 2)
            k to URLDecoder.decode(v, "UTF-8")
        }
        val path = exchange.requestURI.path.removePrefix("/weather/")
        if (path == "city") {
            val keyword = query["keyword"].orEmpty().removeSuffix("市")
            val found = cities.filter { keyword.isNotEmpty() && (keyword in "${it[0]}" || "${it[0]}" in keyword) }
            return if (found.isEmpty()) fail("没有找到该城市") else ok(found.map { mapOf("name" to it[0], "adcode" to it[1]) })
        }
        val city = cities.firstOrNull { it[1] == query["adcode"] } ?: return fail("没有该城市的天气")
        val (weather, temp, _, _, humidity) = AMapData.city("${city[0]}")!!.rest
        val base = temp.toInt()
        return when (path) {
            "hour24" -> ok(mapOf("weather" to weather, "hours" to hourOffsets.mapIndexed { h, d ->
                mapOf("time" to "%02d:00".format(h), "temp" to "${base + d}", "weather" to weather)
            }))
            "air" -> ok(mapOf("aqi" to "${city[2]}", "pm25" to "${city[3]}"))
            "index" -> ok(mapOf("humidity" to humidity, "pressure" to "${city[4]}"))
            "life" -> ok(listOf(
                mapOf("name" to "穿衣", "category" to if (base >= 24) "炎热" else "舒适"),
                mapOf("name" to "洗车", "category" to if ("雨" in weather) "不宜" else "适宜"),
                mapOf("name" to "紫外线", "category" to if ("雨" in weather) "弱" else "中等")
            ))
            "day15" -> ok((0 until 15).map { i ->
                mapOf("date" to "${LocalDate.now().plusDays(i.toLong())}".substring(5), "weather" to weather,
                    "tempMax" to "${base + 4 - i % 3}", "tempMin" to "${base - 5 - i % 2}")
            })
            else -> fail("未知的请求")
        }
    }

    private fun ok(data: Any) = mapOf("code" to 0, "msg" to "ok", "data" to data)

    private fun fail(message: String) = mapOf("code" to 1, "msg" to message)
}
