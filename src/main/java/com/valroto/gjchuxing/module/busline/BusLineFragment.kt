/*
 * Shows a city's bus lines in a list and opens a map view for a tapped line. start() fills the
 * arguments with a city list and a position, and the view model is built from those arguments. The
 * fragment registers itself as the view model's callback, so search outcomes arrive in
 * onBusLinesLoaded or callBackOnError. Loaded lines, and a line returned with request code 1101,
 * both go through loadBusLineData, which binds them to a RecyclerView.
 */
package com.valroto.gjchuxing.module.busline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.ActivityLauncher
import com.amap.api.maps.model.LatLng
import com.valroto.gjchuxing.R
import com.velnerel.timebus.BR
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.valroto.gjchuxing.data.net.response.rtbus.luxian.LuXianRes
import com.valroto.gjchuxing.databinding.FragmentBusLineBinding
import com.velnerel.timebus.module.amapbus.BusAmapFragment
import com.velnerel.timebus.module.base.MYBaseFragment
import listener.OnItemClickListener
import com.velnerel.timebus.module.busline.BusLineItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import statusbar.StatusBarHelper
import toast.ToastUtil

class BusLineFragment : MYBaseFragment<FragmentBusLineBinding, BusLineViewModel>(),
    BusLineViewModel.BusLineCallback {

    /**
     * The arguments bundle becomes the view model's constructor argument, which must carry the
     * city list and the position.
     */
    override val mViewModel: BusLineViewModel by viewModel { parametersOf(arguments) }

    private var adapter: BusLineAdapter? = null

    private val mLyLogs: ArrayList<LuXianBusRes> = ArrayList()
    private val mySearchBusLogs: ArrayList<LuXianBusRes> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1101 -> {
                val extras = data?.extras ?: return
                val lineBus =
                    extras.getParcelable<LuXianBusRes>("intent_out_rt_bus")
                        ?: LuXianBusRes(null, null, null, null, null)
                val currentRecyclerView = mViewBinding.searchBusLineRv
                val logs = mutableListOf(lineBus)
                // logs always holds one entry here, so the main list is hidden and the single
                // returned line shows in the search list.
                mViewBinding.recyclerView.visibility =
                    if (logs.size > 0) View.GONE else View.VISIBLE
                loadBusLineData(currentRecyclerView, logs)
            }
        }
    }

    override fun onBusLinesLoaded(luXianRes: LuXianRes) {
        mViewModel.loading.value = false
        // returl_list must be non-null, or the !! throws. loading is cleared before the rows are
        // bound.
        loadBusLineData(mViewBinding.recyclerView, luXianRes.returl_list!!)
    }

    override fun callBackOnError(message: String) {
        ToastUtil.show(this, "没有搜到该线路")
        // Shows a fixed toast rather than the given message, and sets loading back to true.
        mViewModel.loading.value = true
    }

    /**
     * Reuses the BusLineAdapter already on recyclerView, or builds one if there is none. In both
     * cases data is written to the adapter's data field and submitted, so a second call on the
     * same view replaces the rows and keeps the adapter. The adapter field ends up pointing at
     * whichever view was loaded last.
     */
    fun loadBusLineData(recyclerView: RecyclerView, data: List<LuXianBusRes>) {
        adapter = recyclerView.adapter as? BusLineAdapter
        if (adapter == null) {
            adapter = BusLineAdapter(this, recyclerView, data, mViewModel)
        }
        adapter?.let {
            adapter?.data = data
            recyclerView.adapter = it
            adapter?.submitList(data)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity())
        // Until this runs, callback is null and handleSearchResult's safe calls deliver nothing.
        mViewModel.callback = this
        mViewBinding.page1 = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        showInterstitialAd("interstitial_ad_bus_line")
    }

    override fun isSupportToolbar(): Boolean = false

    /**
     * Binds each LuXianBusRes through item_bus_line under BR.viewModel, and keeps the fragment and
     * view model so a row tap can open the map.
     */
    class BusLineAdapter(
        private val busLineFragment: BusLineFragment,
        recyclerView: RecyclerView,
        private val list: List<LuXianBusRes>?,
        val mViewModel: BusLineViewModel
    ) : CommonAdapter<LuXianBusRes>(ListHelper.getSimpleItemCallback(), BR.viewModel) {

        var data: List<LuXianBusRes>? = null

        override fun getItemClickListener(): OnItemClickListener<LuXianBusRes>? {
            return BusLineItemClickListener(this, 0)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_bus_line
        }

        companion object {
            /**
             * Passes the tapped line and the view model's city list and position unchanged to
             * BusAmapFragment.
             */
            fun handleItemClick(adapter: BusLineAdapter, itemView: View, view: View, item: LuXianBusRes, position: Int) {
                BusAmapFragment.start(
                    adapter.busLineFragment,
                    item,
                    adapter.mViewModel.cityList,
                    adapter.mViewModel.latLng
                )
            }
        }

    }

    companion object {
        // as the bus module's home opens the search, and as the app's home does (request 1101)
        fun start(any: Any, cityList: CityList, latLng: LatLng) {
            // The two extra keys below are the ones BusLineViewModel reads in init.
            val launcher = ActivityLauncher(any)
            launcher.requestCode = 1101
            launcher.putExtra("intent_lu_xian_bus_params", cityList)
            launcher.putExtra("intent_lu_xian_bus_lng", latLng)
            launcher.startFragment(BusLineFragment::class.java)
        }
    }
}
