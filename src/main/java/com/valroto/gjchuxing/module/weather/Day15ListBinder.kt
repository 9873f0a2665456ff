/*
 * Configures the rvDay15 list from a mode number and a list of Day30 entries. Mode 0 gives a
 * horizontal list with a temperature line chart drawn as an item decoration. Any other mode gives
 * a vertical list with that decoration removed. Each call replaces the layout manager and the
 * adapter, so it can run again whenever the mode changes.
 */
package com.valroto.gjchuxing.module.weather

import android.graphics.Point
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.valroto.gjchuxing.data.net.response.rtbus.Day30
import com.valroto.gjchuxing.widget.LineChartDecoration

class Day15ListBinder(private val fragment: WeatherFragment) : (Pair<Number, List<Day30>>) -> Unit {
    override fun invoke(pair: Pair<Number, List<Day30>>) {
        fragment.mViewBinding.rvDay15.updateLayoutParams<ConstraintLayout.LayoutParams> {

        }

        fragment.mViewBinding.rvDay15.layoutManager =
            LinearLayoutManager(
                fragment.requireContext(),
                if (pair.first.toInt() == 0) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL,
                false
            )

        val adapter: ListAdapter<Day30, BaseViewHolder<ViewDataBinding>> =
            if (pair.first.toInt() == 0) {
                val fullAdapter = FullDay15Adapter(ListHelper.getSimpleItemCallback())
                // Reuses the decoration at index 0 when it is a LineChartDecoration. An empty
                // decoration list or a different type throws, and then a new one is created and
                // added, so repeated calls in mode 0 keep a single chart.
                val lineChartDecoration =
                    kotlin.runCatching { fragment.mViewBinding.rvDay15.getItemDecorationAt(0) as LineChartDecoration }
                        .getOrElse {
                            LineChartDecoration(fragment.mViewBinding.rvDay15).also {
                                fragment.mViewBinding.rvDay15.addItemDecoration(it)
                            }
                        }
                // the setter redraws the chart
                lineChartDecoration.points = pair.second.map {
                    // x holds tempMin and y holds tempMax. Text that is not an integer becomes 0,
                    // so "12" and "--" give Point(12, 0).
                    Point(
                        it.tempMin.toIntOrNull() ?: 0,
                        it.tempMax.toIntOrNull() ?: 0
                    )
                }

                fullAdapter
            } else {
                val shortAdapter = ShortDay15Adapter(ListHelper.getSimpleItemCallback())
                // Wrapped so that a list with no decorations does not throw when leaving chart
                // mode.
                kotlin.runCatching {
                    fragment.mViewBinding.rvDay15.removeItemDecorationAt(0)
                }
                shortAdapter
            }
        // Mode 1 keeps only the first four days, so 15 entries become 4. Every other mode submits
        // the whole list.
        adapter.submitList(
            if (pair.first.toInt() == 1) pair.second.take(4) else pair.second
        )
        fragment.mViewBinding.rvDay15.adapter = adapter
    }
}
