/*
 * Shows each stored BusCollect in a list row, pairs it with the nearbyBusBeansList entry at the
 * same position, and lets the user remove it through a confirm dialog. Unchecking a row's box
 * opens the dialog. Confirming deletes the stored rows for that bus_linestrid on an IO coroutine
 * in the fragment's lifecycleScope. The lazily built DAO serves the delete, lookup and save
 * helpers, and all three key on bus_linestrid.
 */
package com.velnerel.timebus.module.collect

import android.view.Gravity
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.velnerel.timebus.R
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.data.database.dao.BusCollectDao
import com.velnerel.timebus.data.database.table.BusCollect
import com.velnerel.timebus.databinding.DialogcancelBinding
import com.velnerel.timebus.databinding.ItemCollectBusDetailBinding
import com.velnerel.timebus.module.home.nearbyBusBeansList
import com.rainy.dialog.bindDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectLineAdapter(private val collectLineFragment: CollectLineFragment) :
    BaseQuickAdapter<BusCollect, BaseDataBindingHolder<ItemCollectBusDetailBinding>>(R.layout.item_collect_bus_detail) {

    /**
     * Taken from RoomManager on first use, then reused by every helper on this adapter.
     */
    val busCollectDao: BusCollectDao by lazy {
        RoomManager.instance.busCollectDaoDao
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCollectBusDetailBinding>,
        item: BusCollect
    ) {
        val dataBinding = holder.dataBinding ?: return
        dataBinding.viewModel = item
        //使用位置查询当前数据
        if (holder.position < nearbyBusBeansList.size) {
            dataBinding.nearbyBusBean = nearbyBusBeansList[holder.position]
        }
        // Every row here is a stored collection, so the box starts checked. The listener
        // (onCollectChecked below) acts only on unchecking.
        dataBinding.clickCollect.isChecked = true
        dataBinding.clickCollect.setOnCheckedChangeListener(CollectLineCheckListener(dataBinding, this, item))
    }

    companion object {
        @JvmStatic
        fun onCollectChecked(
            adapter: CollectLineAdapter, dataBinding: ItemCollectBusDetailBinding, item: BusCollect,
            button: CompoundButton, isChecked: Boolean
        ) = with(adapter) {
            if (!isChecked) {
                bindDialog<DialogcancelBinding> {
                    layoutId = R.layout.dialogcancel
                    setGravity(Gravity.CENTER)
                    // Dismissing the dialog without choosing re-checks the box, since the row is
                    // still stored.
                    cancelAction = {
                        dataBinding.clickCollect.isChecked = true
                    }
                    bindAction = { dialogAddSceneBinding, dialog ->
                        dialogAddSceneBinding.dialogClose.setOnClickListener {
                            dialog?.cancel()
                            dataBinding.clickCollect.isChecked = true
                        }
                        dialogAddSceneBinding.dialogNotarize.setOnClickListener {
                            // The delete runs off the main thread, and the box stays unchecked to
                            // match the removed row.
                            collectLineFragment.lifecycleScope.launch(Dispatchers.IO) {
                                deleteBusCollect(item)
                                dialog?.cancel()
                            }
                        }
                    }
                }.show(collectLineFragment)
            }
        }
    }

    suspend fun deleteBusCollect(res: BusCollect) {
        busCollectDao.deleteByLineStrId(res.bus_linestrid)
    }

    suspend fun queryBusCollect(bus_linestrid: String): Boolean {
        return withContext(Dispatchers.IO) {
            // True when at least one row exists for the line; the count runs on IO whatever
            // dispatcher the caller uses.
            busCollectDao.findCountCollectByLine(bus_linestrid) > 0
        }
    }

    suspend fun saveBusCollect(res: BusCollect) {
        val busCollectsFindAll = busCollectDao.findAllCollectByLine(res.bus_linestrid)
        // Inserting only when no row has this bus_linestrid avoids duplicates per line. Unlike
        // queryBusCollect, this does not switch dispatcher, so the caller chooses the thread.
        if (busCollectsFindAll.isEmpty()) {
            busCollectDao.addBusCollect(res)
        }
    }
}
