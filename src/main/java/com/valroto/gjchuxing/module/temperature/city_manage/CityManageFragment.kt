/*
 * Shows the cities WeatherHelper keeps as a list, where each row either opens that city's weather
 * page or deletes the city, with a back button and an add button for the add-city page. The
 * fragment observes CityManageVm.regions and pushes each new list into its adapter. The view model
 * reloads in onResume and after every removal, so the list follows the stored cities.
 */
package com.valroto.gjchuxing.module.temperature.city_manage

import android.view.View
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.databinding.FragmentCityManageTempBinding
import com.valroto.gjchuxing.databinding.TempItemCityManageBinding
import com.valroto.gjchuxing.module.temperature.add_city.AddCityFragment
import com.valroto.gjchuxing.module.weather.WeatherFragment
import com.velnerel.timebus.module.base.MYBaseFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.util.ActivityLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's cities: a tap shows a city's weather, delete removes it, add opens the add-city page.
 */
class CityManageFragment : MYBaseFragment<FragmentCityManageTempBinding, CityManageVm>() {
    override val mViewModel by viewModel<CityManageVm>()

    override fun isSupportToolbar(): Boolean = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mViewBinding.ivBack.setOnClickListener { activity?.finish() }
        mViewBinding.tvAdd.setOnClickListener { ActivityLauncher(this).startFragment(AddCityFragment::class.java) }
        val adapter = CityAdapter()
        mViewBinding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // does not pile up observers.
        mViewModel.regions.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onResume() {
        super.onResume()
        // back from the add-city page, the list shows what it added
        mViewModel.load()
    }

    /**
     * Inner so rows can reach mViewModel and start pages from this fragment.
     */
    private inner class CityAdapter :
        ListAdapter<Region, BaseViewHolder<TempItemCityManageBinding>>(ListHelper.getSimpleItemCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BaseViewHolder(TempItemCityManageBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: BaseViewHolder<TempItemCityManageBinding>, position: Int) {
            val region = getItem(position)
            holder.binding.setRegion(region)
            holder.binding.executePendingBindings()
            // Listeners are set again on every bind because a recycled holder would otherwise keep
            // the previous row's region.
            holder.binding.tvDelete.setOnClickListener { mViewModel.remove(region) }
            holder.binding.root.setOnClickListener {
                // The tapped region travels under KEY_REGION, which WeatherFragment reads to
                // choose its city.
                ActivityLauncher(this@CityManageFragment).apply { putExtra(WeatherFragment.KEY_REGION, region) }
                    .startFragment(WeatherFragment::class.java)
            }
        }
    }
}
