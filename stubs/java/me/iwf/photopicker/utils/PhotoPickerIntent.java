// Stand-in for the PhotoPicker library's me.iwf.photopicker.utils.PhotoPickerIntent:
// opens the stand-in picker, me.iwf.photopicker.PhotoPickerActivity.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /** The most photos the user may tick. */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /** The stand-in picker has no camera cell (every caller passes false), so this changes nothing. */
    public void setShowCamera(boolean showCamera) {
    }
}
