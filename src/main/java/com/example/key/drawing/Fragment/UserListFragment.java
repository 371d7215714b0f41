/*
 * Shows a paged list of users with pull-to-refresh in both directions. onCreateView requests page
 * 1 with a GetTeacherListCommand. Pulling down resets pageno to 1 and requests again with a
 * TeacherRespreCommand, and pulling up requests the next page with a GetAddTeacherListCommand.
 * GetuserList, ResUserListt and AddUserList each take a UsersListResult and install, replace or
 * extend the shared list and adapter. The last two dereference list and adapter, so GetuserList
 * must have run first. Every request sends the cached username, pageno and sortvalue.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.UserListAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.GetAddTeacherListCommand;
import com.example.key.drawing.command.GetTeacherListCommand;
import com.example.key.drawing.command.TeacherRespreCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.UsersListResult;
import com.example.key.drawing.sqlite.UserList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 用户列表
 */
public class UserListFragment extends Fragment {
    //老师
    private PullToRefreshListView User_listview;
    //ListviewAdapter
    private UserListAdapter adapter;
    //当前用户名
    private String user_name;
    //当前页
    private int pageno = 1;
    //排序依据
    private int sortvalue = 1;
    //Ui所需数据集合
    private List<UserList> list;
    //MainActivity
    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_friendlist, container, false);
        User_listview = (PullToRefreshListView) rootView.findViewById(R.id.listview_fragmentfriendlist);
        // BOTH turns on both pull-down and pull-up, which reach the two listener methods below.
        User_listview.setMode(PullToRefreshBase.Mode.BOTH);
        activity = (MainActivity) getActivity();
        // The username is read once here and reused by every later request.
        user_name = activity.getusername();
        Map<String, Object> map = new HashMap<>();
        map.put(InterfaceCustom.user_name, user_name);
        map.put(InterfaceCustom.pageno, pageno);
        map.put(InterfaceCustom.sortvalue, sortvalue);
        GetTeacherListCommand getTeacherListCommand = new GetTeacherListCommand(UserListFragment.this);
        // This is the first request; list and adapter stay null until GetuserList installs them.
        new MyAsyncTask_nopreass(InterfaceCustom.teacherlist, map,getTeacherListCommand,user_name,getActivity()).execute();
        User_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting pageno means the next pull-up asks for page 2 again.
                pageno = 1;
                Map<String,Object> map_re = new HashMap<>();
                map_re.put(InterfaceCustom.user_name, user_name);
                map_re.put(InterfaceCustom.pageno, pageno);
                map_re.put(InterfaceCustom.sortvalue, sortvalue);
                TeacherRespreCommand teacherRespreCommand = new TeacherRespreCommand(UserListFragment.this);
                new MyAsyncTask_nopreass(InterfaceCustom.teacherlist,map_re,teacherRespreCommand,user_name,getActivity()).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.e("TAG","onPullUpToRefresh");
                // pageno is incremented before the request. After the first load of page 1, the
                // first pull-up asks for page 2 and the next for page 3.
                pageno++;
                Map<String,Object> map_add = new HashMap<>();
                map_add.put(InterfaceCustom.user_name, user_name);
                map_add.put(InterfaceCustom.pageno, pageno);
                map_add.put(InterfaceCustom.sortvalue, sortvalue);
                GetAddTeacherListCommand AddTeacherListCommand = new GetAddTeacherListCommand(UserListFragment.this);
                new MyAsyncTask_nopreass(InterfaceCustom.teacherlist,map_add ,AddTeacherListCommand,user_name,getActivity()).execute();
            }
        });
        User_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions run one ahead of list indexes here, so tapping position 1 opens the
                // user at list.get(0). The list must already be loaded.
                activity.creatOtherUserDetails(list.get(position-1).getUsername());
            }
        });
        return rootView;
    }
    public void GetuserList(UsersListResult result){
        // Keeps the model list object itself, and later appends and refreshes change this same
        // list.
        list = result.getModel();
        adapter = new UserListAdapter(list,getActivity());
        // A new adapter is created and installed on each call.
        User_listview.setAdapter(adapter);
    }

    public void AddUserList(UsersListResult result){
        // Appends the next page after the existing rows.
        list.addAll(result.getModel());
        adapter.notifyDataSetChanged();
        // Ends the pull indicator; GetuserList does not call this.
        User_listview.onRefreshComplete();
    }

    public void ResUserListt(UsersListResult result) {
        // Clears and refills the same list object in place and keeps the current adapter instead
        // of building a new one.
        list.clear();
        list.addAll(result.getModel());
        adapter.notifyDataSetChanged();
        User_listview.onRefreshComplete();
    }
}
