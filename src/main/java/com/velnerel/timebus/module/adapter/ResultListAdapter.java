/*
 * Shows city search results as a list of names. Tapping a name reports that city to an optional
 * OnCityClickListener. changeData replaces the contents, and the list redraws after each change.
 */
package com.velnerel.timebus.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnerel.timebus.R;
import com.velnerel.timebus.data.net.response.rtbus.city.CityResult;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {

    private List<CityResult> mCities;
    private Context mContext;

    /**
     * Optional listener. While it is null, taps on a city do nothing.
     */
    private OnCityClickListener onCityClickListener;

    public interface OnCityClickListener {
        void onLocateClick();

        void onCityClick(String city);
    }

    public ResultListAdapter(Context mContext, List<CityResult> mCities) {
        this.mCities = mCities;
        this.mContext = mContext;
    }

    /**
     * The first list is adopted by reference. After that, entries of another list are copied into
     * the held list, which also changes the list the caller first passed in; the held list itself
     * is kept as it is. The argument must be non-null.
     */
    public void changeData(List<CityResult> mCities) {
        if (this.mCities == null) {
            this.mCities = mCities;
        } else if (this.mCities != mCities) {
            this.mCities.clear();
            this.mCities.addAll(mCities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public CityResult getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        // Inflates a row only when no recycled view is given, and keeps the holder in the view's
        // tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        holder.name.setText(mCities.get(position).getName());
        // The name is captured in a local so the click handler reports the city bound at this
        // position.
        String city = mCities.get(position).getName();
        // A new handler is attached on every bind, replacing the old one. A recycled row therefore
        // reports its current city and not the one it showed before.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null)
                    onCityClickListener.onCityClick(city);
            }
        });

        return convertView;
    }

    /**
     * Can be called at any time. The field is read at click time, so rows already drawn pick up
     * the new listener.
     */
    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public static class ResultViewHolder {
        TextView name;
    }
}
