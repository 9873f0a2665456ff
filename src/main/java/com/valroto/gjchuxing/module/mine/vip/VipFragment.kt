/*
 * Runs the VIP purchase page. Tapping a good in the horizontal list sets the view model's selected
 * good, which relabels the buy button and redraws the goods. An endless list of rights is scrolled
 * by VipAutoScrollJob, buying goes through VipPay, and the close button shows a dialog set up by
 * VipDialogConfigurer. The RETURN_TO_MAIN argument is copied into the view model.
 */
package com.valroto.gjchuxing.module.mine.vip

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rainy.dialog.bindDialog
import com.valroto.gjchuxing.databinding.FragmentVipBinding
import com.valroto.gjchuxing.databinding.ItemGoodBinding
import com.valroto.gjchuxing.databinding.ItemVipTextBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.welsalia.base.util.ActivityLauncher
import com.welsalia.common.pay.VipPay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The VIP page: the goods to pick from, the rights scrolling without end, and buying the picked
 * good. Closing the page first shows the member dialog with the picked good's reduced price.
 */
class VipFragment : MYBaseFragment<FragmentVipBinding, VipViewModel>() {

    override val mViewModel by viewModel<VipViewModel>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing bundle or argument counts as false.
        mViewModel.returnToMain = arguments?.getBoolean(RETURN_TO_MAIN) == true
        val goodsAdapter = GoodsAdapter()
        mViewBinding.rvGoods.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mViewBinding.rvGoods.adapter = goodsAdapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.recyclerView.adapter = VipTextAdapter()
        // This fires at once with the current pick, then after each tap. The whole goods list is
        // redrawn so the previous pick loses its highlight too.
        mViewModel.selectedGood.observe(viewLifecycleOwner) {
            mViewBinding.tvBuy.text = "¥${it?.reducedPrice} 立即开通"
            goodsAdapter.notifyDataSetChanged()
        }
        mViewBinding.tvBuy.setOnClickListener { onClickBuy(it) }
        mViewBinding.ivClose.setOnClickListener { bindDialog(VipDialogConfigurer(this)).show(requireActivity()) }
        // The scroll runs in the view's lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { VipAutoScrollJob(this@VipFragment).autoScroll() }
    }

    fun onClickBuy(view: View) {
        // Nothing happens while no good is picked, as when VipPay offers no goods.
        val good = mViewModel.selectedGood.value ?: return
        VipPay.buy(requireActivity(), good) { paid ->
            if (!paid) Toast.makeText(requireContext(), "未支付", Toast.LENGTH_SHORT).show()
        }
    }

    private class Holder<B : androidx.viewbinding.ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private inner class GoodsAdapter : RecyclerView.Adapter<Holder<ItemGoodBinding>>() {
        /**
         * Reads goods straight from the view model, which fixes the list when it is built.
         */
        override fun getItemCount() = mViewModel.goods.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemGoodBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Holder<ItemGoodBinding>, position: Int) {
            val good = mViewModel.goods[position]
            holder.binding.tvName.text = good.name
            holder.binding.tvPrice.text = "¥${good.reducedPrice}"
            holder.binding.tvOriginalPrice.text = "原价¥${good.price}"
            // The picked good stands out in gold, the others stay light
            holder.binding.root.setBackgroundColor(if (good == mViewModel.selectedGood.value) 0xFFF5D28A.toInt() else 0xFFF5F5F5.toInt())
            // Tapping only sets the selection; the observer above does the redraw.
            holder.binding.root.setOnClickListener { mViewModel.selectedGood.value = good }
        }
    }

    // Endless: the rights repeat so the auto-scroll never reaches an end
    private inner class VipTextAdapter : RecyclerView.Adapter<Holder<ItemVipTextBinding>>() {
        override fun getItemCount() = Int.MAX_VALUE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemVipTextBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Holder<ItemVipTextBinding>, position: Int) {
            // The position modulo the three rights picks the text; for example, position 7 shows
            // vipTexts[1].
            holder.binding.tvText.text = mViewModel.vipTexts[position % mViewModel.vipTexts.size]
        }
    }

    companion object VipLauncher {
        const val RETURN_TO_MAIN = "returnToMain"

        /**
         * returnToMain defaults to false. It is put under RETURN_TO_MAIN, which onActivityCreated
         * reads back from the arguments.
         */
        fun start(activity: FragmentActivity, returnToMain: Boolean = false) {
            ActivityLauncher(activity).apply { putExtra(RETURN_TO_MAIN, returnToMain) }
                .startFragment(VipFragment::class.java)
        }
    }
}
