package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.LeaveMessageFragment;
import com.example.key.drawing.resultbean.myresult.LeaveMessageResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 留言 上拉加载
 */
public class AddLeaveMessageCommand extends Command {
    private LeaveMessageFragment leavemessageFragment;
    public AddLeaveMessageCommand(LeaveMessageFragment leavemessageFragment) {
        this.leavemessageFragment=leavemessageFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                LeaveMessageResult leaveMessageResult= objectMapper.readValue(result, LeaveMessageResult.class);
                leavemessageFragment.AddLeaveMessage(leaveMessageResult);
            } catch (IOException e) {
                e.printStackTrace();
                leavemessageFragment.StopListview();
            }
        }else{
            leavemessageFragment.StopListview();
        }
    }
}
