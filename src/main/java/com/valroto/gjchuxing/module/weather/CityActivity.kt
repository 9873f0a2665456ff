package com.valroto.gjchuxing.module.weather

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.databinding.ActivityCityBinding
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.list.ListHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The city search of the weather screens: the cities whose name holds the keyword; a tapped one
 * is added to the user's cities.
 */
class CityActivity : BaseVMActivity<ActivityCityBinding, CityViewModel>() {
    override val mViewModel by viewModel<CityViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val adapter = RegionAdapter(::onRegionSelected)
        mViewBinding.recyclerView.adapter = adapter
        mViewModel.regions.observe(this) { adapter.submitList(it) }
        mViewBinding.tvSearch.setOnClickListener { mViewModel.search(mViewBinding.etSearch.text.toString().trim()) }
    }

    fun onRegionSelected(region: Region) {
        WeatherHelper.saveRegion(region)
        finish()
    }
}

/** Rows of city names; a tap hands the city to onClick, when there is one. */
class RegionAdapter(private val onClick: ((Region) -> Unit)?) :
    ListAdapter<Region, RecyclerView.ViewHolder>(ListHelper.getSimpleItemCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        TextView(parent.context).apply { setPadding(0, 24, 0, 24); textSize = 16f }
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val region = getItem(position)
        (holder.itemView as TextView).text = region.name
        holder.itemView.setOnClickListener { onClick?.invoke(region) }
    }
}
