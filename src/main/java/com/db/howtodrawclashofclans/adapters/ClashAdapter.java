/*
 * Feeds the home list one row per Clash from the list it is given, reusing row views the list
 * hands back. getCount, getItem and getView all read that same list, so position n always maps to
 * element n, and getView fills each row with a thumbnail from the assets, the name and the step
 * text.
 */
package com.db.howtodrawclashofclans.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.db.howtodrawclashofclans.R;
import com.db.howtodrawclashofclans.data.Clash;
import com.db.howtodrawclashofclans.utils.Utils;

import java.util.ArrayList;

/**
 * Rows of the home list: thumbnail, name and steps of each lesson.
 */
public class ClashAdapter extends BaseAdapter {

    /**
     * Kept as passed in, not copied, so the caller's later changes show once notifyDataSetChanged
     * is called.
     */
    private ArrayList<Clash> list;
    private Context context;

    /**
     * Constructor
     *
     * @param list    Lessons
     * @param context Context
     */
    public ClashAdapter(ArrayList<Clash> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Clash getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached, since the list
        // attaches rows itself; a reused row has all three views set again below, so no old values
        // remain.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clash, parent, false);
        Clash clash = list.get(position);
        // Clash.getImg is the asset path without its extension.
        Utils.setAssetImage(convertView.findViewById(R.id.item_clash_image), clash.getImg() + ".png");
        ((TextView) convertView.findViewById(R.id.item_clash_name)).setText(clash.getName());
        ((TextView) convertView.findViewById(R.id.item_clash_steps)).setText(clash.getSteps());
        return convertView;
    }
}
