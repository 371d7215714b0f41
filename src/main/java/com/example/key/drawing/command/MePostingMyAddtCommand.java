/*
 * Parses the JSON in the inherited result field into a PostingResult and passes it to the
 * fragment's Add_PostingMy. The base execute runs first, before result is read.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MePostingMyFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 用于我的晒作业刷新的命令
 */
public class MePostingMyAddtCommand extends Command {
    private MePostingMyFragment mePostingMyFragment;
    public MePostingMyAddtCommand(MePostingMyFragment mePostingMyFragment) {
        this.mePostingMyFragment =mePostingMyFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                PostingResult postinglistresult= objectMapper.readValue(result, PostingResult.class);
                mePostingMyFragment.Add_PostingMy(postinglistresult);
            } catch (IOException e) {
                e.printStackTrace();
                // Parse failures, including JSON that does not map onto PostingResult, also end in
                // StopListview, so the list is told to stop on every path that skips
                // Add_PostingMy.
                mePostingMyFragment.StopListview();
            }
        }else{
            mePostingMyFragment.StopListview();
        }
    }
}
