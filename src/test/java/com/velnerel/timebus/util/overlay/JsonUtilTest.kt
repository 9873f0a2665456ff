/*
 * Round-trips a data class with an ArrayList field through JsonUtil's toJson, fromJson and
 * listFromJson, including an empty list. A null element inside the list is expected to be refused
 * with a NullPointerException.
 */
package com.velnerel.timebus.util.overlay

import org.junit.Assert.assertEquals
import org.junit.Test

class JsonUtilTest {
    data class Line(val name: String, val stops: ArrayList<String>)

    @Test
    fun arrayListFieldsGoThroughTheArrayListAdapter() {
        val json = JsonUtil.toJson(Line("1路", arrayListOf("东站", "西站")))
        assertEquals("{\"name\":\"1路\",\"stops\":[\"东站\",\"西站\"]}", json)
        assertEquals(Line("1路", arrayListOf("东站", "西站")), JsonUtil.fromJson<Line>(json))
        assertEquals(listOf(Line("2路", arrayListOf())), JsonUtil.listFromJson<Line>("[{\"name\":\"2路\",\"stops\":[]}]"))
    }

    @Test(expected = NullPointerException::class)
    fun aNullStopIsRefused() {
        JsonUtil.fromJson<Line>("{\"name\":\"1路\",\"stops\":[null]}")
    }
}
