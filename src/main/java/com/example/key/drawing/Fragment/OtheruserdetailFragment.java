/*
 * Shows another user's profile as three swipeable tabs (fans, postings, comments), each a
 * pull-to-refresh list kept in its own page, list and adapter. onCreateView builds the pages,
 * opens the posting tab, and sends the first profile, fans and comments requests. Each request
 * pairs a parameter map with a command object holding this fragment, and the public methods below
 * take the parsed results. The pageno_* fields are shared between the listeners that send requests
 * and those result methods. A pull-down resets a tab to page 1, and a pull-up asks for the next
 * page.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.HomepageAdapter;
import com.example.key.drawing.adapter.Otheruserdetail_detail_Adapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.AddOUCommentsCommand;
import com.example.key.drawing.command.AddOtherUserPostingCommand;
import com.example.key.drawing.command.GetCommentsCommand;
import com.example.key.drawing.command.GetFansCommand;
import com.example.key.drawing.command.GetfristgetotheruserdetailCommand;
import com.example.key.drawing.command.OtherUserDetail_FansCommand;
import com.example.key.drawing.command.OtherUserDetail_RefreshFansCommand;
import com.example.key.drawing.command.ROUCommentsCommand;
import com.example.key.drawing.command.RefreshiOtherUserPostingCommand;
import com.example.key.drawing.customcontrols.MyViewPage;
import com.example.key.drawing.customcontrols.Tittle_NoNumber_Follow;
import com.example.key.drawing.resultbean.myresult.GetOtheruserdetailMoudle;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.PostingResult;
import com.example.key.drawing.resultbean.myresult.UsersListResult;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.sqlite.UserList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fans list holds UserList rows, while the posting and comments lists both hold Posting rows
 * shown through HomepageAdapter. Each adapter field stays null until the first result for its tab
 * arrives.
 */
