/*
 * Loads the current user's concern list page by page into one growing list, list_all, and shows it
 * in a pull-to-refresh list through a MyFansAdapter. Every request sends the current user name as
 * both user and original user, a page number, and zero for sort value and goal, and passes a
 * command constructed with this fragment to an async task. The result handlers differ in how they
 * treat list_all and the adapter: one installs a new adapter, one replaces the contents, and one
 * appends and advances pageno. pageno and list_all are shared between the pull callbacks and these
 * handlers.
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
import com.example.key.drawing.command.FansMyAddCommand;
import com.example.key.drawing.command.FansMyCreatCommand;
import com.example.key.drawing.command.FansMyReCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.UsersListResult;
import com.example.key.drawing.sqlite.UserList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of the current user's concern list; pull down reloads page 1, pull up loads the next page.
 */
public class MeFansMyFragment extends Fragment {
    private PullToRefreshListView listView;
    private MainActivity activity;
    /**
     * Null until a page arrives; creat_FansMy always makes a new one, while RE_FansMy and
     * Add_FansMy create one only if it is still null.
     */
    private MyFansAdapter myFansAdapter;
    /**
     * All rows loaded so far, in page order; each adapter is built over this list.
     */
    private List<UserList> list_all;
    /**
     * Last page shown, starting at 1. Pull-down resets it to 1, and pull-up asks for the next one
     * and advances it when that page arrives.
     */
    private int pageno=1;
    private ImageView back_fansmy;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_me_fansmy,container,false);

        activity=(MainActivity)getActivity();

        activity.stopTob_bottom();

        listView=(PullToRefreshListView)rootView.findViewById(R.id.list_me_fansMy);

        back_fansmy=(ImageView) rootView.findViewById(R.id.back_fansmy);

        // BOTH enables pulling down and pulling up, which fire the two callbacks registered below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // These are reset here as well as in the field initializers because onCreateView can run
        // again on the same fragment instance, and a new view must start from page 1 with an empty
        // list.
        list_all=new ArrayList<>();
        pageno=1;

        // The first page goes through MyAsyncTask and FansMyCreatCommand. The adapter is created
        // only when that page arrives; if it never does, the refresh handlers below create it.
        FansMyCreatCommand fansMyCreatCommand=new FansMyCreatCommand(this);
        Map<String,Object> map_getfans=new HashMap<>();
        map_getfans.put(InterfaceCustom.user_name,activity.getusername());
        // original_user is given the same name as user_name, so the list requested is the current
        // user's own.
        map_getfans.put(InterfaceCustom.original_user,activity.getusername());
        map_getfans.put(InterfaceCustom.pageno,pageno);
        map_getfans.put(InterfaceCustom.sortvalue,0);
        map_getfans.put(InterfaceCustom.goal,0);
        MyAsyncTask myAsyncTask_getfans=new MyAsyncTask
                (InterfaceCustom.getconcernlist,map_getfans,fansMyCreatCommand,activity.getusername(),getActivity(),getResources());
        myAsyncTask_getfans.execute();

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset when the request is sent, before the reply arrives, so a pull-up after a
                // refresh asks for page 2 again.
                pageno=1;
                FansMyReCommand fansMyReCommand=new FansMyReCommand(MeFansMyFragment.this);
                Map<String,Object> map_Refans=new HashMap<>();
                map_Refans.put(InterfaceCustom.user_name,activity.getusername());
                map_Refans.put(InterfaceCustom.original_user,activity.getusername());
                map_Refans.put(InterfaceCustom.pageno,pageno);
                map_Refans.put(InterfaceCustom.sortvalue,0);
                map_Refans.put(InterfaceCustom.goal,0);
                MyAsyncTask_nopreass myAsyncTask_nopreass_Refans=
                        new MyAsyncTask_nopreass
                                (InterfaceCustom.getconcernlist,map_Refans,fansMyReCommand,activity.getusername(),getActivity());
                myAsyncTask_nopreass_Refans.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page: starting from 1, the first pull-up asks for page 2 and the next
                // for page 3. pageno is advanced only when the page arrives.
                FansMyAddCommand fansMyAddCommand=new FansMyAddCommand(MeFansMyFragment.this);
                Map<String,Object> map_Addfans=new HashMap<>();
                map_Addfans.put(InterfaceCustom.user_name,activity.getusername());
                map_Addfans.put(InterfaceCustom.original_user,activity.getusername());
                map_Addfans.put(InterfaceCustom.pageno,pageno+1);
                map_Addfans.put(InterfaceCustom.sortvalue,0);
                map_Addfans.put(InterfaceCustom.goal,0);
                MyAsyncTask_nopreass myAsyncTask_nopreass_Addfans=
                        new MyAsyncTask_nopreass
                                (InterfaceCustom.getconcernlist,map_Addfans,fansMyAddCommand,activity.getusername(),getActivity());
                myAsyncTask_nopreass_Addfans.execute();
            }
        });

        back_fansmy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    activity.onBackPressed();
            }
        });
        return rootView;
    }

    public void StopListview()
    {
        // Ends the refreshing indicator so the list can be pulled again; list_all is left as it
        // is.
        listView.onRefreshComplete();
        Toast.makeText(getActivity(),"亲您的网络很令人捉急呦！！！",Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends the first page and sets a fresh adapter; it does not call onRefreshComplete, because
     * this load was not started by a pull.
     */
    public void creat_FansMy(UsersListResult usersListResult)
    {
        list_all.addAll(usersListResult.getModel());
        myFansAdapter=new MyFansAdapter(list_all,getActivity());
        listView.setAdapter(myFansAdapter);
    }

    public void Add_FansMy(UsersListResult usersListResult)
    {
        // If the reply never arrives, pageno is unchanged, and the next pull-up asks for the same
        // page again.
        pageno++;
        list_all.addAll(usersListResult.getModel());
        listView.onRefreshComplete();
        // Covers the case where the first page never arrived, so the adapter is first created by a
        // pull result.
        if(myFansAdapter==null){
            myFansAdapter=new MyFansAdapter(list_all,getActivity());
            listView.setAdapter(myFansAdapter);
        }
        myFansAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: pageno was already set to 1 when the pull started, and
     * clearing keeps the old pages from staying under the new page 1.
     */
    public void RE_FansMy(UsersListResult usersListResult)
    {
        list_all.clear();
        list_all.addAll(usersListResult.getModel());
        listView.onRefreshComplete();
        if(myFansAdapter==null){
            myFansAdapter=new MyFansAdapter(list_all,getActivity());
            listView.setAdapter(myFansAdapter);
        }
        myFansAdapter.notifyDataSetChanged();
    }
}
