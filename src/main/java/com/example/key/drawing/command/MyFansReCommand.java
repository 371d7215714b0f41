/*
 * Maps the JSON in the inherited result field onto a UsersListResult and passes it to
 * MeMyFansFragment.RE_MyFans once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MeMyFansFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 我的粉丝
 * 下拉刷新的command
 */
public class MyFansReCommand extends Command {
    private MeMyFansFragment myfansFragment;
    public MyFansReCommand(MeMyFansFragment myfansFragment) {
        this.myfansFragment=myfansFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                UsersListResult userslistresult= objectMapper.readValue(result, UsersListResult.class);
                myfansFragment.RE_MyFans(userslistresult);
            } catch (IOException e) {
                e.printStackTrace();
                myfansFragment.StopListview();
            }
        }else{
            // The null branch calls StopListview just as the catch does, so the list is told to
            // stop whenever no data reaches RE_MyFans.
            myfansFragment.StopListview();
        }
    }
}
