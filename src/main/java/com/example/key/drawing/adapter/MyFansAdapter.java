package com.example.key.drawing.adapter;

import android.content.Context;

import com.example.key.drawing.sqlite.UserList;

import java.util.List;

/**
 * The same user-card list as UserListAdapter (fans and followed users of the signed-in user).
 */
public class MyFansAdapter extends UserListAdapter {

    public MyFansAdapter(List<UserList> list, Context context) {
        super(list, context);
    }
}
