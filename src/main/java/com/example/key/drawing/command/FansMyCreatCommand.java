/*
 * Parses the reply for the first page of the user list into a UsersListResult and passes it to
 * MeFansMyFragment.creat_FansMy. The inherited execute runs first. A null result or an unmappable
 * reply only prints the error; StopListview is never called here.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MeFansMyFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 我的关注 第一页
 */
public class FansMyCreatCommand extends Command {
    private MeFansMyFragment fansMyFragment;
    public FansMyCreatCommand(MeFansMyFragment fansMyFragment) {
        this.fansMyFragment=fansMyFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                UsersListResult usersListResult= objectMapper.readValue(result, UsersListResult.class);
                fansMyFragment.creat_FansMy(usersListResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
