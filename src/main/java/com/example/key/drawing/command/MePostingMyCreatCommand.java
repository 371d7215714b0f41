/*
 * Parses the JSON in the inherited result field into a PostingResult and hands it to the
 * fragment's creat_PostingMy once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MePostingMyFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class MePostingMyCreatCommand extends Command {
    private MePostingMyFragment mePostingMyFragment;

    public MePostingMyCreatCommand(MePostingMyFragment mePostingMyFragment) {
        this.mePostingMyFragment = mePostingMyFragment;
    }

    @Override
    public void execute() {
        super.execute();
        // With a null result or a parse failure the fragment gets no call at all; only a stack
        // trace is printed.
        if(result!=null){
            ObjectMapper OBJECTMAPPER = new ObjectMapper();
            try {
                PostingResult postinglistresult= OBJECTMAPPER.readValue(result, PostingResult.class);
                mePostingMyFragment.creat_PostingMy(postinglistresult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
