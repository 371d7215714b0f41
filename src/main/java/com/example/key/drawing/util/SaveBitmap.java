/*
 * Saves a Bitmap to a file as JPEG at quality 100, overwriting any existing file.
 */
package com.example.key.drawing.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class SaveBitmap {

    /**
     * Writes bitmap to file as a JPEG, creating the folder if needed. A failure is only logged, so
     * the file may then be missing.
     */
    public static void saveImg(Bitmap bitmap, File file) {
        try {
            // getParentFile is null for a bare file name; the resulting NullPointerException lands
            // in the catch and nothing is written.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
