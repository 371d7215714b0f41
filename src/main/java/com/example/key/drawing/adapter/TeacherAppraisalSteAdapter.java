package com.example.key.drawing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.key.drawing.R;

import java.util.ArrayList;

/**
 * Grid of the picked certificate photos; the last bitmap is the add button. Taps are handled by
 * the grid's item click listener, so the cells set no listener and show no delete control.
 */
public class TeacherAppraisalSteAdapter extends BaseAdapter {

    private ArrayList<Bitmap> arrayList;
    private Context context;

    public TeacherAppraisalSteAdapter(Context context, ArrayList<Bitmap> arraylist) {
        this.context = context;
        this.arrayList = arraylist;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_makeimageset, null);
            convertView.findViewById(R.id.MakeImage_Delete).setVisibility(View.GONE);
        }
        ((ImageView) convertView.findViewById(R.id.imageview_makeimageset)).setImageBitmap(arrayList.get(position));
        return convertView;
    }
}
