/*
 * Shows a list of ListExhibitionBean items, each drawn by one Cover_stytle5 view. getView recycles
 * rows through a single view holder and hands the bean at that position to the cover view, which
 * does all the drawing.
 */
package com.example.key.drawing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.key.drawing.R;
import com.example.key.drawing.customcontrols.Cover_stytle5;
import com.example.key.drawing.sqlite.ListExhibitionBean;

import java.util.List;

public class OtheruserdetailAdapter extends BaseAdapter {
    private List<ListExhibitionBean> list;
    private Context context;
    public OtheruserdetailAdapter(List<ListExhibitionBean> list, Context context) {
        this.list = list;
        this.context=context;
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
        getItemViewType(position);
        ViewHolder0 viewholder0;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row to it, which the list does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_otheruserdetail_exhibition, parent,false);
            viewholder0= new ViewHolder0();
            viewholder0.cover_homepage=(Cover_stytle5)convertView.findViewById(R.id.item_exhibition_otheruserdetail);
            convertView.setTag(viewholder0);
        }else{
            viewholder0= (ViewHolder0) convertView.getTag();
        }
        // getCount already calls list.size(), so the null branch is only reached if list becomes
        // null after the count was taken; in that case the cover is given an empty string through
        // setNul.
        if (list!=null) {
            ListExhibitionBean exhibition=list.get(position);
            viewholder0.cover_homepage.setListExhibitionBean(exhibition);
        }else {viewholder0.cover_homepage.setNul("");}
        return convertView;
    }

    /**
     * Holds the cover view so a recycled row skips findViewById.
     */
    public class ViewHolder0 {
        Cover_stytle5 cover_homepage;
    }

}
