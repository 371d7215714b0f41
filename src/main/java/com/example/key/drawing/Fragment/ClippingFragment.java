/*
 * Lets the user crop one image and send it back to the calling activity. onCreateView reads the
 * image path from the "image" argument and starts a background load that hands the decoded bitmap
 * to ClipImageLayout. It then wires the back and confirm buttons. Back asks GalleryActivity to
 * return to the gallery; confirm crops, compresses the crop to JPEG and finishes the activity with
 * the bytes as its result.
 */
package com.example.key.drawing.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.key.drawing.GalleryActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.customcontrols.ClipImageLayout;
import com.example.key.drawing.util.BitmaoUtil;

import java.io.ByteArrayOutputStream;

public class ClippingFragment extends Fragment implements View.OnClickListener{
    private String imageUrl;

    private TextView ture_Clipping;

    private ImageView buck;

    private ClipImageLayout mClipImageLayout;

    private GalleryActivity galleryActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.fragment_clipping,container,false);
        galleryActivity=(GalleryActivity)getActivity();
        imageUrl=getArguments().getString("image");
        mClipImageLayout=(ClipImageLayout)rootview.findViewById(R.id.id_clipImageLayout);
        // The load runs off the main thread, and until onPostExecute sets the bitmap the layout
        // has nothing to crop.
        new GalleryAsyn().execute();
        buck=(ImageView)rootview.findViewById(R.id.return_clipping);
        ture_Clipping=(TextView)rootview.findViewById(R.id.ture_Clipping);
        buck.setOnClickListener(this);
        ture_Clipping.setOnClickListener(this);
        return rootview;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_clipping:
                galleryActivity.Buck_Gallery();
                break;
            case R.id.ture_Clipping:
                Bitmap bitmap=mClipImageLayout.clip();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 60 of 100 gives up detail for a smaller byte array, which then travels
                // in the result Intent.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                byte[] datas = baos.toByteArray();
                Intent intentt=new Intent();
                intentt.putExtra("tag","2");
                intentt.putExtra("bitmap",datas);
                // Result code 0 is sent; the caller gets the JPEG bytes under "bitmap" and the
                // marker "2" under "tag".
                getActivity().setResult(0,intentt);
                getActivity().finish();
                break;
        }
    }
    class GalleryAsyn extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] params) {
            return BitmaoUtil.getBitmap(imageUrl);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            mClipImageLayout.setBitmap(((Bitmap)o));
        }
    }


}
