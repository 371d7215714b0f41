/*
 * Maps a response onto a UsersListResult and passes it to UserListFragment.GetuserList. Nothing
 * reaches the fragment when result is null or readValue throws an IOException.
 */
package com.example.key.drawing.command;

import com.example.key.drawing.Fragment.UserListFragment;
import com.example.key.drawing.resultbean.myresult.UsersListResult;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetTeacherListCommand extends Command {
    private UserListFragment fragment;

    public GetTeacherListCommand(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        super.execute();
        if (result != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                UsersListResult resul = objectMapper.readValue(result, UsersListResult.class);
                // GetAddTeacherListCommand reads the same type but calls AddUserList.
                fragment.GetuserList(resul);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
