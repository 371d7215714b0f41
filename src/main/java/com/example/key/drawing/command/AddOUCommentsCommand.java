package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.resultbean.myresult.PostingResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 其他人的详情界面中的评论 上拉加载
 */
public class AddOUCommentsCommand extends Command {
    private OtheruserdetailFragment otheruserdetailFragment;
    public AddOUCommentsCommand(OtheruserdetailFragment otheruserdetailFragment) {
        this.otheruserdetailFragment=otheruserdetailFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                PostingResult postingResult= objectMapper.readValue(result, PostingResult.class);
                otheruserdetailFragment.AddComments(postingResult);
            } catch (IOException e) {
                e.printStackTrace();
                otheruserdetailFragment.StopListviewC();
            }
        }else{
            otheruserdetailFragment.StopListviewC();
        }
    }
}
