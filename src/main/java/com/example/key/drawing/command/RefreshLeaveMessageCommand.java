/*
 * Reads the JSON in the inherited result field as a LeaveMessageResult and passes it to
 * LeaveMessageFragment.RefreshLeaveMessage once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.LeaveMessageFragment;
import com.example.key.drawing.resultbean.myresult.LeaveMessageResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 用于留言刷新的命令
 */
public class RefreshLeaveMessageCommand extends Command {
    /**
     * Set once by the constructor and used on all three paths.
     */
    private LeaveMessageFragment leavemessageFragment;
    public RefreshLeaveMessageCommand(LeaveMessageFragment leavemessageFragment) {
        this.leavemessageFragment =leavemessageFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                LeaveMessageResult leaveMessageResult= objectMapper.readValue(result, LeaveMessageResult.class);
                leavemessageFragment.RefreshLeaveMessage(leaveMessageResult);
            } catch (IOException e) {
                e.printStackTrace();
                // Unreadable JSON still stops the list, as a null result does, so each path that
                // skips RefreshLeaveMessage calls StopListview.
                leavemessageFragment.StopListview();
            }
        }else {
            leavemessageFragment.StopListview();
        }
    }
}
