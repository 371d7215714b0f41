/*
 * Maps a response onto a PostingResult and passes it to MeMyPostingFragment.Add_MyPosting. When
 * result is null or readValue throws an IOException, StopListview is called instead.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MeMyPostingFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class MeMyPostingAddtCommand extends Command {
    private MeMyPostingFragment meMyPostingFragment;

    public MeMyPostingAddtCommand(MeMyPostingFragment meMyPostingFragment) {
        this.meMyPostingFragment = meMyPostingFragment;
    }

    @Override
    public void execute() {
        // The base execute runs before result is checked.
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                PostingResult postingResult = objectMapper.readValue(result, PostingResult.class);
                meMyPostingFragment.Add_MyPosting(postingResult);
            } catch (IOException e) {
                e.printStackTrace();
                // Stops the list on an unreadable body just as on a null one.
                meMyPostingFragment.StopListview();
            }
        }else {
            meMyPostingFragment.StopListview();
        }
    }
}
