/*
 * Feeds a ListView of cities. setData hands over a list already sorted by pinyin, and getView
 * inflates or reuses a row holder, shows the letter header only on the first city of each letter
 * and wires the name to the click listener. getLetter derives each row's letter from its pinyin,
 * and getLetterPosition uses the same rule to find where a letter's block starts.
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

/**
 * The pinyin-sorted city list. The first city of each letter shows that letter above its name, and
 * tapping a name reports that city through OnCityClickListener.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Null until setData is called; getCount then reports 0, so the list shows no rows.
     */
    private List<CityResult> mCities;
    private Context mContext;

    /**
     * Read when a name is tapped, not when the row is built, so a listener set later still applies
     * to rows already on screen.
     */
    private OnCityClickListener onCityClickListener;

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }

    public CityListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is kept by reference and must already be sorted by pinyin.
     */
    public void setData(List<CityResult> mCities) {
        this.mCities = mCities;
        notifyDataSetChanged();
    }

    /**
     * The first row of the letter ("A".."Z", "#" for a pinyin that starts with no letter), or -1
     * when no city has it.
     */
    public int getLetterPosition(String letter) {
        // Linear scan over every row; a null list gives a count of 0 and so returns -1.
        for (int i = 0; i < getCount(); i++) {
            if (getLetter(i).equals(letter)) return i;
        }
        return -1;
    }

    private String getLetter(int position) {
        String pinyin = mCities.get(position).getPinyin();
        // Only the first pinyin character counts: beijing gives B, an empty pinyin gives #, and
        // 1hao gives 1, which the next line turns into #.
        String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }

    @Override
    public int getCount() {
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
        CityViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_city_listview, parent, false);
            holder = new CityViewHolder();
            holder.letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
            holder.name = convertView.findViewById(R.id.tv_item_city_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        String letter = getLetter(position);
        // A header shows wherever the letter changes: rows with letters B, B, C put headers on
        // rows 0 and 2 only.
        boolean first = position == 0 || !getLetter(position - 1).equals(letter);
        holder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.letter.setText(letter);
        String city = mCities.get(position).getName();
        holder.name.setText(city);
        // A new listener is set on every bind, so a reused row reports its current city, not the
        // one it first showed.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null)
                    onCityClickListener.onCityClick(city);
            }
        });
        return convertView;
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }
}
