// Stand-in for the bus information server that the app asks at /z_busapi/BusApi.php (outside code):
// a small HTTP server on 127.0.0.1 answering each optype (city, ptnear, luxian, rtbus, tfrtwo) from
// the data set below, and the weather server's calls (WeatherServer). Each line runs both ways; a
// bus leaves each end every 10 minutes from fir_time to end_time (Beijing time) and takes 2 minutes from one station to the next.
package standin

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.cos
import kotlin.math.hypot

object BusApiServer {
    private class Station(val name: String, val lng: Double, val lat: Double)

    private class Line(val cityid: String, val id: String, val num: String, val fir: String, val end: String, val price: Int, stations: String) {
        val stations = stations.split(";").map { it.split(",").let { s -> Station(s[0], s[1].toDouble(), s[2].toDouble()) } }
    }

    private val cities = listOf(listOf("北京", "1", 116.407, 39.904), listOf("上海", "2", 121.473, 31.230))
    private val lines = listOf(
        Line("1", "bj1", "1路", "05:00", "23:00", 2, "天安门东,116.401,39.908;王府井,116.411,39.909;东单,116.418,39.908;建国门,116.435,39.908;国贸,116.461,39.909"),
        Line("1", "bj52", "52路", "05:30", "22:30", 2, "西单,116.374,39.907;天安门西,116.391,39.907;天安门东,116.401,39.908;王府井,116.411,39.909;灯市口,116.417,39.917"),
        Line("2", "sh49", "49路", "05:00", "23:00", 2, "人民广场,121.475,31.233;南京东路,121.484,31.238;外滩,121.490,31.240")
    )
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpServer? = null

