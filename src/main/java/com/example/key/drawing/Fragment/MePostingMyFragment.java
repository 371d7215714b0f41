/*
 * Lists the current user's own postings in pages with pull-to-refresh, requesting page 1 when the
 * view is created. The first request goes through MyAsyncTask and later pulls through
 * MyAsyncTask_nopreass, each with a map of user name and page number and a command built with this
 * fragment. creat_PostingMy, Add_PostingMy and RE_PostingMy all work on list_all, which the one
 * HomepageAdapter reads. StopListview only stops the pull indicator and shows a toast, leaving
 * rows and pageno as they were.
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
import com.example.key.drawing.adapter.HomepageAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.MePostingMyAddtCommand;
import com.example.key.drawing.command.MePostingMyCreatCommand;
import com.example.key.drawing.command.MePostingMyReCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.PostingResult;
import com.example.key.drawing.sqlite.Posting;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MePostingMyFragment extends Fragment {
    private PullToRefreshListView listView;
    private HomepageAdapter PostingMyAdapter;
    private MainActivity activity;
    /**
     * Last page shown. It starts at 1, a pull-down sets it back to 1 and a pull-up asks for the
     * next one (first page 2) and adds one when that page arrives.
     */
    private int pageno=1;
    /**
     * Same list object the adapter holds; it is changed in place, never swapped after onCreateView
     * sets it.
     */
    private List<Posting>list_all;

    /**
     * 控件
     */
    private ImageView back_PostingMy;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_me_postingmy,container,false);
        //初始化视图
        activity=(MainActivity)getActivity();
        // Called before the user name is read for the first request.
        activity.stopTob_bottom();
        listView=(PullToRefreshListView)rootView.findViewById(R.id.list_me_postingMy);
        back_PostingMy=(ImageView)rootView.findViewById(R.id.back_postingMy);
        // Lets the list be pulled from the top and from the bottom.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        list_all=new ArrayList<>();
        // Brings the page back to 1 when the view is rebuilt, matching the fresh list above.
        pageno=1;
        //加载数据
        MePostingMyCreatCommand mePostingMyCreatCommand=new MePostingMyCreatCommand(this);
        Map<String,Object> map_PostingMy=new HashMap<>();
        map_PostingMy.put(InterfaceCustom.user_name,activity.getusername());
        map_PostingMy.put(InterfaceCustom.pageno,pageno);
        // First load sends page 1 through the task that also takes getResources().
        new MyAsyncTask(InterfaceCustom.getmypostingslist,map_PostingMy,mePostingMyCreatCommand,activity.getusername(),getActivity(),getResources()).execute();

        //刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Set before the map is filled so page 1 is requested; the old rows stay until
                // RE_PostingMy swaps them in.
                pageno=1;
                MePostingMyReCommand mePostingMyReCommand=new MePostingMyReCommand(MePostingMyFragment.this);
                Map<String,Object> map_RePostingMy=new HashMap<>();
                map_RePostingMy.put(InterfaceCustom.user_name,activity.getusername());
                map_RePostingMy.put(InterfaceCustom.pageno,pageno);
                new MyAsyncTask_nopreass(InterfaceCustom.getmypostingslist, map_RePostingMy, mePostingMyReCommand,activity.getusername(), getActivity()).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The following page is sent; pageno is raised only when it arrives.
                MePostingMyAddtCommand mePostingMyAddtCommand=new MePostingMyAddtCommand(MePostingMyFragment.this);
                Map<String,Object> map_AddPostingMy=new HashMap<>();
                map_AddPostingMy.put(InterfaceCustom.user_name,activity.getusername());
                // Page after the last shown, e.g. pageno 3 sends 4; a failed pull-up leaves pageno
                // at 3, so it asks for 4 again.
                map_AddPostingMy.put(InterfaceCustom.pageno,pageno+1);
                new MyAsyncTask_nopreass(InterfaceCustom.getmypostingslist, map_AddPostingMy, mePostingMyAddtCommand, activity.getusername(),getActivity()).execute();
            }
        });
        back_PostingMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow hands off to the activity's back handling.
                activity.onBackPressed();
            }
        });


        return rootView;
    }
    public void StopListview(){
        // Without this a pull that failed would keep spinning.
        listView.onRefreshComplete();
        Toast.makeText(getActivity(), "亲您的网络很令人捉急呦！！！", Toast.LENGTH_SHORT).show();
    }

    /**
     * First page: fills the list and creates the adapter that Add_PostingMy and RE_PostingMy later
     * notify, or build it if this first page failed.
     */
    public void creat_PostingMy(PostingResult result){
        list_all.addAll(result.getModel());
        // Giving the adapter list_all itself lets later appends and clears show up with just a
        // notify.
        PostingMyAdapter=new HomepageAdapter(list_all,getActivity(),"");
        listView.setAdapter(PostingMyAdapter);
    }

    public void Add_PostingMy(PostingResult result){
        // Raised only here, on a delivered page, so pageno stays the last page actually appended.
        pageno++;
        list_all.addAll(result.getModel());
        listView.onRefreshComplete();
        // Covers a pull-up after a first load that never arrived.
        if(PostingMyAdapter==null){
            PostingMyAdapter=new HomepageAdapter(list_all,getActivity(),"");
            listView.setAdapter(PostingMyAdapter);
        }
        PostingMyAdapter.notifyDataSetChanged();
    }

    public void RE_PostingMy(PostingResult result){
        // Clearing first turns a pull-down into a full replace by page 1 rather than an append.
        list_all.clear();
        list_all.addAll(result.getModel());
        listView.onRefreshComplete();
        if(PostingMyAdapter==null){
            PostingMyAdapter=new HomepageAdapter(list_all,getActivity(),"");
            listView.setAdapter(PostingMyAdapter);
        }
        PostingMyAdapter.notifyDataSetChanged();
    }
}
