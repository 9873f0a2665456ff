/*
 * Turns each Live into a (nameEx, category, iconEx) triple, in the same order, and submits the
 * result to the given adapter.
 */
package com.valroto.gjchuxing.module.weather

import androidx.recyclerview.widget.ListAdapter
import com.valroto.gjchuxing.data.net.response.rtbus.Live

class LiveTripleMapper(private val adapter: ListAdapter<Triple<String, String, Int>, *>) :
    (List<Live>) -> Unit {
    override fun invoke(lives: List<Live>) {
        adapter.submitList(
            lives.map {
                Triple(it.nameEx, it.category, it.iconEx)
            }
        )
    }
}
