/*
 * Pairs a list of LeaveMessage entries with one UserDetail, and each is set and read on its own.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.LeaveMessage;
import com.example.key.drawing.sqlite.UserDetail;

import java.util.List;

public class LeaveMessageResultModel {
    /**
     * Either field can be null, because setting the list does not set the user. The list is held
     * by reference.
     */
    private List<LeaveMessage> list;
    private UserDetail user;

    public List<LeaveMessage> getList() {
        return list;
    }

    public void setList(List<LeaveMessage> list) {
        this.list = list;
    }

    public UserDetail getUser() {
        return user;
    }

    public void setUser(UserDetail user) {
        this.user = user;
    }
}
