/*
 * Maps a response onto an ImageTxtResult and passes it to ImageSetShowFragment.GetImage_imageshow.
 * Unlike the refresh and add commands for this fragment, a null result or an IOException does not
 * call StopListview.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.ImageSetShowFragment;
import com.example.key.drawing.resultbean.myresult.ImageTxtResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class ImagesetShowFristDataCommand extends Command {
    private ImageSetShowFragment imageSetShowFragment;

    public ImagesetShowFristDataCommand(ImageSetShowFragment imageSetShowFragment) {
        this.imageSetShowFragment = imageSetShowFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                ImageTxtResult resul = objectMapper.readValue(result, ImageTxtResult.class);
                imageSetShowFragment.GetImage_imageshow(resul);
            } catch (IOException e) {
                // The failure is only printed, and the fragment is not told.
                e.printStackTrace();
            }
        }
    }
}
