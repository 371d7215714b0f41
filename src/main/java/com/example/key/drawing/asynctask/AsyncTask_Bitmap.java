/*
 * Downloads an image off the UI thread, saves it as a JPEG under the DCIM folder and reports the
 * saved path back through SaveBit on the UI thread.
 */
package com.example.key.drawing.asynctask;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.format.DateFormat;

import com.example.key.drawing.interfacec.SaveBit;
import com.example.key.drawing.util.BitmaoUtil;
import com.example.key.drawing.util.SaveBitmap;

import java.io.File;
import java.util.Date;

public class AsyncTask_Bitmap extends AsyncTask {
    private  String url;
    private SaveBit bit;

    public AsyncTask_Bitmap(String url,SaveBit bit) {
        this.url = url;
        this.bit=bit;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The name uses "kkmmss", meaning hour 1–24, minutes and seconds; at 14:05:09 the file is
        // pic140509.jpg, so two saves within the same second get the same path.
        String imageFilePathName = "/mnt/sdcard/DCIM/pic" + DateFormat.format("kkmmss", new Date()).toString() + ".jpg";
        File file=new File(imageFilePathName);
        Bitmap bitmap= BitmaoUtil.getBitmap(url);
        //转成file文件
        SaveBitmap.saveImg(bitmap,file);
        // The path is returned whatever saveImg did, and onPostExecute passes it unchanged to
        // bit.savebitmap.
        return imageFilePathName;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        bit.savebitmap((String)o);
    }
}
