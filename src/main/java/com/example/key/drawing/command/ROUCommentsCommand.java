/*
 * Serves the other-user detail fragment's comment list: the parsed response goes to
 * RefreshComments, and every path that delivers no data ends in StopListviewC instead.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 其他人的详情界面中的评论刷新
 */
public class ROUCommentsCommand extends Command {
    /**
     * Shared fragment type: the fan and posting commands call its StopListviewF and StopListviewP,
     * and this one calls StopListviewC.
     */
    private OtheruserdetailFragment otheruserdetailFragment;
    public ROUCommentsCommand(OtheruserdetailFragment otheruserdetailFragment) {
        this.otheruserdetailFragment=otheruserdetailFragment;
    }

    /**
     * Parses result as a PostingResult for RefreshComments on the other user's detail fragment,
     * after super.execute() has run.
     */
    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                PostingResult postingListResult= objectMapper.readValue(result, PostingResult.class);
                otheruserdetailFragment.RefreshComments(postingListResult);
            } catch (IOException e) {
                e.printStackTrace();
                // JSON that fails to parse or map is handled the same way as a null result.
                otheruserdetailFragment.StopListviewC();
            }
        }else{
            otheruserdetailFragment.StopListviewC();
        }
    }
}
