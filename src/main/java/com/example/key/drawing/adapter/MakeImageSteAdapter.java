/*
 * Shows a row of bitmaps, each with an image and a delete button, and sends taps back to the
 * fragment that owns the bitmap list. getView binds each reused row and writes the current
 * position into both views' tags, so the click listeners report the row as it is bound now. Image
 * taps go to clickk and delete taps go to delet.
 */
package com.example.key.drawing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.key.drawing.Fragment.MakeImageSetFragment;
import com.example.key.drawing.R;

import java.util.ArrayList;

public class MakeImageSteAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as given, so the count and the images follow whatever the fragment
     * puts in it.
     */
    private ArrayList<Bitmap> arrayList;
    private Context context;
    private MakeImageSetFragment makeImageSetFragment;

    public MakeImageSteAdapter(Context context, ArrayList<Bitmap> arraylist, MakeImageSetFragment makeImageSetFragment) {
        this.context = context;
        this.arrayList = arraylist;
        this.makeImageSetFragment = makeImageSetFragment;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when no view can be reused; the holder keeps both child views
        // so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_makeimageset, null);
            holder = new ViewHolder();

            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview_makeimageset);
            holder.delata = (ImageView) convertView.findViewById(R.id.MakeImage_Delete);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.imageView.setImageBitmap(arrayList.get(position));


        // The position is rewritten on every bind because a reused row still holds the tag from
        // its previous item.
        holder.delata.setTag(Integer.valueOf(position));

        // The last row never shows a delete button: with three bitmaps, rows 0 and 1 show it and
        // row 2 hides it.
        if (position == arrayList.size() - 1) {
            holder.delata.setVisibility(View.GONE);
        } else {
            holder.delata.setVisibility(View.VISIBLE);
        }

        holder.delata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the tag set just above, so the value matches the latest bind of this row.
                int pos = (int) holder.delata.getTag();

                makeImageSetFragment.delet(pos);

            }
        });


        holder.imageView.setTag(Integer.valueOf(position));

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int positio = (int) v.getTag();

                makeImageSetFragment.clickk(positio);


            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        ImageView delata;
    }

}