    /**
     * Starts the server on a free port (once) and points the app's request client at it through
     * the server settings (the system properties request.server.*). Returns the port.
     */
    @Synchronized
    fun start(): Int {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/z_busapi/BusApi.php") { exchange -> exchange.use { reply(it) } }
            createContext("/weather/") { exchange -> exchange.use { send(it, WeatherServer.reply(it)) } }
            start()
            server = this
        }
        val port = running.address.port
        System.setProperty("request.server.scheme", "http")
        System.setProperty("request.server.host", "127.0.0.1")
        System.setProperty("request.server.port", "$port")
        return port
    }

    private fun reply(exchange: HttpExchange) {
        val text = if (exchange.requestMethod == "GET") exchange.requestURI.rawQuery ?: "" else exchange.requestBody.readBytes().decodeToString()
        val form = text.split("&").filter { "=" in it }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val answer = when (form["optype"]) {
            "city" -> ok(cities.map { mapOf("city" to it[0], "cityid" to it[1], "x" to it[2], "y" to it[3]) })
            "ptnear" -> ptnear(form["xylng"]?.toDoubleOrNull() ?: 0.0, form["xylat"]?.toDoubleOrNull() ?: 0.0)
            "luxian" -> luxian(form["cityid"], form["keywords"].orEmpty())
            "rtbus" -> rtbus(form["cityid"], form["bus_linestrid"], form["bus_staname"])
            "tfrtwo" -> tfrtwo(point(form["staimlgn"]), point(form["endimlgn"]))
            else -> fail("未知的请求")
        }
        send(exchange, answer)
    }

    private fun send(exchange: HttpExchange, answer: Any) {
        val body = json.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun ok(list: Any) = mapOf("error_code" to "0", "return_code" to "ok", "returl_list" to list)

    private fun fail(message: String) = mapOf("error_code" to "1", "return_code" to message)

    // metres between two points
    private fun metres(lng: Double, lat: Double, s: Station) =
        hypot((s.lng - lng) * 111320 * cos(Math.toRadians(lat)), (s.lat - lat) * 110540)

    // "lng,lat"
    private fun point(text: String?) = text?.split(",")?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 }

    // both directions of each line: (line, direction id, stations in riding order)
    private fun directions() = lines.flatMap { listOf(Triple(it, it.id + "-0", it.stations), Triple(it, it.id + "-1", it.stations.reversed())) }

    private fun ptnear(lng: Double, lat: Double): Map<String, Any> {
        val near = lines.flatMap { line -> line.stations.map { line to it } }.filter { metres(lng, lat, it.second) <= 1000 }
            .groupBy { it.second.name }.values.sortedBy { metres(lng, lat, it[0].second) }
            .map { group ->
                val s = group[0].second
                mapOf("title" to s.name, "buslist" to group.map { it.first.num }, "lat" to "${s.lat}", "lng" to "${s.lng}",
                    "distance" to "${metres(lng, lat, s).toInt()}", "address" to s.name, "cityid" to group[0].first.cityid)
            }
        return if (near.isEmpty()) fail("附近没有公交站") else ok(near)
    }

    private fun luxian(cityid: String?, keywords: String): Map<String, Any> {
        val found = directions().filter { it.first.cityid == cityid && keywords.isNotBlank() && keywords.removeSuffix("路") in it.first.num }
        if (found.isEmpty()) return fail("没有搜到该线路")
        return ok(found.map { (line, id, st) ->
            mapOf("bus_endstan" to st.last().name, "bus_stastan" to st[0].name, "bus_linestrid" to id, "bus_linenum" to line.num, "bus_staname" to st[0].name)
        }) + ("busitem" to found.map { (line, id, st) ->
            val buses = buses(line, st).size
            mapOf("linestrid" to id, "linename" to line.num, "lineStatus" to if (buses > 0) 1 else 0, "busNum" to buses, "price" to line.price,
                "time" to "${line.fir}-${line.end}", "fromname" to st[0].name, "endname" to st.last().name)
        })
    }

    // 1-based station index of each bus now on the line, the latest departure first
    private fun buses(line: Line, stations: List<Station>): List<Int> {
        // the system property standin.bus.time ("HH:mm") holds the clock still, as tests need
        val time = System.getProperty("standin.bus.time")?.let { LocalTime.parse(it) } ?: LocalTime.now(ZoneId.of("Asia/Shanghai"))
        val now = time.toSecondOfDay() / 60
        val first = LocalTime.parse(line.fir).toSecondOfDay() / 60
        val last = LocalTime.parse(line.end).toSecondOfDay() / 60
        return (first..last step 10).map { now - it }.filter { it >= 0 && it <= (stations.size - 1) * 2 }.map { it / 2 + 1 }
    }

    private fun rtbus(cityid: String?, lineId: String?, station: String?): Map<String, Any> {
        val (line, id, st) = directions().firstOrNull { it.first.cityid == cityid && it.second == lineId } ?: return fail("没有该线路")
        val info = mapOf("bus_staname" to station, "sta_sta" to st[0].name, "end_sta" to st.last().name,
            "other_lineid" to id.dropLast(1) + (if (id.endsWith("0")) "1" else "0"), "fir_time" to line.fir, "end_time" to line.end)
        return ok(mapOf("lineinfo" to info, "stations" to st.map { mapOf("bus_staname" to it.name, "lng_lat" to "${it.lng};${it.lat}") },
            "buses" to buses(line, st).map { mapOf("dis_stat" to it, "lating" to "${st[it - 1].lat}", "longing" to "${st[it - 1].lng}") }))
    }

    private fun tfrtwo(from: List<Double>?, to: List<Double>?): Map<String, Any> {
        if (from == null || to == null) return fail("起点或终点不对")
        val all = lines.flatMap { it.stations }
        val start = all.minBy { metres(from[0], from[1], it) }
        val end = all.minBy { metres(to[0], to[1], it) }
        val dirs = directions()
        // rides as (line, stations from boarding to alighting): one line, else one change
        val rides = dirs.firstNotNullOfOrNull { (line, _, st) ->
            val i = st.indexOfFirst { it.name == start.name }
            val k = st.indexOfFirst { it.name == end.name }
            if (i in 0 until k) listOf(line to st.subList(i, k + 1)) else null
        } ?: dirs.flatMap { a -> dirs.map { a to it } }.firstNotNullOfOrNull { (a, b) ->
            val i = a.third.indexOfFirst { it.name == start.name }
            val k = b.third.indexOfFirst { it.name == end.name }
            if (i < 0 || k < 0 || a.first == b.first) return@firstNotNullOfOrNull null
            val j = (i + 1 until a.third.size).firstOrNull { s -> b.third.indexOfFirst { it.name == a.third[s].name } in 0 until k }
                ?: return@firstNotNullOfOrNull null
            val m = b.third.indexOfFirst { it.name == a.third[j].name }
            listOf(a.first to a.third.subList(i, j + 1), b.first to b.third.subList(m, k + 1))
        } ?: return fail("没有找到换乘方案")
        // a walk ("2") before the first ride, between two rides and after the last one
        val steps = listOf(step("2", "步行${metres(from[0], from[1], start).toInt()}米", null, rides[0].first.num)) +
            rides.flatMapIndexed { i, (line, st) ->
                listOf(step("1", null, st[0].name, line.num)) + st.subList(1, st.size - 1).map { step("3", null, it.name, line.num) } +
                    listOf(step("4", null, st.last().name, line.num), step("2", rides.getOrNull(i + 1)?.let { "换乘${it.first.num}" }
                        ?: "步行${metres(to[0], to[1], end).toInt()}米", null, line.num))
            }
        val km = rides.sumOf { (_, st) -> st.zipWithNext { a, b -> metres(a.lng, a.lat, b) }.sum() } / 1000
        val walk = metres(from[0], from[1], start) + metres(to[0], to[1], end)
        val minutes = rides.sumOf { it.second.size - 1 } * 2 + (rides.size - 1) * 5 + (walk / 80).toInt()
        return ok(listOf(mapOf("lineinfo" to steps, "xydurtime" to "${minutes}分钟", "xcprice" to "${rides.sumOf { it.first.price }}元",
            "xytitle" to rides.joinToString("→") { it.first.num }, "xcdist" to "%.1fkm".format(km), "xywalkdist" to "${walk.toInt()}米")))
    }

    private fun step(type: String, msg: String?, station: String?, bus: String) = mapOf("stype" to type, "msg" to msg, "staname" to station, "hcbus" to bus)
}
