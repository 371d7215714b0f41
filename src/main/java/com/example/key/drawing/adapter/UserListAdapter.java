package com.example.key.drawing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.key.drawing.customcontrols.Tittle_HaveNumber;
import com.example.key.drawing.sqlite.UserList;

import java.util.List;

/**
 * One user card (Tittle_HaveNumber: counts, follow button, avatar opening the user's page) per
 * row. The card casts its context to MainActivity, so the context must be the MainActivity.
 */
public class UserListAdapter extends BaseAdapter {
    private List<UserList> list;
    private Context context;

    public UserListAdapter(List<UserList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new Tittle_HaveNumber(context);
        }
        ((Tittle_HaveNumber) convertView).setUserList(list.get(position));
        return convertView;
    }
}
