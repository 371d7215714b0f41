/*
 * Parses the reply for a further page of the user list into a UsersListResult and appends it on
 * MeFansMyFragment with Add_FansMy. The inherited execute runs before the inherited result is
 * read. A null result falls back to StopListview on the fragment, and so does a Jackson mapping
 * error.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MeFansMyFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 我的关注 上拉加载
 */
public class FansMyAddCommand extends Command {
    private MeFansMyFragment fansMyFragment;
    public FansMyAddCommand(MeFansMyFragment fansMyFragment) {
        this.fansMyFragment=fansMyFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                UsersListResult usersListResult= objectMapper.readValue(result, UsersListResult.class);
                fansMyFragment.Add_FansMy(usersListResult);
            } catch (IOException e) {
                e.printStackTrace();
                fansMyFragment.StopListview();
            }
        }else{
            fansMyFragment.StopListview();
        }
    }
}
