/*
 * Shows one city's weather. It reads the region from its arguments, fills the title, and asks
 * WeatherViewModel to load that region's 15-day forecast and life indices. The (mode, days) pairs
 * go to Day15ListBinder and the index lists to LiveTripleMapper, which feeds LiveAdapter. The mode
 * button only cycles the mode in the view model, and the observer redraws. FullDay15Adapter and
 * ShortDay15Adapter are the two day layouts, cells and rows, and LiveAdapter draws each index from
 * a (name, category, icon) triple.
 */
package com.valroto.gjchuxing.module.weather

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.data.net.response.rtbus.Day30
import com.valroto.gjchuxing.databinding.FragmentHomeDay15Item2BindingImpl
import com.valroto.gjchuxing.databinding.FragmentHomeDay15ItemBinding
import com.valroto.gjchuxing.databinding.FragmentHomeTipsItemBinding
import com.valroto.gjchuxing.databinding.FragmentWeatherBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A city's weather: its 15 days (switch changes how they are shown) and its live indices.
 */
class WeatherFragment : MYBaseFragment<FragmentWeatherBinding, WeatherViewModel>() {
    override val mViewModel by viewModel<WeatherViewModel>()

    override fun isSupportToolbar(): Boolean = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        // Without a region argument the page falls back to Region.BJ, so it can be opened with no
        // extras.
        val region = arguments?.getSerializable(KEY_REGION) as Region? ?: Region.BJ
        mViewBinding.tvCity.text = region.name
        mViewBinding.ivBack.setOnClickListener { activity?.finish() }
        mViewBinding.tvMode.setOnClickListener { mViewModel.switchMode() }
        // The helper is built once here, and its invoke receives every new (mode, days) pair for
        // as long as the view lives.
        mViewModel.day15.observe(viewLifecycleOwner, Day15ListBinder(this)::invoke)
        val lives = LiveAdapter()
        mViewBinding.rvLive.adapter = lives
        mViewModel.lives.observe(viewLifecycleOwner, LiveTripleMapper(lives)::invoke)
        // Both requests start here only, so the data is fetched once per created view and not on
        // resume.
        mViewModel.load(region)
    }

    companion object {
        /**
         * Argument key under which callers such as the city management page pass a Serializable
         * Region.
         */
        const val KEY_REGION = "region"
    }
}

/** The days as cells side by side, under the temperature chart. */
class FullDay15Adapter(callback: DiffUtil.ItemCallback<Day30>) : ListAdapter<Day30, BaseViewHolder<ViewDataBinding>>(callback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<ViewDataBinding>(FragmentHomeDay15ItemBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))

    /**
     * executePendingBindings applies the new item at once, so a recycled cell does not show the
     * old day for a frame.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        (holder.binding as FragmentHomeDay15ItemBinding).setItem(getItem(position))
        holder.binding.executePendingBindings()
    }
}

/** The days as rows. */
class ShortDay15Adapter(callback: DiffUtil.ItemCallback<Day30>) : ListAdapter<Day30, BaseViewHolder<ViewDataBinding>>(callback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<ViewDataBinding>(FragmentHomeDay15Item2BindingImpl.inflate(android.view.LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        (holder.binding as FragmentHomeDay15ItemBinding).setItem(getItem(position))
        holder.binding.executePendingBindings()
    }
}

/** The live indices as (name, category, icon) rows. */
class LiveAdapter : ListAdapter<Triple<String, String, Int>, BaseViewHolder<FragmentHomeTipsItemBinding>>(ListHelper.getSimpleItemCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(FragmentHomeTipsItemBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<FragmentHomeTipsItemBinding>, position: Int) {
        // The triple is taken apart in order: name, category, then a drawable resource id for the
        // icon.
        val (name, category, icon) = getItem(position)
        holder.binding.tvName.text = name
        holder.binding.tvCategory.text = category
        holder.binding.ivIcon.setImageResource(icon)
    }
}
