/*
 * Shows the comment list for one posting and lets the user add a comment to it. The posting id
 * comes from the fragment arguments, and the user name and profile come from the host
 * MainActivity. The first page is requested as soon as the view is built. Pull-down reloads page 1
 * and pull-up asks for the next page, and each request is handed a command built with this
 * fragment. The public methods below take the matching result types and change leaveMessages_old,
 * the one list the adapter shows. A sent comment is put at the head of that list before its
 * request goes out, and comment() takes it off again if the server does not answer "success".
 */
package com.example.key.drawing.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.LeaveMessageAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.AddLeaveMessageCommand;
import com.example.key.drawing.command.CommentCommand;
import com.example.key.drawing.command.GetLeaveMessageCommand;
import com.example.key.drawing.command.RefreshLeaveMessageCommand;
import com.example.key.drawing.data.UserData;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.LeaveMessageResult;
import com.example.key.drawing.resultbean.myresult.YNResult;
import com.example.key.drawing.sqlite.LeaveMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LeaveMessageFragment extends Fragment implements View.OnClickListener{
    private PullToRefreshListView listView_leaveMessage;
    private ImageView LMF_back;
    /**
     * The list bound to the adapter; refresh, add and comment edit this same object in place, so
     * notifyDataSetChanged is enough to show their changes.
     */
    private List<LeaveMessage> leaveMessages_old;
    /**
     * Scratch list used only to build the head-inserted order for a new comment; it is cleared
     * after every use.
     */
    private List<LeaveMessage> leaveMessages_new;
    private LeaveMessageAdapter leaveMessageAdapter;

    private String posting_id;
    private String username;

    private MainActivity activity;
    LeaveMessage leaveMessage;
    private EditText leavemessage_messa;
    private Button leavemessage_send;
    /**
     * Page number of the last page shown. Pull-down resets it to 1; pull-up asks for the next one
     * and raises it when that page arrives.
     */
    private int pageno=1;
    // true while the list has no adapter yet
    private boolean tag;
    /**
     * Profile of the signed-in user, copied into the locally built comment so it shows the right
     * nickname, portrait, level and sex.
     */
    private UserData userData2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_leavingmessage, container, false);
        activity= (MainActivity) getActivity();
        tag=true;
        activity.stopTob_bottom();
        LMF_back= (ImageView) rootView.findViewById(R.id.LMF_back);

        userData2=new UserData();
        userData2=activity.GetUserData();
        leavemessage_messa= (EditText) rootView.findViewById(R.id.leavemessage_messa);
        leavemessage_send= (Button) rootView.findViewById(R.id.leavemessage_send);
        listView_leaveMessage= (PullToRefreshListView) rootView.findViewById(R.id.listview_leavemessage);
        // BOTH turns on both gestures, which reach onPullDownToRefresh and onPullUpToRefresh
        // below.
        listView_leaveMessage.setMode(PullToRefreshBase.Mode.BOTH);
        leaveMessages_old=new LinkedList<>();
        leaveMessages_new=new ArrayList<>();
        pageno=1;

        // The fragment must be created with an arguments Bundle; if getArguments() returns null
        // this line throws.
        posting_id=getArguments().getString("posting_id");
        username=activity.getusername();


        leavemessage_send.setOnClickListener(this);
        LMF_back.setOnClickListener(this);
        GetLeaveMessageCommand getLeaveMessageCommand=new GetLeaveMessageCommand(this);
        Map<String,Object> map_frist=new HashMap<String,Object>();
        map_frist.put(InterfaceCustom.pageno,pageno);
        map_frist.put(InterfaceCustom.posting_id,posting_id);
        map_frist.put(InterfaceCustom.user_name,username);
        // The first page is requested through MyAsyncTask, which also gets the resources, while
        // both pull gestures use MyAsyncTask_nopreass.
        new MyAsyncTask(InterfaceCustom.leavemessagelist,map_frist,getLeaveMessageCommand,username,getActivity(),getResources()).execute();

        listView_leaveMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the request goes out, so a later pull-up asks for page 2 even if
                // this refresh fails. For example, with pageno 3 a pull-down sets it to 1, and the
                // next pull-up sends 2.
                pageno=1;
                RefreshLeaveMessageCommand refreshLeaveMessageCommand=new RefreshLeaveMessageCommand(LeaveMessageFragment.this);
                Map<String,Object> map_Refresh=new HashMap<String,Object>();
                map_Refresh.put(InterfaceCustom.pageno,pageno);
                map_Refresh.put(InterfaceCustom.posting_id,posting_id);
                map_Refresh.put(InterfaceCustom.user_name,username);
                new MyAsyncTask_nopreass(InterfaceCustom.leavemessagelist,map_Refresh,refreshLeaveMessageCommand,username,getActivity()).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the page after the last one loaded; the counter advances only when it
                // arrives, so a failed pull-up asks for the same page again.
                AddLeaveMessageCommand addLeaveMessageCommand=new AddLeaveMessageCommand(LeaveMessageFragment.this);
                Map<String,Object> map_Add=new HashMap<String,Object>();
                map_Add.put(InterfaceCustom.pageno,pageno+1);
                map_Add.put(InterfaceCustom.posting_id,posting_id);
                map_Add.put(InterfaceCustom.user_name,username);
                new MyAsyncTask_nopreass(InterfaceCustom.leavemessagelist,map_Add,addLeaveMessageCommand,username,getActivity()).execute();
            }
        });

        return rootView;
    }


    /**
     * Ends the pull animation without touching the list, so whatever was shown stays on screen,
     * and tells the user the network failed.
     */
    public void StopListview() {
        listView_leaveMessage.onRefreshComplete();
        Toast.makeText(getActivity(),"亲您的网络很令人捉急呦！！！",Toast.LENGTH_SHORT).show();

    }

    /**
     * The adapter is built with the first page, even an empty one, so later pulls have it to
     * notify. Until then tag stays true and a sent comment or a pulled page builds the adapter
     * instead.
     */
    public void GetfristLeaveMessage(LeaveMessageResult result) {
        tag=false;
        leaveMessages_old = result.getModel().getList();
        leaveMessageAdapter = new LeaveMessageAdapter(leaveMessages_old, getActivity());
        listView_leaveMessage.setAdapter(leaveMessageAdapter);
    }

    /**
     * On "success" the entry put at the head in onClick simply stays. On any other answer the
     * entry at index 0, where onClick placed it, is removed and the view is told to redraw.
     */
    public void comment(YNResult result) {
        if (result.getModel().equals("success")){
            leaveMessages_new.clear();
        }else {
            leaveMessages_old.remove(0);
            leaveMessageAdapter.notifyDataSetChanged();
            leaveMessages_new.clear();
            Toast.makeText(getActivity(),"您的网络不给力！！！评论失败",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.LMF_back:
                activity.onBackPressed();
                break;

            case R.id.leavemessage_send:
                String comment = leavemessage_messa.getText().toString();
                // Only an exactly empty string is rejected; text made of spaces is sent.
                if (!comment.equals("")) {
                    leavemessage_messa.setText("");
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()){
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    leaveMessage = new LeaveMessage();
                    leaveMessage.setNickname(userData2.getNickname());
                    leaveMessage.setPortrait(userData2.getPortrait_image());
                    leaveMessage.setMessage(comment);
                    leaveMessage.setAuthor(username);
                    // Shown as the time of the new entry until a pull-down replaces the list with
                    // the server's copy.
                    leaveMessage.setCreatetime("刚刚");
                    leaveMessage.setPostings_id(posting_id);
                    leaveMessage.setLevel(userData2.getLevel());
                    leaveMessage.setActivescore(userData2.getActivescore());
                    leaveMessage.setSex(userData2.getSex());
                    leaveMessage.setCategory(userData2.getCategory());
                    leaveMessage.setReplysnickname("");
                    // Prepends without replacing the adapter's list object: with old [A,B] and new
                    // comment C, the scratch list becomes [C,A,B], then old is cleared and
                    // refilled to [C,A,B].
                    leaveMessages_new.clear();
                    leaveMessages_new.add(leaveMessage);
                    leaveMessages_new.addAll(leaveMessages_old);
                    leaveMessages_old.clear();
                    leaveMessages_old.addAll(leaveMessages_new);
                    // No adapter yet, because the first page has not arrived. Create one over the
                    // same list.
                    if (tag) {
                        leaveMessageAdapter = new LeaveMessageAdapter(leaveMessages_old, getActivity());
                        listView_leaveMessage.setAdapter(leaveMessageAdapter);
                        tag=false;
                    } else {
                        leaveMessageAdapter.notifyDataSetChanged();
                    }
                    // The request goes out only after the entry is on screen; comment() handles
                    // the reply.
                    Map<String,Object> map_comment=new HashMap<String,Object>();
                    map_comment.put(InterfaceCustom.message,comment);
                    map_comment.put(InterfaceCustom.posting_id,posting_id);
                    map_comment.put(InterfaceCustom.author,username);
                    CommentCommand commentCommand=new CommentCommand(LeaveMessageFragment.this);
                   new MyAsyncTask_nopreass(InterfaceCustom.leavemessage,map_comment,commentCommand,username,getActivity()).execute();
                } else {
                    Toast.makeText(getActivity(), "内容不可以为空呦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Appends the next page to the end of the shared list. Uses leaveMessageAdapter, which is only
     * set once the first page has arrived or a comment was sent, else built here.
     */
    public void AddLeaveMessage(LeaveMessageResult result) {
           // The counter goes up before the page is appended. For example, with pageno 1 a pull-up
           // asks for 2, the reply sets pageno to 2, and the next pull-up asks for 3.
           pageno++;
           leaveMessages_old.addAll(result.getModel().getList());
           if (tag) {
               leaveMessageAdapter = new LeaveMessageAdapter(leaveMessages_old, getActivity());
               listView_leaveMessage.setAdapter(leaveMessageAdapter);
               tag=false;
           }
           leaveMessageAdapter.notifyDataSetChanged();
           // Stops the pull-up indicator once the new rows are in place.
           listView_leaveMessage.onRefreshComplete();

    }

    /**
     * Replaces the contents but keeps the same list object, so the bound adapter only needs a
     * notify; pageno was already set to 1 when the pull-down started.
     */
    public void RefreshLeaveMessage(LeaveMessageResult result) {
        leaveMessages_old.clear();
        leaveMessages_old.addAll(result.getModel().getList());
        if (tag) {
            leaveMessageAdapter = new LeaveMessageAdapter(leaveMessages_old, getActivity());
            listView_leaveMessage.setAdapter(leaveMessageAdapter);
            tag=false;
        }
        leaveMessageAdapter.notifyDataSetChanged();
        listView_leaveMessage.onRefreshComplete();

    }
}
