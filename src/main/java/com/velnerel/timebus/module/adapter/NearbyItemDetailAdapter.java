/*
 * Lists the buses of one group as rows of a nested list. Each NearbyBusBean supplies a name, start
 * and end stations, and the minutes and stop counts for the current and next bus. The text is
 * built by appending unit suffixes to these values.
 */
package com.velnerel.timebus.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnerel.timebus.R;
import com.velnerel.timebus.data.bean.NearbyBusBean;

import java.util.List;

public class NearbyItemDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference and must be non-null, because getItemCount calls size on it
     * directly.
     */
    private List<NearbyBusBean> mNearbyBusBeans;
    private Context context;

    public NearbyItemDetailAdapter(Context context,List<NearbyBusBean> list) {
        this.context = context;
        this.mNearbyBusBeans = list;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView bus_name_first_tv;
        private TextView bus_station_star_first;
        private TextView bus_station_end_first;
        private TextView bus_arrive_station_time_first;
        private TextView bus_arrive_station_num_first;
        private TextView next_bus_arrive_station_time_first;
        private TextView next_bus_arrive_station_num_first;

        public ItemViewHolder(View itemView) {
            super(itemView);
            bus_name_first_tv = itemView.findViewById(R.id.bus_name_first_tv);
            bus_station_star_first = itemView.findViewById(R.id.bus_station_star_first);
            bus_station_end_first = itemView.findViewById(R.id.bus_station_end_first);
            bus_arrive_station_time_first = itemView.findViewById(R.id.bus_arrive_station_time_first);
            bus_arrive_station_num_first = itemView.findViewById(R.id.bus_arrive_station_num_first);
            next_bus_arrive_station_time_first = itemView.findViewById(R.id.next_bus_arrive_station_time_first);
            next_bus_arrive_station_num_first = itemView.findViewById(R.id.next_bus_arrive_station_num_first);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_bus_detail, parent, false);
        return new NearbyItemDetailAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates this ItemViewHolder type, so this check always passes.
        if (holder instanceof NearbyItemDetailAdapter.ItemViewHolder) {
            // Numeric fields are concatenated with their unit text. For example, a current time of
            // 5 shows as 5 followed by the minutes suffix, and the next bus's time also gets a
            // leading label.
            NearbyBusBean bean = mNearbyBusBeans.get(position);

            ((ItemViewHolder) holder).bus_name_first_tv.setText(bean.getStationName());
            ((ItemViewHolder) holder).bus_station_star_first.setText(bean.getStaStar());
            ((ItemViewHolder) holder).bus_station_end_first.setText(bean.getStaEnd());
            ((ItemViewHolder) holder).bus_arrive_station_time_first.setText(bean.getCurrentDestTime() + "分钟");
            ((ItemViewHolder) holder).bus_arrive_station_num_first.setText(bean.getCurrentDestStation() + "站");
            ((ItemViewHolder) holder).next_bus_arrive_station_time_first.setText("下辆" + bean.getNextDestTime() + "分钟");
            ((ItemViewHolder) holder).next_bus_arrive_station_num_first.setText(bean.getNextDestStation() + "站");
        }
    }

    @Override
    public int getItemCount() {
        return mNearbyBusBeans.size();
    }
}
