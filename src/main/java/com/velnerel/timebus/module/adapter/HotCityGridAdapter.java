/*
 * Fills a grid with hot cities, showing each city's name and a picture. The picture is picked by
 * matching the name against a fixed set of fragments, and Glide loads it into the row's image
 * view. The list is empty until setData supplies cities, and the grid refreshes whenever setData
 * is called.
 */
package com.velnerel.timebus.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnerel.timebus.R;
import com.velnerel.timebus.data.net.response.rtbus.city.CityResult;

import java.util.List;

public class HotCityGridAdapter extends BaseAdapter {

    private List<CityResult> mCities;
    private Context mContext;

    public HotCityGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the grid asks getView for nothing before setData has
        // run.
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
        HotCityViewHolder holder;
        // A new row view is inflated only when there is no recycled one. The holder is kept as the
        // view's tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            holder = new HotCityViewHolder();
            holder.name = convertView.findViewById(R.id.hot_city_name_tv);
            holder.hot = convertView.findViewById(R.id.hot_iv);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        // This needs a non-null mCities, which holds whenever getCount has reported at least one
        // row.
        holder.name.setText(mCities.get(position).getName());
        // city_1 is used while loading and if loading fails, so the image never stays blank.
        Glide.with(mContext)
                .load(getCurrentDrawable(mCities.get(position)))
                .placeholder(R.drawable.city_1)
                .error(R.drawable.city_1)
                .into(holder.hot);
        return convertView;
    }

    /**
     * The caller's list is kept by reference, so changes made to it later show up after the next
     * refresh.
     */
    public void setData(List<CityResult> mCities) {
        this.mCities = mCities;
        notifyDataSetChanged();
    }

    /**
     * Checks the name fragments in order and returns on the first one the name contains. A name
     * holding two fragments gets the earlier one's drawable, and a name with no match gets city_1.
     */
    private int getCurrentDrawable(CityResult city) {
        if (city.getName().contains("北京")) {
            return R.drawable.city_1;
        } else if (city.getName().contains("上海")) {
            return R.drawable.city_2;
        } else if (city.getName().contains("广州")) {
            return R.drawable.city_3;
        } else if (city.getName().contains("深圳")) {
            return R.drawable.city_4;
        } else if (city.getName().contains("天津")) {
            return R.drawable.city_5;
        } else if (city.getName().contains("成都")) {
            return R.drawable.city_6;
        } else if (city.getName().contains("重庆")) {
            return R.drawable.city_7;
        }
        else if (city.getName().contains("佛山")) {
            return R.drawable.city_8;
        }
        else if (city.getName().contains("青岛")) {
            return R.drawable.city_9;
        }
        else if (city.getName().contains("沈阳")) {
            return R.drawable.city_10;
        }
        else if (city.getName().contains("南京")) {
            return R.drawable.city_11;
        }else if (city.getName().contains("西安")) {
            return R.drawable.city_12;
        }
        return R.drawable.city_1;
    }

    /**
     * Keeps a row's views so a recycled row is not searched again.
     */
    public static class HotCityViewHolder {
        TextView name;
        ImageView hot;
    }
}
