package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.LeaveMessageFragment;
import com.example.key.drawing.resultbean.myresult.YNResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 留言
 */
public class CommentCommand extends Command {
    private LeaveMessageFragment leavemessageFragment;
    public CommentCommand(LeaveMessageFragment leavemessageFragment) {
        this.leavemessageFragment=leavemessageFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                YNResult ynResult= objectMapper.readValue(result, YNResult.class);
                leavemessageFragment.comment(ynResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
