/*
 * Maps a response onto an ImageTxtResult and passes it to ImageSetShowFragment.AddImageserShow. A
 * null result or an IOException from readValue calls StopListview instead, as
 * ImagesetShowRefreshCommand does.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.ImageSetShowFragment;
import com.example.key.drawing.resultbean.myresult.ImageTxtResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class ImagesetShowaddCommand extends Command {
    private ImageSetShowFragment imageSetShowFragment;

    public ImagesetShowaddCommand(ImageSetShowFragment imageSetShowFragment) {
        this.imageSetShowFragment = imageSetShowFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                ImageTxtResult imageTxtResult = objectMapper.readValue(result, ImageTxtResult.class);
                // Runs only after a successful readValue.
                imageSetShowFragment.AddImageserShow(imageTxtResult);
            } catch (IOException e) {
                e.printStackTrace();
                imageSetShowFragment.StopListview();
            }
        } else {
            // A null result takes the same StopListview path as a parse failure.
            imageSetShowFragment.StopListview();
        }
    }
}
