/*
 * Maps a response onto a UsersListResult and passes it to OtheruserdetailFragment.getfanslist. A
 * null result or an IOException from readValue leaves the fragment uncalled, and the failure shows
 * up only as a printed stack trace.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetFansCommand extends Command {
    private OtheruserdetailFragment otheruserdetailFragment;

    public GetFansCommand(OtheruserdetailFragment otheruserdetailFragment) {
        this.otheruserdetailFragment = otheruserdetailFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                // Same UsersListResult type the teacher list commands read.
                UsersListResult usersListResult = objectMapper.readValue(result, UsersListResult.class);
                otheruserdetailFragment.getfanslist(usersListResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
