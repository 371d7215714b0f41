/*
 * Maps a response onto a UsersListResult and hands it to UserListFragment.AddUserList. A null
 * result or an IOException from readValue ends the call without touching the fragment; the
 * exception is only printed.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.UserListFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetAddTeacherListCommand extends Command {
    private UserListFragment fragment;

    public GetAddTeacherListCommand(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                UsersListResult resul = objectMapper.readValue(result, UsersListResult.class);
                // AddUserList here, where GetTeacherListCommand calls GetuserList for the same
                // result type.
                fragment.AddUserList(resul);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
