/*
 * Reads the JSON in the inherited result field as a UsersListResult and passes it to
 * UserListFragment.ResUserListt once the base execute has run.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.UserListFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class TeacherRespreCommand extends Command {
    private UserListFragment fragment;
    public TeacherRespreCommand(UserListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void execute() {
        super.execute();
        // A null result or a parse failure means the fragment is never called; the exception is
        // only printed.
        if (result!=null) {
            ObjectMapper OBJECTMAPPER  = new ObjectMapper();

            try {
                UsersListResult usersListResult= OBJECTMAPPER.readValue(result, UsersListResult.class);
                fragment.ResUserListt(usersListResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
