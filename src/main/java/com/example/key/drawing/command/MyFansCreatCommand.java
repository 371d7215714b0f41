/*
 * Maps the JSON in the inherited result field onto a UsersListResult and passes it to
 * MeMyFansFragment.creat_MyFans once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.MeMyFansFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 我的粉丝
 * 发现新数据时请求为新的数据
 */
public class MyFansCreatCommand extends Command {
    private MeMyFansFragment myfansFragment;
    public MyFansCreatCommand(MeMyFansFragment myfansFragment){
        this.myfansFragment=myfansFragment;
    }

    @Override
    public void execute() {
        super.execute();
        // A null result or a failed parse leaves the fragment untouched; the catch only prints the
        // stack trace.
        if(result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                UsersListResult userslistresult = objectMapper.readValue(result, UsersListResult.class);
                myfansFragment.creat_MyFans(userslistresult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
