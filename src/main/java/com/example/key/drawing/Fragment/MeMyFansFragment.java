/*
 * Shows a paged list of users from the concern-list endpoint, sending the current username as both
 * user_name and original_user, with pull-down refresh and pull-up loading. The three requests send
 * the same fields and differ only in page number and in the command built on this fragment for the
 * reply. Results go into list_all, the one list the adapter is built on: creat_MyFans appends the
 * first page, RE_MyFans replaces the contents, and Add_MyFans appends a page and moves pageno
 * forward.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.MyFansAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.MyFansAddCommand;
import com.example.key.drawing.command.MyFansCreatCommand;
import com.example.key.drawing.command.MyFansReCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.UsersListResult;
import com.example.key.drawing.sqlite.UserList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeMyFansFragment extends Fragment {
    private MainActivity activity;
    private PullToRefreshListView listView;//添加专用的特效ListView
    private List<UserList> list_all;
    private MyFansAdapter myFansAdapter;
    private ImageView back_myfans;
    /**
     * Last page shown; starts at 1.
     */
    private int pageno=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_me_myfans,container,false);
        activity= (MainActivity) getActivity();
        activity.stopTob_bottom();
        listView= (PullToRefreshListView) rootView.findViewById(R.id.list_me_myfans);
        back_myfans= (ImageView) rootView.findViewById(R.id.back_myfans);
        // BOTH allows pulling from the top and from the bottom, which trigger the two callbacks
        // below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);  // deal to pulltorefresh of listview up and down
        list_all=new ArrayList<>();
        // The field keeps its value if the view is recreated on the same instance, so it is reset
        // before the first request.
        pageno=1;
        MyFansCreatCommand myFansCommand=new MyFansCreatCommand(this);
        Map<String,Object> map_getfans=new HashMap<>();
        map_getfans.put(InterfaceCustom.user_name,activity.getusername());
        map_getfans.put(InterfaceCustom.original_user,activity.getusername());
        map_getfans.put(InterfaceCustom.pageno,pageno);//页面的数值
        map_getfans.put(InterfaceCustom.sortvalue,0);
        map_getfans.put(InterfaceCustom.goal,1);
        // The first load uses MyAsyncTask, which also takes the resources, while refresh and
        // load-more use MyAsyncTask_nopreass.
        MyAsyncTask myAsyncTask=new MyAsyncTask(InterfaceCustom.getconcernlist,map_getfans,myFansCommand,activity.getusername(),getActivity(),getResources());
        myAsyncTask.execute();

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView>refreshView) {
                // 下拉刷新：重新加载第一页
                pageno=1;
                // Because pageno is set to 1 before this request, a later load-more asks for page
                // 2 after a refresh.
                MyFansReCommand myFansReCommand=new MyFansReCommand(MeMyFansFragment.this);
                Map<String,Object> map_Refans=new HashMap<>();
                map_Refans.put(InterfaceCustom.user_name,activity.getusername());
                map_Refans.put(InterfaceCustom.original_user,activity.getusername());
                map_Refans.put(InterfaceCustom.pageno,pageno);
                map_Refans.put(InterfaceCustom.sortvalue,0);
                map_Refans.put(InterfaceCustom.goal,1);
                MyAsyncTask_nopreass Refansasync=new MyAsyncTask_nopreass(InterfaceCustom.getconcernlist,map_Refans,myFansReCommand,activity.getusername(),getActivity());
                Refansasync.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载：加载下一页 (pageno is raised when it arrives)
                MyFansAddCommand myFansAddCommand=new MyFansAddCommand(MeMyFansFragment.this);
                Map<String,Object> map_Addfans=new HashMap<>();
                map_Addfans.put(InterfaceCustom.user_name,activity.getusername());
                map_Addfans.put(InterfaceCustom.original_user,activity.getusername());
                // Requests pageno+1 without changing pageno. For example, with pageno at 2 it
                // requests page 3, and pageno becomes 3 only when Add_MyFans runs, so a failed
                // load makes the next pull ask for page 3 again.
                map_Addfans.put(InterfaceCustom.pageno,pageno+1);
                map_Addfans.put(InterfaceCustom.sortvalue,0);
                map_Addfans.put(InterfaceCustom.goal,1);
               MyAsyncTask_nopreass myfansadd=new MyAsyncTask_nopreass(InterfaceCustom.getconcernlist,map_Addfans,myFansAddCommand,activity.getusername(),getActivity());
                myfansadd.execute();
            }
        });
        back_myfans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        return rootView;
    }
    /**
     * Ends the pull animation in either direction and shows the network toast, leaving the list
     * contents and pageno unchanged.
     */
    public void StopListview(){
        //停止刷新
        listView.onRefreshComplete();
        Toast.makeText(getActivity(),"亲您的网络很令人捉急呦！！！",Toast.LENGTH_SHORT).show();
    }

    /**
     * First-page handler. It builds the adapter that Add_MyFans and RE_MyFans later notify; they
     * build it themselves if this first page failed.
     */
    public void creat_MyFans(UsersListResult result) {
        // Appends to list_all without clearing it, and builds a new adapter on each call.
        list_all.addAll(result.getModel());
        myFansAdapter=new MyFansAdapter(list_all,getActivity());
        listView.setAdapter(myFansAdapter);
    }

    public void Add_MyFans(UsersListResult result) {
        // pageno is raised only here, after a page has arrived, so it counts only pages actually
        // received.
        pageno++;
        list_all.addAll(result.getModel());
        listView.onRefreshComplete();//加载更多的停止刷新，
        // The adapter is still null if the first page never arrived, so it is built here on
        // list_all.
        if (myFansAdapter==null) {
            myFansAdapter=new MyFansAdapter(list_all,getActivity());
            listView.setAdapter(myFansAdapter);
        }
        myFansAdapter.notifyDataSetChanged();//进行数据刷新
    }
    public void RE_MyFans(UsersListResult result) {
        // The list is emptied and refilled in place rather than replaced, because the adapter was
        // built on list_all. pageno was already reset to 1 when the pull started.
        list_all.clear();
        list_all.addAll(result.getModel());
        listView.onRefreshComplete();
        if (myFansAdapter==null) {
            myFansAdapter=new MyFansAdapter(list_all,getActivity());
            listView.setAdapter(myFansAdapter);
        }
        myFansAdapter.notifyDataSetChanged();//进行数据刷新
    }
}
