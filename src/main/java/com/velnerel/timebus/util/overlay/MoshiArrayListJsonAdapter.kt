/*
 * Gives Moshi a JSON-array adapter for ArrayList-typed values, built by the factory from the
 * element type's own adapter. Reading fills a new collection element by element; writing emits the
 * elements in iteration order. The factory returns null for annotated types and for any raw type
 * other than ArrayList, so Moshi tries other factories.
 */
package com.velnerel.timebus.util.overlay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.ArrayList

internal abstract class MoshiArrayListJsonAdapter<C : MutableCollection<T>, T> private constructor(
    private val elementAdapter: JsonAdapter<T>
) :
    JsonAdapter<C>() {

    override fun fromJson(reader: JsonReader): C? {
        val result = newCollection()
        reader.beginArray()
        while (reader.hasNext()) {
            // Each element goes through the element adapter; a JSON null element makes the !!
            // throw.
            result?.add(elementAdapter.fromJson(reader)!!)
        }
        reader.endArray()
        return result
    }

    override fun toJson(writer: JsonWriter, value: C?) {
        writer.beginArray()
        // Null values do not reach this point through the factory's adapter, because nullSafe
        // writes null itself.
        for (element in value!!) {
            elementAdapter.toJson(writer, element)
        }
        writer.endArray()
    }

    abstract fun newCollection(): C

    override fun toString(): String {
        // The template prints the element adapter's own string followed by the literal text
        // .collection().
        return "$elementAdapter.collection()"
    }

    companion object {

        val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type, annotations, moshi ->
            val rawType = Types.getRawType(type)
            when {
                annotations.isNotEmpty() -> {
                    null
                }
                rawType == ArrayList::class.java -> {
                    return@Factory newArrayListAdapter<Any?>(
                        type,
                        moshi
                    )
                        .nullSafe()
                }
                else -> {
                    null
                }
            }
        }

        private fun <T> newArrayListAdapter(
            type: Type,
            moshi: Moshi
        ): JsonAdapter<MutableCollection<T>> {
            // For ArrayList<String> this yields String, whose adapter then reads each array item.
            val elementType = Types.collectionElementType(type, Collection::class.java)
            val elementAdapter: JsonAdapter<T> = moshi.adapter(elementType)
            return object : MoshiArrayListJsonAdapter<MutableCollection<T>, T>(elementAdapter) {
                override fun newCollection(): MutableCollection<T> {
                    return ArrayList()
                }
            }
        }
    }
}
