/*
 * Shows nearby buses grouped under keys, one row per map key. Each row displays the key as a title
 * and binds its list of beans to a nested NearbyItemDetailAdapter inside a collapsible list. A
 * text toggle switches that list between expanded and collapsed and updates its own label to
 * match.
 */
package com.velnerel.timebus.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnerel.timebus.R;
import com.velnerel.timebus.data.bean.NearbyBusBean;
import com.velnerel.timebus.widget.CollaspLineRecyclerView;
import com.velnerel.timebus.widget.CollaspRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class NearbyBusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keys are row titles and values are the buses shown inside each row. The map is held by
     * reference and is never copied.
     */
    private HashMap<String, List<NearbyBusBean>> mMap;
    private Context context;

    public NearbyBusAdapter(HashMap<String, List<NearbyBusBean>> map, Context context) {
        this.mMap = map;
        this.context = context;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView current_bus_tv;
        private TextView collasp_tv;
        private CollaspLineRecyclerView collasp;
        private CollaspRecycleView collasp_bus_num;

        public ItemViewHolder(View itemView) {
            super(itemView);
            current_bus_tv = itemView.findViewById(R.id.current_bus_tv);
            collasp_tv = itemView.findViewById(R.id.collasp_tv);
            collasp = itemView.findViewById(R.id.nearby_bus_collasp);
            collasp_bus_num = itemView.findViewById(R.id.collasp_bus_num);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_bus, parent, false);
        return new NearbyBusAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NearbyBusAdapter.ItemViewHolder) {

            // Row order follows the HashMap's key iteration, which is rebuilt into a list on every
            // bind. Positions stay consistent only while the map is not modified, and they need
            // not match insertion order.
            Set<String> keySet = mMap.keySet();
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.addAll(keySet);

            ((ItemViewHolder) holder).current_bus_tv.setText(arrayList.get(position));

            List<NearbyBusBean> value = mMap.get(arrayList.get(position));

            ((ItemViewHolder) holder).collasp.setLayoutManager(new LinearLayoutManager(context));
            // Each bind creates a fresh inner adapter over the key's list, so a recycled row never
            // shows another key's buses.
            NearbyItemDetailAdapter adapter = new NearbyItemDetailAdapter(context,value);
            ((ItemViewHolder) holder).collasp.setmDefaultRow(2);
            ((ItemViewHolder) holder).collasp.setExpand(false);
            ((ItemViewHolder) holder).collasp_tv.setText(context.getResources().getString(R.string.expand));
            ((ItemViewHolder) holder).collasp.setAdapter(adapter);

            ((ItemViewHolder) holder).collasp_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The branch compares the label with a literal, so that literal must equal the
                    // text of R.string.expand for a click to expand the list. Any other label text
                    // takes the collapse branch.
                    if (TextUtils.equals(((ItemViewHolder) holder).collasp_tv.getText().toString().trim(),"展开")) {
                        ((ItemViewHolder) holder).collasp.setExpand(true);
                        ((ItemViewHolder) holder).collasp_tv.setText(context.getResources().getString(R.string.collasp));
                    }else{
                        ((ItemViewHolder) holder).collasp.setExpand(false);
                        ((ItemViewHolder) holder).collasp_tv.setText(context.getResources().getString(R.string.expand));
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One row per key, so an empty map shows nothing.
        return mMap.size();
    }
}
