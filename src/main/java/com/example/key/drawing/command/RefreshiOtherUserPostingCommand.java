/*
 * Reads the JSON in the inherited result field as a PostingResult and passes it to the other-user
 * detail fragment's RefreshPosting once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 *其他人的详情界面中的晒作业的listcommand
 * 刷新
 */
public class RefreshiOtherUserPostingCommand extends Command {
    private OtheruserdetailFragment otheruserdetailFragment;
    public RefreshiOtherUserPostingCommand(OtheruserdetailFragment otheruserdetailFragment) {
        this.otheruserdetailFragment=otheruserdetailFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                PostingResult postingResult= objectMapper.readValue(result, PostingResult.class);
                otheruserdetailFragment.RefreshPosting(postingResult);
            } catch (IOException e) {
                e.printStackTrace();
                // StopListviewP, the stop call paired with RefreshPosting, runs on both the
                // parse-failure and the null-result path, while the comment and fan commands on
                // this fragment type use the C and F calls.
                otheruserdetailFragment.StopListviewP();
            }
        }else{
            otheruserdetailFragment.StopListviewP();
        }
    }
}
