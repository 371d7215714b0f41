package com.example.key.drawing.adapter;

import android.content.Context;

import com.example.key.drawing.sqlite.UserList;

import java.util.List;

/**
 * The same user-card list as UserListAdapter (the fans page of another user).
 */
public class Otheruserdetail_detail_Adapter extends UserListAdapter {

    public Otheruserdetail_detail_Adapter(List<UserList> list, Context context) {
        super(list, context);
    }
}
