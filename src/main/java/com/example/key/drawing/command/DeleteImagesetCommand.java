package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.ImageSetShowFragment;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 删除图文，position 为被删除的行
 */
public class DeleteImagesetCommand extends Command {
    private ImageSetShowFragment imageSetShowFragment;
    private int position;
    public DeleteImagesetCommand(ImageSetShowFragment imageSetShowFragment, int position) {
        this.imageSetShowFragment=imageSetShowFragment;
        this.position=position;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                YNResult ynResult= objectMapper.readValue(result, YNResult.class);
                imageSetShowFragment.deleteimage(ynResult, position);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
