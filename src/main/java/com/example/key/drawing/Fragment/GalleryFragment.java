/*
 * Shows the images named in the "imagelist" argument as a grid and hands the tapped one to
 * GalleryActivity for cropping. onCreateView puts the paths into list, which the inner adapter
 * reads for its count, its items and its cells. Each cell loads its image with Picasso.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.key.drawing.GalleryActivity;
import com.example.key.drawing.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    private GridView Gallery;

    private GallerAdapter galleryAdapter;
    private GalleryActivity galleryActivity;

    private ArrayList<String> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.fragment_gallery,container,false);
        galleryActivity=(GalleryActivity)getActivity();
        Gallery=(GridView)rootview.findViewById(R.id.GalleryActivity_Gallery);
        list=new ArrayList<>();
        // addAll puts the argument's paths into a list owned by this fragment.
        list.addAll(getArguments().getStringArrayList("imagelist"));

        galleryAdapter=new GallerAdapter();
        Gallery.setAdapter(galleryAdapter);
        return rootview;
    }

    class GallerAdapter extends BaseAdapter{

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder_Gallery viewHolder_gallery;
            // A null convertView means there is no recycled cell, so one is inflated and its
            // ImageView stored in the tag; otherwise the stored holder is reused.
            if(convertView==null){
                convertView=LayoutInflater.from(getActivity()).inflate(R.layout.item_gallery,parent,false);
                viewHolder_gallery=new ViewHolder_Gallery();
                viewHolder_gallery.imageView=(ImageView)convertView.findViewById(R.id.item_Gallery_image);
                convertView.setTag(viewHolder_gallery);
            }else{
                viewHolder_gallery=(ViewHolder_Gallery)convertView.getTag();
            }


           // The launcher icon shows while loading and on failure; the image is scaled to 400 by
           // 400 and center-cropped to fill the cell.
           Picasso.with(getActivity()).load(list.get(position)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).resize(400,400).centerCrop().into(viewHolder_gallery.imageView);
            // The listener is set on every bind, so a recycled cell reports its current position
            // rather than the one it was inflated for.
            viewHolder_gallery.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    galleryActivity.CreatCippingFragment(list.get(position));
                }
            });
            return convertView;
        }
    }

    class ViewHolder_Gallery{
        private ImageView imageView;
    }

}
