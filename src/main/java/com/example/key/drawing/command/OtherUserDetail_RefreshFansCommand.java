/*
 * Maps the JSON in the inherited result field onto a UsersListResult and passes it to the
 * other-user detail fragment's RefreshFans once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 其他人资料中的粉丝的listcommand
 * 下拉刷新
 */
public class OtherUserDetail_RefreshFansCommand extends Command {
    private OtheruserdetailFragment otheruserdetailFragment;
    public OtherUserDetail_RefreshFansCommand(OtheruserdetailFragment otheruserdetailFragment) {
        this.otheruserdetailFragment=otheruserdetailFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                UsersListResult usersListResult= objectMapper.readValue(result, UsersListResult.class);
                otheruserdetailFragment.RefreshFans(usersListResult);
            } catch (IOException e) {
                e.printStackTrace();
                otheruserdetailFragment.StopListviewF();
            }
        }else{
            // StopListviewF runs whenever result is null or cannot be parsed, the same stop call
            // OtherUserDetail_FansCommand makes, so both fan commands share one stop method.
            otheruserdetailFragment.StopListviewF();
        }
    }
}
