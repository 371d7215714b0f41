/*
 * Maps a response onto a PostingResult and passes it to MeMyPostingFragment.creat_MyPosting.
 * Unlike the add and refresh commands for this fragment, a null result or an IOException does not
 * call StopListview.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MeMyPostingFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class MeMyPostingCreatCommand extends Command {
    private MeMyPostingFragment meMyPostingFragment;
    public MeMyPostingCreatCommand(MeMyPostingFragment meMyPostingFragment) {
        this.meMyPostingFragment=meMyPostingFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if(result!=null){
            ObjectMapper objectMapper=new ObjectMapper();
            PostingResult postingResult;
            try{
               postingResult=objectMapper.readValue(result,PostingResult.class);
                meMyPostingFragment.creat_MyPosting(postingResult);
            } catch (IOException e) {
                // The failure is only printed, and the fragment is not told.
                e.printStackTrace();
            }

        }
    }
}
