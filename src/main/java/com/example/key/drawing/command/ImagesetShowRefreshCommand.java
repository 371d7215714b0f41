/*
 * Maps a response onto an ImageTxtResult and passes it to
 * ImageSetShowFragment.RefreshImagesetshow. When result is null or readValue throws an
 * IOException, StopListview is called instead.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.ImageSetShowFragment;
import com.example.key.drawing.resultbean.myresult.ImageTxtResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class ImagesetShowRefreshCommand extends Command {
    private ImageSetShowFragment imageSetShowFragment;

    public ImagesetShowRefreshCommand(ImageSetShowFragment imageSetShowFragment) {
        this.imageSetShowFragment = imageSetShowFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                ImageTxtResult imageTxtResult = objectMapper.readValue(result, ImageTxtResult.class);
                imageSetShowFragment.RefreshImagesetshow(imageTxtResult);
            } catch (IOException e) {
                e.printStackTrace();
                // Both failure paths call StopListview, so the list is stopped whether the body is
                // absent or unreadable.
                imageSetShowFragment.StopListview();
            }
        } else {
            imageSetShowFragment.StopListview();
        }
    }
}
