/*
 * Maps the JSON in the inherited result field onto a UsersListResult and passes it to the
 * other-user detail fragment's AddFans once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.OtheruserdetailFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 其他人资料中的粉丝的listcommand
 * 加载更多
 */
public class OtherUserDetail_FansCommand extends Command {
    private OtheruserdetailFragment otheruserdetailFragment;
    public OtherUserDetail_FansCommand(OtheruserdetailFragment otheruserdetailFragment) {
        this.otheruserdetailFragment=otheruserdetailFragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                UsersListResult usersListResult= objectMapper.readValue(result, UsersListResult.class);
                otheruserdetailFragment.AddFans(usersListResult);
            } catch (IOException e) {
                e.printStackTrace();
                // On both the parse-failure and the null-result path this uses StopListviewF, not
                // the C or P variants that other commands call on the same fragment type.
                otheruserdetailFragment.StopListviewF();
            }
        }else{
            otheruserdetailFragment.StopListviewF();
        }
    }
}
