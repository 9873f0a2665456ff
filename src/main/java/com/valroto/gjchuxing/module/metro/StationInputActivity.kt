package com.valroto.gjchuxing.module.metro

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import com.valroto.gjchuxing.databinding.ActivityStationInputBinding
import com.welsalia.base.arch.BaseVMActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the stations of the line searched by its number and returns the one picked, with its point,
 * as the start (extra type 1) or the end (type 2) of the metro page's route.
 */
class StationInputActivity : BaseVMActivity<ActivityStationInputBinding, StationInputViewModel>() {

    override val mViewModel: StationInputViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val type = intent.getIntExtra("type", 1)
        mViewBinding.searchBtn.setOnClickListener { mViewModel.searchLine(mViewBinding.inputEt.text.toString().trim()) }
        mViewModel.stations.observe(this) { stations ->
            mViewBinding.listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, stations.map { it.bus_staname })
            mViewBinding.listView.setOnItemClickListener { _, _, position, _ ->
                val station = stations[position]
                setResult(RESULT_OK, Intent().putExtra("type", type).putExtra("station", station.bus_staname)
                    .putExtra("point", station.lng_lat?.replace(';', ',')))
                finish()
            }
        }
    }
}
