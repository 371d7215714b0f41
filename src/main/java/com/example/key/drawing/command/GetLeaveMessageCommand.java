/*
 * Maps a response onto a LeaveMessageResult, logs the size of its model's list under the tag
 * leave, and passes it to LeaveMessageFragment.GetfristLeaveMessage. A null result or an
 * IOException from readValue ends the call with no fragment call.
 */
package com.example.key.drawing.command;

import android.util.Log;

import com.example.key.drawing.Fragment.LeaveMessageFragment;
import com.example.key.drawing.resultbean.myresult.LeaveMessageResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetLeaveMessageCommand extends Command {
    private LeaveMessageFragment leavemessageFragment;

    public GetLeaveMessageCommand(LeaveMessageFragment leavemessageFragment) {
        this.leavemessageFragment = leavemessageFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                LeaveMessageResult resul = objectMapper.readValue(result, LeaveMessageResult.class);
                // Logged at error level with Log.e; the size is read through getModel().getList()
                // before the hand-off.
                Log.e("leave",""+resul.getModel().getList().size());
                leavemessageFragment.GetfristLeaveMessage(resul);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
