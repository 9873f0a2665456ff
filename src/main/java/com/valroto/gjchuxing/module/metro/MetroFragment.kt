package com.valroto.gjchuxing.module.metro

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.valroto.gjchuxing.MyApplication
import com.valroto.gjchuxing.databinding.FragmentMetroBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionHelper

/**
 * The metro tab: the city and its weather, the start and end stations picked on the station input
 * screen and the routes found between them; the location prompt while the page may not locate.
 */
class MetroFragment : MYBaseFragment<FragmentMetroBinding, MetroViewModel>() {

    override val mViewModel: MetroViewModel by viewModel()

    private val appModel get() = MyApplication.instance.appViewModel

    /** The station input screen returns a station's name and point, as the start (type 1) or the end. */
    val inputStationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val station = it.data?.getStringExtra("station")
        if (it.resultCode != Activity.RESULT_OK || station == null) return@registerForActivityResult
        mViewModel.points[station] = it.data!!.getStringExtra("point").orEmpty()
        (if (it.data!!.getIntExtra("type", 1) == 1) mViewModel.start else mViewModel.end).value = station
    }

    override fun isSupportToolbar(): Boolean = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        mViewBinding.setPage(this)
        mViewBinding.setAppModel(appModel)
        mViewBinding.setViewModel(mViewModel)
        appModel.city.observe(viewLifecycleOwner) { if (!it.isNullOrEmpty()) mViewModel.loadWeather(it) }
        mViewModel.routes.observe(viewLifecycleOwner) { routes ->
            mViewBinding.planLinear.removeAllViews()
            routes.forEach { plan ->
                mViewBinding.planLinear.addView(TextView(requireContext()).apply {
                    text = "${plan.xytitle}  ${plan.xydurtime}  ${plan.xcprice}\n" +
                        plan.lineinfo.joinToString(" ") { it.msg ?: it.staname.orEmpty() }
                })
            }
        }
        refresh()
    }

    /** Locates while the location permission is held; else shows the location prompt. */
    fun refresh() {
        val granted = PermissionHelper.hasPermissions(requireContext(), listOf(Manifest.permission.ACCESS_FINE_LOCATION))
        mViewModel.ishow.value = !granted
        if (granted) mViewModel.locate() else mViewModel.showMap.value = false
    }

    /** The route search, run once the interstitial has closed. */
    fun search() {
        mViewModel.searchRoute()
    }
}
