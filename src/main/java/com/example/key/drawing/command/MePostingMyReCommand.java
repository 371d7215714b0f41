/*
 * Parses the JSON in the inherited result field into a PostingResult and passes it to the
 * fragment's RE_PostingMy; the base execute runs before result is read.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MePostingMyFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 用于我的晒作业刷新的命令
 */
public class MePostingMyReCommand extends Command {
    private MePostingMyFragment mePostingMyFragment;
    public MePostingMyReCommand(MePostingMyFragment mePostingMyFragment) {
        this.mePostingMyFragment =mePostingMyFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                PostingResult postinglistresult= objectMapper.readValue(result, PostingResult.class);
                mePostingMyFragment.RE_PostingMy(postinglistresult);
            } catch (IOException e) {
                e.printStackTrace();
                mePostingMyFragment.StopListview();
            }
        }else{
            // A null result skips parsing but still calls StopListview, as the catch branch does,
            // so each path that skips RE_PostingMy stops the list.
            mePostingMyFragment.StopListview();
        }
    }
}
