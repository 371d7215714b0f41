// Stand-in for the PhotoPicker library's picker screen (me.iwf.photopicker.PhotoPickerActivity).
// It shows the image files under the device's public DCIM and Pictures folders in one row; a tap
// ticks or unticks a photo (at most MAX_COUNT); "完成" returns the ticked paths as the
// ArrayList<String> extra "SELECTED_PHOTOS" with RESULT_OK, or RESULT_CANCELED when none is ticked.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private final ArrayList<String> selected = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(this);
        for (final String path : listImages()) {
            final ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(8, 8, 8, 8);
            image.setContentDescription(path);
            image.setImageBitmap(thumbnail(path, size));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.remove(path)) {
                        image.setBackgroundColor(Color.TRANSPARENT);
                    } else if (selected.size() < max) {
                        selected.add(path);
                        image.setBackgroundColor(0xFF33B5E5);
                    }
                }
            });
            row.addView(image, new LinearLayout.LayoutParams(size, size));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(row);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected));
                }
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll);
        root.addView(done);
        setContentView(root);
    }

    private static ArrayList<String> listImages() {
        ArrayList<String> paths = new ArrayList<String>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);
        return paths;
    }

    /** Adds the image files under dir (skipping hidden ones, such as thumbnail caches), sorted by path. */
    private static void collect(File dir, ArrayList<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        ArrayList<String> found = new ArrayList<String>();
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                collect(f, found);
            } else if (name.matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                found.add(f.getPath());
            }
        }
        Collections.sort(found);
        paths.addAll(found);
    }

    /** The image scaled down by a power of two to about size pixels, or null if it can't be read. */
    private static Bitmap thumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
