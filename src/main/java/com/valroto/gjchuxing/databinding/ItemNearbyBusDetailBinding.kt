/*
 * Declares the nearby line detail row: the clickable body and the favourite text view as typed
 * fields, plus a protected NearbyBusBean view model. inflate builds the row and returns
 * ItemNearbyBusDetailBindingImpl, where setViewModel stores the bean and schedules the text
 * update.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R
import com.velnerel.timebus.data.bean.NearbyBusBean

abstract class ItemNearbyBusDetailBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val clickBody: LinearLayout,
    @JvmField val clickCollect: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    @JvmField
    protected var mViewModel: NearbyBusBean? = null

    /**
     * In the implementation, setVariable with id 33 forwards here.
     */
    abstract fun setViewModel(viewModel: NearbyBusBean?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemNearbyBusDetailBinding {
            val view = inflater.inflate(R.layout.item_nearby_bus_detail, root, false)
            if (attachToRoot) root?.addView(view)
            return ItemNearbyBusDetailBindingImpl(null, view)
        }
    }
}
