/*
 * Binds a list of image-and-text records to rows that show a creation time, a thumbnail and a
 * text. getView reuses rows through the ViewHolder0 tag. On each bind it fills the two text views
 * from the record and hands the image to Picasso, which loads it into the row's image view
 * asynchronously.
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
import com.example.key.drawing.sqlite.ImageTxtModel;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

public class MakeSamplerrls_image_Adapter extends BaseAdapter {

    private Context context;
    private List<ImageTxtModel> list_iamge;
    private String csdn;


    public MakeSamplerrls_image_Adapter(List<ImageTxtModel> list_iamge, Context context, String csdn) {
        this.list_iamge = list_iamge;
        this.context = context;
        this.csdn = csdn;

    }

    @Override
    public int getCount() {
        return list_iamge.size();
    }

    @Override
    public Object getItem(int position) {
        return list_iamge.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder0 vh = null;
        if (convertView == null) {

            // Inflating against the parent without attaching it lets the item root's layout
            // attributes take effect while the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_makesamplereel_image, parent, false);
            vh = new ViewHolder0();
            vh.time = (TextView) convertView.findViewById(R.id.timee);
            vh.fongin = (ImageView) convertView.findViewById(R.id.imageset_image2);
            vh.describe = (TextView) convertView.findViewById(R.id.imagesetdescribe2);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder0) convertView.getTag();
        }

        vh.time.setText(list_iamge.get(position).getCreateTime());
        // Picasso shows the launcher icon while loading and on failure, scales the image to 350 by
        // 350 and crops the centre; centerCrop needs the resize before it.
        Picasso.with(context).load(list_iamge.get(position).getFrontimg()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(350, 350).centerCrop().into(vh.fongin);
        vh.describe.setText(list_iamge.get(position).getText());

        return convertView;
    }


    /**
     * Caches the three child views of one row and is stored as that row's tag.
     */
    public class ViewHolder0 {
        private TextView time;
        private ImageView fongin;
        private TextView describe;

    }


}
