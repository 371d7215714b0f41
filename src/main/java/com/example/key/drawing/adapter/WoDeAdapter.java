package com.example.key.drawing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.key.drawing.R;

import java.util.List;
import java.util.Map;

/**
 * Menu rows of the me page: icon ("image"), name ("name") and arrow ("go"). Row taps go to the
 * ListView's item click listener.
 */
public class WoDeAdapter extends BaseAdapter {
    private List<Map<String, Object>> list;
    private Context context;

    public WoDeAdapter(List<Map<String, Object>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wode, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_WoDe);
            holder.name = (TextView) convertView.findViewById(R.id.name_WoDe);
            holder.go = (ImageView) convertView.findViewById(R.id.go_WoDe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> map = list.get(position);
        holder.image.setImageBitmap((Bitmap) map.get("image"));
        holder.name.setText((String) map.get("name"));
        holder.go.setImageBitmap((Bitmap) map.get("go"));
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
        ImageView go;
    }
}
