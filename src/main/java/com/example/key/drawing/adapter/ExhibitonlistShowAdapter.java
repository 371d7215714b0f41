/*
 * Turns a list of ListExhibitionBean entries into list rows, each showing the exhibition name,
 * abstract text, label and a front-page image loaded by Picasso. getView inflates a row once and
 * keeps its four views in a ViewHolder stored as the row's tag, so a recycled row skips the
 * lookups. The adapter holds the caller's list rather than a copy, so getCount and getItem follow
 * that list's current contents.
 */
package com.example.key.drawing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.key.drawing.R;
import com.example.key.drawing.sqlite.ListExhibitionBean;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

public class ExhibitonlistShowAdapter extends BaseAdapter {
    private Context context;
    private List<ListExhibitionBean> list_Exhibiton;

    public ExhibitonlistShowAdapter(Context context, List<ListExhibitionBean> list_Exhibiton) {
        this.context = context;
        this.list_Exhibiton = list_Exhibiton;
    }

    @Override
    public int getCount() {
        return list_Exhibiton.size();
    }

    @Override
    public Object getItem(int position) {
        return list_Exhibiton.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A null parent means the layout_* attributes on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_samplereelssshow, null);
            viewHolder.Frontpage = (ImageView) convertView.findViewById(R.id.Frontpage_ItemWorkShow);
            viewHolder.Label = (TextView) convertView.findViewById(R.id.Label_ItemWorkShow);
            viewHolder.Tittle = (TextView) convertView.findViewById(R.id.Tittle_ItemWorkShow);
            viewHolder.Content = (TextView) convertView.findViewById(R.id.Content_ItemWorkShow);
            // The else branch relies on this tag to recover the holder when the list hands back a
            // recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null entry hides all four views of the row instead of binding text and image; an entry
        // drawn later into the same row shows them again.
        if (list_Exhibiton.get(position) != null) {
            viewHolder.Frontpage.setVisibility(View.VISIBLE);
            viewHolder.Tittle.setVisibility(View.VISIBLE);
            viewHolder.Content.setVisibility(View.VISIBLE);
            viewHolder.Label.setVisibility(View.VISIBLE);
            viewHolder.Tittle.setText(list_Exhibiton.get(position).getExhibitionname());
            viewHolder.Content.setText(list_Exhibiton.get(position).getAbstracttext());
            viewHolder.Label.setText(list_Exhibiton.get(position).getLabel());
            // The launcher icon shows while loading and on failure; the result is resized to
            // 800x400 and center-cropped, so a 1000x1000 source is scaled to 800x800 and only its
            // middle 800x400 band is kept.
            Picasso.with(context).load(list_Exhibiton.get(position).getFrontpage()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(800,400).centerCrop().into(viewHolder.Frontpage);
        } else {
            viewHolder.Frontpage.setVisibility(View.GONE);
            viewHolder.Tittle.setVisibility(View.GONE);
            viewHolder.Content.setVisibility(View.GONE);
            viewHolder.Label.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView Frontpage;
        private TextView Label;
        private TextView Tittle, Content;
    }
}
