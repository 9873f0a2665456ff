/*
 * Forwards each check-state change of a collected bus line's switch to the static
 * CollectLineAdapter.onCollectChecked, handing over the adapter, the row's view binding and the
 * BusCollect record captured at construction, so the handler knows which row and record the toggle
 * belongs to.
 */
package com.velnerel.timebus.module.collect;

import android.widget.CompoundButton;

import com.velnerel.timebus.data.database.table.BusCollect;
import com.velnerel.timebus.databinding.ItemCollectBusDetailBinding;

public final class CollectLineCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CollectLineAdapter adapter;
    public final ItemCollectBusDetailBinding binding;
    public final BusCollect busCollect;

    public CollectLineCheckListener(ItemCollectBusDetailBinding binding, CollectLineAdapter adapter, BusCollect busCollect) {
        this.adapter = adapter;
        this.binding = binding;
        this.busCollect = busCollect;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CollectLineAdapter.onCollectChecked(this.adapter, this.binding, this.busCollect, compoundButton, isChecked);
    }
}
