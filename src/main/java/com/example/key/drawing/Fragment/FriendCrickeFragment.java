/*
 * Shows a pull-to-refresh list of friend-circle posts for the current user, paged through the
 * mycircleoffriends request. onCreateView fetches page 1, pulling down fetches page 1 again and
 * pulling up fetches the next page. Each fetch goes through MyAsyncTask_nopreass with a different
 * command built on this fragment. The public methods FirstGetFriendCricke, PullDownToRefresh and
 * addfriendCricke each take a PostingResult and update the shared list_all, adapter and pageno;
 * StopListview ends a refresh with a toast and changes no data.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.FriendCrickeAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.FriendCrickeRefreshCommand;
import com.example.key.drawing.command.GetFriendCrickeAddCommand;
import com.example.key.drawing.command.GetFriendCrickeCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.PostingResult;
import com.example.key.drawing.sqlite.Posting;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendCrickeFragment extends Fragment {

    private FriendCrickeAdapter adapter;

    private List<Posting> list_all;

    private MainActivity activity;

    private PullToRefreshListView listview_friendcricke;



    /**
     * Number of the last page taken into list_all; it starts at 1 and grows only in
     * addfriendCricke.
     */
    private int pageno=1;

    private String CSDN;
    private String User_name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_friendcricke,container,false);



        activity=(MainActivity)getActivity();
        listview_friendcricke=(PullToRefreshListView)rootView.findViewById(R.id.list_friendcricke);
        // BOTH turns on the pull-down (reload) and pull-up (next page) gestures.
        listview_friendcricke.setMode(PullToRefreshBase.Mode.BOTH );


        CSDN=activity.getCSDN();
        User_name=activity.getusername();
        //  第一次加载数据
        list_all=new ArrayList<Posting>();
        // Each request map carries the page number and user name; list_all starts empty, so the
        // first result fills it.
        pageno=1;

        GetFriendCrickeCommand getFriendCrickeCommand=new GetFriendCrickeCommand(this);
        Map<String ,Object> map_frist=new HashMap<String, Object>();
        map_frist.put( InterfaceCustom.pageno,pageno);
        map_frist.put( InterfaceCustom.user_name,User_name);

        MyAsyncTask_nopreass my_friendcricke=new MyAsyncTask_nopreass(InterfaceCustom.mycircleoffriends,map_frist,getFriendCrickeCommand,User_name,getActivity());
        my_friendcricke.execute();


        listview_friendcricke.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //相应 ，刷新动作
                FriendCrickeRefreshCommand friendCrickeRefreshCommand=new FriendCrickeRefreshCommand(FriendCrickeFragment.this);
                // Resetting to 1 before the request means later pull-ups ask for page 2 again; the
                // list itself is cleared only when PullDownToRefresh runs.
                pageno=1;
                Map<String ,Object> map_Refresh=new HashMap<String, Object>();
                map_Refresh.put( InterfaceCustom.pageno,pageno);
                map_Refresh.put( InterfaceCustom.user_name,User_name);

                MyAsyncTask_nopreass myAsyncTask_nopreass=new MyAsyncTask_nopreass(InterfaceCustom.mycircleoffriends,map_Refresh,friendCrickeRefreshCommand,User_name,getActivity());
                myAsyncTask_nopreass.execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.e("TAG","onPullUpToRefresh");
                //进行当前页数加1，请求数据
                // The page after pageno is asked for; pageno is raised only when it arrives, so the
                // first pull-up after loading requests page 2, and a failed one asks again.
                Map<String ,Object> map_Add=new HashMap<String, Object>();
                map_Add.put( InterfaceCustom.pageno,pageno+1);
                map_Add.put( InterfaceCustom.user_name,User_name);
                GetFriendCrickeAddCommand FriendCrickeAddCommand=new GetFriendCrickeAddCommand(FriendCrickeFragment.this);
                MyAsyncTask_nopreass myAsyncTask_nopreass=new MyAsyncTask_nopreass(InterfaceCustom.mycircleoffriends,map_Add,FriendCrickeAddCommand,User_name,getActivity());
                myAsyncTask_nopreass.execute();


            }
        });


        return rootView;
    }
    /**
     * Ends the spinner and tells the user the network is slow; pageno and list_all stay as they
     * were, so the same request can simply be repeated.
     */
    public void StopListview(){
        listview_friendcricke.onRefreshComplete();
        //相应 网络变慢 或没有网络
        Toast.makeText(getActivity(),"亲您的网络很令人捉急呦！！！",Toast.LENGTH_SHORT).show();

    }

    /**
     * This builds the adapter. addfriendCricke and PullDownToRefresh call notifyDataSetChanged on
     * it, or build it if this first page failed. A null model still sets an adapter over an empty
     * list.
     */
    public void FirstGetFriendCricke(PostingResult result){
        if(result.getModel()!=null){
            list_all.addAll(result.getModel());
        }
        // A new adapter is built over list_all on each call, replacing any earlier one.
        adapter=new FriendCrickeAdapter(list_all,getActivity(),CSDN);
        listview_friendcricke.setAdapter(adapter);
    }
    public void addfriendCricke(PostingResult result)
    {
        // pageno rises even when the model is null, so an empty page still moves on: after page 1
        // a pull-up sends 2, its result sets pageno to 2, and the next pull-up sends 3.
        pageno++;
        if(result.getModel()!=null){
            list_all.addAll(result.getModel());
        }
        // adapter is still null here if the first page never reached FirstGetFriendCricke, so the
        // list view gets one now.
        if(adapter==null){
            adapter=new FriendCrickeAdapter(list_all,getActivity(),CSDN);
            listview_friendcricke.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        listview_friendcricke.onRefreshComplete();
    }
    public void PullDownToRefresh(PostingResult result1){
        // Clearing before adding replaces the old posts instead of appending page 1 after them; a
        // null model leaves the list empty.
        list_all.clear();
        if(result1.getModel()!=null){
            list_all.addAll(result1.getModel());
        }
        if(adapter==null){
            adapter=new FriendCrickeAdapter(list_all,getActivity(),CSDN);
            listview_friendcricke.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        listview_friendcricke.onRefreshComplete();
    }
}
