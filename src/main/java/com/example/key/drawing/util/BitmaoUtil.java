/*
 * Fetches an image over HTTP with one blocking request and decodes it into a Bitmap, turning every
 * failure into null.
 */
package com.example.key.drawing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmaoUtil {

    /**
     * Downloads and decodes the image at url; null on any failure. Blocking: call it off the main
     * thread.
     */
    public static Bitmap getBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            InputStream in = conn.getInputStream();
            // decodeStream gives null when the bytes are not an image, so null can also come back
            // for a reply that loaded without error.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
