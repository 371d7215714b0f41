/*
 * Shows the current user's messages as a paged pull-to-refresh list and requests page 1 when the
 * view is created. Each request carries a user name and page in a map plus a command built with
 * this fragment, sent through MyAsyncTask for the first load and MyAsyncTask_nopreass for pulls.
 * CreatMessage, Add_Message and Re_Message fill list_message, which one MessageAdapter reads, so
 * rows change in place followed by a notify. StopListview ends the pull indicator and shows a
 * network toast.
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
import com.example.key.drawing.adapter.MessageAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.MessageAddcommand;
import com.example.key.drawing.command.MessageCreatCommand;
import com.example.key.drawing.command.MessageRecommand;
import com.example.key.drawing.resultbean.myresult.GetMessageListMoudle;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.sqlite.UserMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends Fragment {
    /**
     * 变量
     */
    private MainActivity activity;
    /**
     * The list the adapter reads; only onCreateView assigns it, and the result methods append to
     * it or clear it.
     */
    List<UserMessage>list_message;
    private MessageAdapter adapter_message;
    /**
     * Last page loaded: 1 at the start and after a pull-down, one more when a pull-up's page
     * arrives, so a failed pull-up asks for the same page again.
     */
    private int pageno=1;

    /**
     * 控件
     */
    private ImageView back_Message;
    /**
     * Pull-to-refresh list set to allow both directions in onCreateView.
     */
    private PullToRefreshListView listView_message;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_message,container,false);
        //初识化组件
        activity=(MainActivity)getActivity();
        // Runs before the activity's user name is read for the first request.
        activity.stopTob_bottom();
        listView_message=(PullToRefreshListView)rootView.findViewById(R.id.Listview_fragmentmessage);
        listView_message.setMode(PullToRefreshBase.Mode.BOTH);
        back_Message=(ImageView)rootView.findViewById(R.id.back_Message) ;
        // Unlike the posting lists, pageno is not reset here, so a rebuilt view asks for the page
        // where the last view stopped.
        list_message=new ArrayList<UserMessage>();
        //初始化数据
        MessageCreatCommand getmessagelistCommand =new MessageCreatCommand(this);
        Map<String,Object> map=new HashMap<>();
        map.put(InterfaceCustom.user_name,activity.getusername());
        map.put(InterfaceCustom.pageno,pageno);
        // Only the first load passes getResources() to its task.
        new MyAsyncTask(InterfaceCustom.getmessagelist,map, getmessagelistCommand,activity.getusername(),getActivity(),getResources()).execute();
        //刷新
        listView_message.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the map is built, so the request is for page 1 and Re_Message
                // replaces every row.
                pageno=1;
                MessageRecommand messageRecommand=new MessageRecommand(MessageFragment.this);
                Map<String,Object>map_Re=new HashMap<>();
                map_Re.put(InterfaceCustom.user_name,activity.getusername());
                map_Re.put(InterfaceCustom.pageno,pageno);
                new MyAsyncTask_nopreass(InterfaceCustom.getmessagelist,map_Re,messageRecommand,activity.getusername(),getActivity()).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The request carries the page after the last one loaded; Add_Message counts it.
                MessageAddcommand messageAddcommand=new MessageAddcommand(MessageFragment.this);
                Map<String,Object>map_add=new HashMap<>();
                map_add.put(InterfaceCustom.user_name,activity.getusername());
                // Sends pageno+1, e.g. pageno 1 asks for page 2; pageno changes only when that
                // page arrives.
                map_add.put(InterfaceCustom.pageno,pageno+1);
                new MyAsyncTask_nopreass(InterfaceCustom.getmessagelist,map_add,messageAddcommand,activity.getusername(),getActivity()).execute();
            }
        });
        //监听事件
        back_Message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow does what the system back key does.
                activity.onBackPressed();
            }
        });

        return rootView;
    }

    /**
     * First page: fills list_message and creates adapter_message. If it failed, Add_Message or
     * Re_Message creates the adapter instead.
     */
    public void CreatMessage(GetMessageListMoudle result){
        list_message.addAll(result.getModel());
        // The adapter takes the list itself and the activity plus its resources; later changes
        // only need notifyDataSetChanged.
        adapter_message=new MessageAdapter(list_message,getActivity(),activity,activity.getResources());
        listView_message.setAdapter(adapter_message);
    }

    public void StopListview(){
        // Stops whichever pull is spinning, leaving rows and pageno unchanged.
        listView_message.onRefreshComplete();
        Toast.makeText(getActivity(), "亲您的网络很令人捉急呦！！！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts the page as loaded, appends it after the rows already shown, then ends the pull-up
     * indicator.
     */
    public void Add_Message(GetMessageListMoudle result){
        pageno++;
        list_message.addAll(result.getModel());
        // Null when the first load failed; the first pull-up then builds the adapter on the same
        // list.
        if (adapter_message==null) {
            adapter_message=new MessageAdapter(list_message,getActivity(),activity,activity.getResources());
            listView_message.setAdapter(adapter_message);
        }
        adapter_message.notifyDataSetChanged();
        // Indicator ends after the notify here, while Re_Message ends it before.
        listView_message.onRefreshComplete();
    }

    public void Re_Message(GetMessageListMoudle result){
        // Clearing first makes the list exactly the rows of page 1; an empty page leaves it empty.
        list_message.clear();
        list_message.addAll(result.getModel());
        listView_message.onRefreshComplete();
        if (adapter_message==null) {
            adapter_message=new MessageAdapter(list_message,getActivity(),activity,activity.getResources());
            listView_message.setAdapter(adapter_message);
        }
        adapter_message.notifyDataSetChanged();
    }
}
