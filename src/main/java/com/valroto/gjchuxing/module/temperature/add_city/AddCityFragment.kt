package com.valroto.gjchuxing.module.temperature.add_city

import android.os.Bundle
import android.view.View
import com.valroto.gjchuxing.databinding.FragmentCityAddTempBinding
import com.valroto.gjchuxing.module.weather.CityActivity
import com.valroto.gjchuxing.module.weather.RegionAdapter
import com.valroto.gjchuxing.util.LocationHelper2
import com.velnerel.timebus.module.base.MYBaseFragment
import com.welsalia.base.util.ActivityLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ToastUtil

/**
 * Adding a city: search opens the city search, update location makes the located city the
 * current one; the list shows the user's cities.
 */
class AddCityFragment : MYBaseFragment<FragmentCityAddTempBinding, AddCityVm>() {
    override val mViewModel by viewModel<AddCityVm>()

    val locationHelper = LocationHelper2

    override fun isSupportToolbar(): Boolean = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mViewBinding.setVm(mViewModel)
        mViewBinding.setPage(this)
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        val adapter = RegionAdapter(null)
        mViewBinding.list.adapter = adapter
        mViewModel.regions.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.load()
    }

    fun onClickSearch(view: View) {
        ActivityLauncher(this).startActivity(CityActivity::class.java, null)
    }
}

/** After the location permission is granted, locates. */
class AddCityGrantedCallback(private val fragment: AddCityFragment) : () -> Unit {
    override fun invoke() = fragment.mViewModel.locate()
}

/** Without the location permission, says so. */
class AddCityDeniedCallback(private val fragment: AddCityFragment) : () -> Unit {
    override fun invoke() = ToastUtil.show(fragment, "没有定位权限，无法定位")
}
