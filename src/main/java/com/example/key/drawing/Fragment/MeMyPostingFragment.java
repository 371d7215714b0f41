/*
 * Shows the current user's postings as a paged list with pull-to-refresh, loading page 1 as soon
 * as the view is built. Each request packs the user name and a page number into a map and hands
 * it, with a command built with this fragment, to MyAsyncTask for the first load or to
 * MyAsyncTask_nopreass for pulls. creat_MyPosting, Add_MyPosting and RE_MyPosting all change the
 * one list_all that the single HomepageAdapter reads, so rows change in place and the adapter is
 * notified. StopListview ends the refresh indicator and shows a network toast.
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
import com.example.key.drawing.command.MeMyPostingAddtCommand;
import com.example.key.drawing.command.MeMyPostingCreatCommand;
import com.example.key.drawing.command.MeMyPostingRetCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.PostingResult;
import com.example.key.drawing.sqlite.Posting;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeMyPostingFragment extends Fragment {
    private PullToRefreshListView listView;
    private HomepageAdapter myPostingAdapter;
    private MainActivity activity;
    /**
     * Last page shown. It starts at 1, pull-down resets it to 1 and each page a pull-up brings
     * adds one, so two pull-ups after the first load ask for page 3.
     */
    private int pageno = 1;
    /**
     * Row store given to the adapter by reference; only onCreateView assigns it, and the result
     * methods clear or append to it in place.
     */
    private List<Posting> list_all;

    /**
     * 控件
     */
    private ImageView back_myposting;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me_myposting, container, false);
        //初始化视图
        activity = (MainActivity) getActivity();
        // Runs first so the activity is set before any request reads its user name.
        activity.stopTob_bottom();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.list_me_myposting);
        back_myposting = (ImageView) rootView.findViewById(R.id.back_myposting);
        // BOTH enables pull-down and pull-up, so both callbacks of the listener below can fire.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // A new list and page 1 on each view creation keep a rebuilt view from appending onto rows
        // from an earlier view.
        list_all = new ArrayList<Posting>();
        pageno = 1;
        //网络连接，请求我的帖子
        MeMyPostingCreatCommand meMyPostingCreatCommand = new MeMyPostingCreatCommand(this);
        Map<String, Object> map_MyPosting = new HashMap<>();
        map_MyPosting.put(InterfaceCustom.user_name, activity.getusername());
        map_MyPosting.put(InterfaceCustom.pageno, pageno);
        // Only this first load passes getResources(); the pull requests below use
        // MyAsyncTask_nopreass without it.
        new MyAsyncTask(InterfaceCustom.getuserpostingslist, map_MyPosting, meMyPostingCreatCommand, activity.getusername(), getActivity(), getResources()).execute();
        //实现刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before building the map so the request asks for page 1, whose rows
                // RE_MyPosting then puts in place of the whole list.
                pageno = 1;
                MeMyPostingRetCommand meMyPostingRetCommand = new MeMyPostingRetCommand(MeMyPostingFragment.this);
                Map<String, Object> map_RePosting = new HashMap<>();
                map_RePosting.put(InterfaceCustom.user_name, activity.getusername());
                map_RePosting.put(InterfaceCustom.pageno, pageno);
                new MyAsyncTask_nopreass(InterfaceCustom.getuserpostingslist, map_RePosting, meMyPostingRetCommand, activity.getusername(), getActivity()).execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The request asks for the page after the last one loaded; pageno is raised only
                // when it arrives.
                MeMyPostingAddtCommand meMyPostingAddtCommand = new MeMyPostingAddtCommand(MeMyPostingFragment.this);
                Map<String, Object> map_AddPosting=new HashMap<>();
                map_AddPosting.put(InterfaceCustom.user_name,activity.getusername());
                // With pageno at 2 this asks for page 3; if that page never comes, pageno stays 2
                // and the next pull-up asks for 3 again.
                map_AddPosting.put(InterfaceCustom.pageno,pageno + 1);
                new MyAsyncTask_nopreass(InterfaceCustom.getuserpostingslist, map_AddPosting, meMyPostingAddtCommand, activity.getusername(), getActivity()).execute();

            }
        });


        back_myposting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                activity.onBackPressed();
            }
        });
        return rootView;
    }

    public void StopListview() {
        // Ends whichever pull is showing its indicator; without this the list stays in the
        // refreshing state.
        listView.onRefreshComplete();
        Toast.makeText(getActivity(), "亲您的网络很令人捉急呦！！！", Toast.LENGTH_SHORT).show();
    }


    /**
     * Appends the first page and creates the adapter. Add_MyPosting and RE_MyPosting only notify
     * it, or build it if this first page failed.
     */
    public void creat_MyPosting(PostingResult result) {
        //加载帖子数据
        list_all.addAll(result.getModel());
        // The adapter holds list_all itself, so later clear and addAll calls show up after
        // notifyDataSetChanged without a new adapter.
        myPostingAdapter = new HomepageAdapter(list_all, getActivity(),"");
        listView.setAdapter(myPostingAdapter);
    }

    public void Add_MyPosting(PostingResult result) {
        // Counts the page before appending, e.g. pageno 2 becomes 3 once page 3's rows are in.
        pageno++;
        //加载帖子数据
        list_all.addAll(result.getModel());
        listView.onRefreshComplete();
        // Null only when the first load never delivered, so a pull-up can still show rows.
        if (myPostingAdapter == null) {
            myPostingAdapter = new HomepageAdapter(list_all, getActivity(),"");
            listView.setAdapter(myPostingAdapter);
        }
        myPostingAdapter.notifyDataSetChanged();
    }

    public void RE_MyPosting(PostingResult result) {
        //加载帖子数据
        list_all.clear();
        list_all.addAll(result.getModel());
        listView.onRefreshComplete();
        if (myPostingAdapter == null) {
            myPostingAdapter = new HomepageAdapter(list_all, getActivity(),"");
            listView.setAdapter(myPostingAdapter);
        }
        myPostingAdapter.notifyDataSetChanged();
    }
}