public class OtheruserdetailFragment extends Fragment implements View.OnClickListener {
    private TextView Txt_fans,Txt_posting,Txt_comments,fans_number_otheruser,posting_number_otheruser,comments_number;
    private PullToRefreshListView listView_fans,listView_posting,listView_comments;
    private List<View> list_view;
    private MyViewPage viewpage;
    private Otheruserdetail_detail_Adapter OFans_adapter;
    private List<UserList> list_fans;
    private List<Posting> list_Posting,list_comments;
    private HomepageAdapter OPosting_adapter,commentsAdapter;
    private ImageView OF_back;
    /**
     * Each counter is the last page loaded into its tab. A pull-down sets it to 1, and only the
     * Add* methods advance it, so a failed pull-up leaves it unchanged.
     */
    private int pageno_fans=1,pageno_posting=1,pageno_comments=1;
    private String aim_user;
    private O_PageAdapter o_pageAdapter;
    private MainActivity activity;
    private Tittle_NoNumber_Follow OTittle;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_othersuserdetail,container,false);
        activity= (MainActivity) getActivity();
        // This runs before any view lookup, so it happens even if a later step in this method
        // throws.
        activity.stopTob_bottom();
        OTittle= (Tittle_NoNumber_Follow)rootView.findViewById(R.id.otheruserdetail_tittle);
        OF_back= (ImageView) rootView.findViewById(R.id.OF_back);
        OF_back.setOnClickListener(this);
        Txt_fans=(TextView)rootView.findViewById(R.id.Test_textview1);
        Txt_posting=(TextView)rootView.findViewById(R.id.Test_textview2);
        Txt_comments=(TextView)rootView.findViewById(R.id.Test_textview3);
        fans_number_otheruser=(TextView)rootView.findViewById(R.id.fans_number_otheruser);
        posting_number_otheruser=(TextView)rootView.findViewById(R.id.fans_number2_otheruser);
        comments_number=(TextView)rootView.findViewById(R.id.fans_number3_otheruser);
        list_fans=new ArrayList<>();
        list_Posting=new ArrayList<>();
        list_comments=new ArrayList<>();
        // The three lists are created here, before any request is sent, so a result method never
        // finds them null.
        viewpage= (MyViewPage) rootView.findViewById(R.id.viewpage_other);
        list_view=new ArrayList<>();
        // Each page is inflated without a parent. O_PageAdapter attaches it to the pager later,
        // which would not work if the view were already attached here.
        View View_fans=inflater.inflate(R.layout.view_fans,null,false);
        listView_fans=(PullToRefreshListView)View_fans.findViewById(R.id.OtherUser_ListviewFans);
        // BOTH makes the list call onPullDownToRefresh and onPullUpToRefresh, and the listeners
        // set further down handle both. The other two lists are set up the same way.
        listView_fans.setMode(PullToRefreshBase.Mode.BOTH);
        View View_posting=inflater.inflate(R.layout.view_posting,null,false);
        listView_posting=(PullToRefreshListView)View_posting.findViewById(R.id.OtherUser_ListviewPosting);
        listView_posting.setMode(PullToRefreshBase.Mode.BOTH);
        View View_comments=inflater.inflate(R.layout.view_comments,null,false);
        listView_comments=(PullToRefreshListView)View_comments.findViewById(R.id.OtherUser_ListviewComment);
        listView_comments.setMode(PullToRefreshBase.Mode.BOTH);
        // The add order fixes the page index of each tab, and O_PageAdapter and the tags set in
        // Tab_Click both rely on it.
        list_view.add(View_fans);
        list_view.add(View_posting);
        list_view.add(View_comments);
        Tab_Click();
        // Tab_Click runs first, so the tabs already carry their page-index tags when the adapter
        // is set.
        o_pageAdapter=new O_PageAdapter();
        viewpage.setAdapter(o_pageAdapter);
        // The pager opens on page 1, the posting tab, so the posting label gets the highlight
        // colour and the other two labels get the normal one.
        viewpage.setCurrentItem(1);
        Txt_posting.setTextColor(getResources().getColor(R.color.colorOrange));
        Txt_fans.setTextColor(getResources().getColor(R.color.txt));
        Txt_comments.setTextColor(getResources().getColor(R.color.txt));
         // The caller must supply this argument. Every request below, and every refresh or
         // pull-up, sends it as the profile's user name.
         aim_user=getArguments().getString("aim_user");



        Log.e("ll",aim_user);
        GetfristgetotheruserdetailCommand command_otheruserdetail=new GetfristgetotheruserdetailCommand(this);
        Map<String,Object> map_otheruserdetail=new HashMap<>();
        // The profile request sends both the viewer's own user name (original_user) and the
        // profile's name (aim_user). It is the only request here that goes through MyAsyncTask,
        // the variant that also takes the Resources.
        map_otheruserdetail.put(InterfaceCustom.original_user,activity.getusername());
        map_otheruserdetail.put(InterfaceCustom.aim_user,aim_user);
        new MyAsyncTask(InterfaceCustom.getothersuserdetail,map_otheruserdetail,command_otheruserdetail,activity.getusername(),getActivity(),getResources()).execute();


        //获取粉丝页面信息

        GetFansCommand getfanscommand=new GetFansCommand(this);
        Map<String,Object> map_getfans=new HashMap<>();
        map_getfans.put(InterfaceCustom.user_name,aim_user);
        map_getfans.put(InterfaceCustom.original_user,activity.getusername());
        // This is page 1, the field's starting value. The goal and sortvalue entries are 0 here,
        // as in both fans listeners below.
        map_getfans.put(InterfaceCustom.pageno,pageno_fans);
        map_getfans.put(InterfaceCustom.sortvalue,0);
        map_getfans.put(InterfaceCustom.goal,0);
        new MyAsyncTask_nopreass(InterfaceCustom.getconcernlist,map_getfans,getfanscommand,activity.getusername(),getActivity()).execute();


                // The comments tab has no request of its own. It asks the getmypostingslist
                // endpoint for aim_user's entries, sending only user_name and pageno, with no
                // original_user.
                GetCommentsCommand getCommentsCommand=new GetCommentsCommand(this);
                Map<String,Object> map_comments=new HashMap<>();
                map_comments.put(InterfaceCustom.user_name,aim_user);
                map_comments.put(InterfaceCustom.pageno,pageno_comments);
                new MyAsyncTask_nopreass(InterfaceCustom.getmypostingslist,map_comments,getCommentsCommand,activity.getusername(),getActivity()).execute();


        listView_fans.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter is reset before the map is built, so this request asks for page 1,
                // and the next pull-up asks for page 2 whether or not this refresh succeeds.
                pageno_fans=1;
                OtherUserDetail_RefreshFansCommand otherUserDetail_refreshFansCommand=new OtherUserDetail_RefreshFansCommand(OtheruserdetailFragment.this);
                Map<String,Object> map_Refreshfans=new HashMap<>();
                map_Refreshfans.put(InterfaceCustom.user_name,aim_user);
                map_Refreshfans.put(InterfaceCustom.original_user,activity.getusername());
                map_Refreshfans.put(InterfaceCustom.pageno,pageno_fans);
                map_Refreshfans.put(InterfaceCustom.goal,0);
                map_Refreshfans.put(InterfaceCustom.sortvalue,0);
                new MyAsyncTask_nopreass(InterfaceCustom.getconcernlist,map_Refreshfans,otherUserDetail_refreshFansCommand,activity.getusername(),getActivity()).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The request asks for the page after the last one loaded, and AddFans counts it
                // when it arrives. For example, after the first load (page 1), one pull-up requests
                // page 2, and after a failed pull-up the next one asks for page 2 again.
                OtherUserDetail_FansCommand otherUserDetail_fansCommand=new OtherUserDetail_FansCommand(OtheruserdetailFragment.this);
                Map<String,Object> map_Addfans= new HashMap<>();
                map_Addfans.put(InterfaceCustom.user_name,aim_user);
                map_Addfans.put(InterfaceCustom.original_user,activity.getusername());
                map_Addfans.put(InterfaceCustom.pageno,pageno_fans+1);
                map_Addfans.put(InterfaceCustom.goal,0);
                map_Addfans.put(InterfaceCustom.sortvalue,0);
                new MyAsyncTask_nopreass(InterfaceCustom.getconcernlist,map_Addfans,otherUserDetail_fansCommand,activity.getusername(),getActivity()).execute();


            }
        });

        listView_comments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The comments listener follows the fans pattern: a pull-down resets to page 1,
                // and a pull-up asks for pageno_comments + 1 without changing the counter here.
                pageno_comments=1;
                ROUCommentsCommand ROUCCommand=new ROUCommentsCommand(OtheruserdetailFragment.this);
                Map<String,Object> Map_ROUCC=new HashMap<>();
                Map_ROUCC.put(InterfaceCustom.user_name,aim_user);
                Map_ROUCC.put(InterfaceCustom.pageno,pageno_comments);
                new MyAsyncTask_nopreass(InterfaceCustom.getmypostingslist,Map_ROUCC,ROUCCommand,activity.getusername(),getActivity()).execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                AddOUCommentsCommand addOUCommentsCommand=new AddOUCommentsCommand(OtheruserdetailFragment.this);
                Map<String,Object> map_AddComments=new HashMap<>();
                map_AddComments.put(InterfaceCustom.user_name,aim_user);
                // Only AddComments raises pageno_comments. For example, at page 3 this asks for
                // page 4, and the counter becomes 4 only when that page arrives.
                map_AddComments.put(InterfaceCustom.pageno,pageno_comments+1);
                new MyAsyncTask_nopreass(InterfaceCustom.getmypostingslist,map_AddComments,addOUCommentsCommand,activity.getusername(),getActivity()).execute();
            }
        });

        listView_posting.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The posting tab uses the getuserpostingslist endpoint, unlike the comments tab,
                // but pages the same way.
                pageno_posting=1;
                RefreshiOtherUserPostingCommand refreshiOtherUserPostingCommand=new RefreshiOtherUserPostingCommand(OtheruserdetailFragment.this);
                Map<String,Object>map_RefreshPosting=new HashMap<>();
                map_RefreshPosting.put(InterfaceCustom.pageno,pageno_posting);
                map_RefreshPosting.put(InterfaceCustom.user_name,aim_user);
                new MyAsyncTask_nopreass(InterfaceCustom.getuserpostingslist,map_RefreshPosting,refreshiOtherUserPostingCommand,activity.getusername(),getActivity()).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                AddOtherUserPostingCommand addOtherUserPostingCommand=new AddOtherUserPostingCommand(OtheruserdetailFragment.this);
                Map<String,Object> map_Addposting=new HashMap<>();
                // Like the other pull-ups, this asks for the next page without changing
                // pageno_posting. AddPosting raises it only when a page arrives.
                map_Addposting.put(InterfaceCustom.pageno,pageno_posting+1);
                map_Addposting.put(InterfaceCustom.user_name,aim_user);
                new MyAsyncTask_nopreass(InterfaceCustom.getuserpostingslist,map_Addposting,addOtherUserPostingCommand,activity.getusername(),getActivity()).execute();

            }
        });

        return rootView;
    }

    //从网络获得用户信息
    public void getOtheruserdetail(GetOtheruserdetailMoudle result) {
        // The whole profile model fills the title view, and three of its counts fill the tab
        // badges. The posting badge shows getAllpostingcount and the comments badge shows
        // getPostingCount.
        OTittle.setOthersUserDetail(result.getModel());

        fans_number_otheruser.setText(String.valueOf(result.getModel().getFans()));
        posting_number_otheruser.setText(String.valueOf(result.getModel().getAllpostingcount()));
        comments_number.setText(String.valueOf(result.getModel().getPostingCount()));
        // The posting tab is first filled from the user-detail response, not from its own request.
        // OPosting_adapter is created here, or by RefreshPosting or AddPosting if this never came.
        list_Posting.addAll(result.getModel().getPostings());
        OPosting_adapter=new HomepageAdapter(list_Posting,getActivity(),"");
        listView_posting.setAdapter(OPosting_adapter);

    }

    public void getfanslist(UsersListResult result) {
        // Each call appends to list_fans and builds a new adapter. RefreshFans and AddFans then
        // reuse this adapter, or build it if this first page failed.
        list_fans.addAll(result.getModel());
        // A new adapter is built on the same list_fans object. Appending in place keeps any
        // earlier adapter's list and this one the same object.
        OFans_adapter=new Otheruserdetail_detail_Adapter(list_fans,getActivity());
        listView_fans.setAdapter(OFans_adapter);
    }

    public void getcomments(PostingResult result) {
        // The first comments page is appended, and a fresh adapter is set, the same way as in
        // getfanslist.
        list_comments.addAll(result.getModel());
        commentsAdapter=new HomepageAdapter(list_comments,getActivity(),"");
        listView_comments.setAdapter(commentsAdapter);
    }

    public void RefreshFans(UsersListResult result) {
        // The list is cleared and refilled in place rather than replaced, so an adapter already
        // built on list_fans still has the same list object. onRefreshComplete ends the pull
        // indicator that started this request.
        list_fans.clear();
        list_fans.addAll(result.getModel());
        listView_fans.onRefreshComplete();
        if (OFans_adapter==null) {
            OFans_adapter=new Otheruserdetail_detail_Adapter(list_fans,getActivity());
            listView_fans.setAdapter(OFans_adapter);
        }
        OFans_adapter.notifyDataSetChanged();
    }

    public void AddFans(UsersListResult result) {
        // The counter rises before the rows are appended, so it marks the page just loaded. A
        // failed pull-up goes to StopListviewF instead, where the counter stays as it was.
        pageno_fans+=1;
        list_fans.addAll(result.getModel());
        listView_fans.onRefreshComplete();
        if (OFans_adapter==null) {
            OFans_adapter=new Otheruserdetail_detail_Adapter(list_fans,getActivity());
            listView_fans.setAdapter(OFans_adapter);
        }
        OFans_adapter.notifyDataSetChanged();
    }

    public void RefreshComments(PostingResult result) {
        // This does the same as RefreshFans for the comments tab: it empties the list and reloads
        // page 1 into the same list object.
        list_comments.clear();
        list_comments.addAll(result.getModel());
        listView_comments.onRefreshComplete();
        if (commentsAdapter==null) {
            commentsAdapter=new HomepageAdapter(list_comments,getActivity(),"");
            listView_comments.setAdapter(commentsAdapter);
        }
        commentsAdapter.notifyDataSetChanged();
    }

    public void AddComments(PostingResult result) {
        // This does the same as AddFans for comments. For example, after page 2 is added
        // pageno_comments is 2, and the next pull-up asks for page 3.
        pageno_comments+=1;
        list_comments.addAll(result.getModel());
        listView_comments.onRefreshComplete();
        if (commentsAdapter==null) {
            commentsAdapter=new HomepageAdapter(list_comments,getActivity(),"");
            listView_comments.setAdapter(commentsAdapter);
        }
        commentsAdapter.notifyDataSetChanged();
    }

    public void RefreshPosting(PostingResult result) {
        // Clearing here also drops the postings that getOtheruserdetail first put in the list.
        list_Posting.clear();
        list_Posting.addAll(result.getModel());
        listView_posting.onRefreshComplete();
        if (OPosting_adapter==null) {
            OPosting_adapter=new HomepageAdapter(list_Posting,getActivity(),"");
            listView_posting.setAdapter(OPosting_adapter);
        }
        OPosting_adapter.notifyDataSetChanged();
    }

    public void AddPosting(PostingResult result) {
        // pageno_posting still starts at 1 even though the first postings came from the profile
        // response. That means the first pull-up asks for page 2.
        pageno_posting+=1;
        list_Posting.addAll(result.getModel());
        listView_posting.onRefreshComplete();
        if (OPosting_adapter==null) {
            OPosting_adapter=new HomepageAdapter(list_Posting,getActivity(),"");
            listView_posting.setAdapter(OPosting_adapter);
        }
        OPosting_adapter.notifyDataSetChanged();
    }

    /**
     * This ends the comments pull animation and shows the short network toast. No counter or list
     * changes, so the next pull-up repeats the same page request.
     */
    public void StopListviewC() {
        listView_comments.onRefreshComplete();
        Toast.makeText(getActivity(),"亲您的网络很令人捉急呦！！！",Toast.LENGTH_SHORT).show();
    }
    /**
     * This is the fans counterpart of StopListviewC. pageno_fans is unchanged, so the request can
     * simply be retried.
     */
    public void StopListviewF() {
        listView_fans.onRefreshComplete();
        Toast.makeText(getActivity(),"亲您的网络很令人捉急呦！！！",Toast.LENGTH_SHORT).show();
    }
    /**
     * This is the posting counterpart. It only stops the indicator and shows the toast.
     */
    public void StopListviewP() {
        listView_posting.onRefreshComplete();
        Toast.makeText(getActivity(),"亲您的网络很令人捉急呦！！！",Toast.LENGTH_SHORT).show();
    }
    public void Tab_Click()
    {
        // Each tag is the index of that tab's page in list_view (fans 0, posting 1, comments 2,
        // the add order in onCreateView). onClick passes the tag straight to setCurrentItem, so the
        // tags and the add order must stay in step.
        Txt_fans.setTag(0);
        Txt_posting.setTag(1);
        Txt_comments.setTag(2);
        Txt_fans.setOnClickListener(this);
        Txt_comments.setOnClickListener(this);
        Txt_posting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // The back arrow hands control to the activity's own back handling instead of popping
            // anything here.
            case R.id.OF_back:
                activity.onBackPressed();
                break;
            // Each tab case highlights its own label and dims the other two. The (int) cast
            // unboxes the Integer stored by setTag, so a tag of any other type would throw
            // ClassCastException.
            case R.id.Test_textview1:
                Txt_fans.setTextColor(getResources().getColor(R.color.colorOrange));
                Txt_posting.setTextColor(getResources().getColor(R.color.txt));
                Txt_comments.setTextColor(getResources().getColor(R.color.txt));
                viewpage.setCurrentItem((int)v.getTag());
                break;
            case R.id.Test_textview2:
                Txt_posting.setTextColor(getResources().getColor(R.color.colorOrange));
                Txt_fans.setTextColor(getResources().getColor(R.color.txt));
                Txt_comments.setTextColor(getResources().getColor(R.color.txt));
                viewpage.setCurrentItem((int)v.getTag());
                break;
            case R.id.Test_textview3:
                Txt_comments.setTextColor(getResources().getColor(R.color.colorOrange));
                Txt_posting.setTextColor(getResources().getColor(R.color.txt));
                Txt_fans.setTextColor(getResources().getColor(R.color.txt));
                viewpage.setCurrentItem((int)v.getTag());
                break;
        }
    }


    /**
     * The pager serves the three prebuilt pages from list_view and never inflates anything, so
     * getCount is always list_view.size(), which is 3 here.
     */
    class O_PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list_view.size();}

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is enough to
            // match a view to its key.
            return view==object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same View object is added again each time a page is re-created. destroyItem
                // removes it from the container first, so it never has two parents.
                View view=list_view.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page is looked up by position instead of using the object argument, but it
                // is the same view, because instantiateItem returned list_view.get(position).
                View view=list_view.get(position);
                container.removeView(view);
            }
    }

}
