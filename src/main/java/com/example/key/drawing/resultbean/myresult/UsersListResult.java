/*
 * Result type carrying a list of UserList entries, with a toString that prints the list.
 */
package com.example.key.drawing.resultbean.myresult;

import com.example.key.drawing.sqlite.UserList;

import java.util.List;

public class UsersListResult extends ResultBaseClass {
    private List<UserList>   model;

    public List<UserList> getModel() {
        return model;
    }

    public void setModel(List<UserList> model) {
        this.model = model;
    }

    /**
     * Output is the list's own toString wrapped in UsersListResult braces, or model=null when it
     * is unset. Fields from ResultBaseClass are left out.
     */
    @Override
    public String toString() {
        return "UsersListResult{" +
                "model=" + model +
                '}';
    }
}
