/*
 * Loads a bitmap from a URL in the background and puts it into the given ImageView on the UI
 * thread.
 */
package com.example.key.drawing.asynctask;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.example.key.drawing.util.BitmaoUtil;

public class MyAsyncTask_Bitmap extends AsyncTask {
    private  String url;
    private ImageView photoView;

    public MyAsyncTask_Bitmap(String url,ImageView photoView) {
        this.url = url;
        this.photoView=photoView;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Bitmap bitmap= BitmaoUtil.getBitmap(url);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Runs on the UI thread, which is why the view is only touched here and not in
        // doInBackground.
        photoView.setImageBitmap((Bitmap) o);
    }
}
