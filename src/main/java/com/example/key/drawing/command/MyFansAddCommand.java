/*
 * Maps the JSON in the inherited result field onto a UsersListResult and passes it to
 * MeMyFansFragment.Add_MyFans once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MeMyFansFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 我的粉丝
 * 上拉刷新命令
 */
public class MyFansAddCommand extends Command {
    private MeMyFansFragment myfansFragment;
    public MyFansAddCommand(MeMyFansFragment myfansFragment){
        this.myfansFragment=myfansFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                UsersListResult userslistresult= objectMapper.readValue(result, UsersListResult.class);
                myfansFragment.Add_MyFans(userslistresult);
            } catch (IOException e) {
                e.printStackTrace();
                // A parse failure and a null result both call StopListview, so each path either
                // delivers the parsed list or stops the list.
                myfansFragment.StopListview();
            }
        }else{
            myfansFragment.StopListview();
        }
    }
}
