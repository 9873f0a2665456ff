/*
 * Shares one Moshi instance that combines Kotlin reflection with the ArrayList factory. Reified
 * helpers wrap it to turn JSON into objects or lists and back.
 */
package com.velnerel.timebus.util.overlay

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object JsonUtil {

    val moshi: Moshi = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .addLast(MoshiArrayListJsonAdapter.FACTORY)
        .build()

    inline fun <reified T> fromJson(json: String): T? {
        val adapterFromJson = moshi.adapter(T::class.java)
        return adapterFromJson.fromJson(json)
    }

    inline fun <reified T> listFromJson(json: String): MutableList<T>? {
        // T::class.java alone carries no type arguments, so a List<T> parameterized type is built
        // explicitly; listFromJson<Foo>(json) reads a List of Foo.
        val listType = Types.newParameterizedType(MutableList::class.java, T::class.java)
        val adapter = moshi.adapter<MutableList<T>>(listType)
        return adapter.fromJson(json)
    }

    inline fun <reified T> toJson(data: T): String {
        val adapterToJson = moshi.adapter(T::class.java)
        return adapterToJson.toJson(data)
    }
}
