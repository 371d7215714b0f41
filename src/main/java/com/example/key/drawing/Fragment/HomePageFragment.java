/*
 * Shows a pull-to-refresh feed of postings and a filter dialog whose choices are sent to the
 * server. On creation the list is filled from the activity's stored postings, with category 3
 * removed, and a static-config request starts. Pulling down repeats that request. Pulling up asks
 * for the next page, either of the plain feed or with the last filter map. Each request gets a
 * command object that holds this fragment, and the public methods below take result objects,
 * change list_all in place, advance pageno for appended pages and end the refresh animation.
 * Shai_Tag picks the feed mode: Send in the dialog turns it on and stores the filter map, and
 * pull-down turns it off.
 */
package com.example.key.drawing.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.adapter.HomepageAdapter;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.PostingAddComand;
import com.example.key.drawing.command.PostingRefreshComand;
import com.example.key.drawing.command.ShaiXuanAddComand;
import com.example.key.drawing.command.ShaiXuanComand;
import com.example.key.drawing.command.TestPostingCommand;
import com.example.key.drawing.data.UserData;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.PostingResult;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.sqlite.StaticValue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The fragment implements View.OnClickListener only for the Screening icon. Every view inside the
 * filter dialog gets its own anonymous listener instead.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener{

    /**
     * Page counter shared by both feed modes. Pull-down and Send reset it to 1, and pull-up
     * asks for the page after it and increments it when that page arrives, so the first pull-up
     * asks for page 2.
     */
    private int pageno = 1;

    /**
     * Set in onCreateView by casting getActivity(), so the fragment only runs inside MainActivity;
     * any other host makes the cast throw. It supplies the user name, the stored postings and the
     * CDN base, and it saves static values and user data.
     */
    private MainActivity activity;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Rows handed to the adapter. Once the adapter is built with it, every method clears and
     * refills it or appends to it, and none reassigns it.
     */
    private List<Posting> list_all;
    private HomepageAdapter homepageAdapter;
    private String user_name;

    /**
     * Serves only as a default until onCreateView replaces it with activity.getCSDN(), which
     * happens before the adapter receives it.
     */
    private String CSDN = "http://cdn.example/";
    private AlertDialog dialog;
    /**
     * Each Tag_ flag records whether its dialog icon shows the selected image. The icon listeners
     * and Clear write these flags, and Send reads them to build filter codes.
     */
    private boolean Tag_Work = false;
    private ImageView Screening;
    private ImageView Work;
    private ImageView Image;
    /**
     * True while the list shows filter results, so that pull-up pages through the stored filter
     * map instead of the plain feed. Send sets it, and onCreateView and pull-down clear it.
     */
    private boolean Shai_Tag;
    private boolean Tag_Image = false;
    private ImageView general;
    private boolean Tag_general = false;
    private ImageView tips;
    private boolean Tag_tips = false;
    private ImageView synthesis;
    private boolean Tag_synthesis = false;
    private ImageView Chinese;
    private boolean Tag_Chinese = false;
    private ImageView Oil;
    private boolean Tag_Oil = false;
    private ImageView board;
    private boolean Tag_board = false;
    private ImageView watercolor;
    private boolean Tag_watercolor = false;
    private ImageView waterPink;
    private boolean Tag_waterPink = false;
    private ImageView sketch;
    private boolean Tag_sketch = false;
    private ImageView sketchW;
    private boolean Tag_sketchW = false;

    /**
     * The student icon works as select-all for six, twelve and Thirteen, and those three are what
     * Send turns into author codes.
     */
    private ImageView student;
    private boolean Tag_student = false;
    private ImageView six;
    private boolean Tag_six = false;
    private ImageView twelve;
    private boolean Tag_twelve = false;
    private ImageView Thirteen;
    private boolean Tag_Thirteen = false;

    /**
     * Teacher works as select-all for Napprove, Iapprove and Yapprove in the same way as student
     * does for its three icons.
     */
    private ImageView Teacher;
    private boolean Tag_Teacher = false;
    private ImageView Napprove;
    private boolean Tag_Napprove = false;
    private ImageView Iapprove;
    private boolean Tag_Iapprove = false;
    private ImageView Yapprove;
    private boolean Tag_Yapprove = false;


    /**
     * Time and Heat are exclusive sort choices. Only Tag_Heat is read by Send; Tag_Time is written
     * but never read.
     */
    private TextView Time;
    private boolean Tag_Time = false;
    private LinearLayout LayoutHot;
    private TextView Heat;
    private boolean Tag_Heat = false;
    /**
     * Tick1 marks Time as chosen and Tick2 marks Heat; at most one of them is visible after any
     * tap.
     */
    private ImageView Tick1;
    private ImageView Tick2;


    private TextView Send;
    /**
     * Code lists that Send fills from the flags and then copies into JSON arrays. Each Send clears
     * them first, so codes never pile up across sends.
     */
    private List<String> author;
    private List<String> label;
    private List<String> paintingcategory;
    /**
     * Set to 1 when Heat was chosen at the last Send, otherwise 0.
     */
    private int sortvalue = 0;
    /**
     * The last filter request body, built by Send. In filter mode, pull-up reuses it with only the
     * page number replaced, so later pages keep the same filter and sort.
     */
    Map map;
    private TextView Clear;
    private LinearLayout LayoutTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homepage, container, false);
        activity = (MainActivity) getActivity(); //初始化数据管理
        // A newly created view always starts in plain feed mode, even if a filter was active
        // before the view was destroyed.
        Shai_Tag = false;

        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.list_homepage);
        // Enables both gestures, so both onPullDownToRefresh and onPullUpToRefresh below can fire.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        Screening = (ImageView) rootView.findViewById(R.id.Screening);
        Screening.setOnClickListener(this);

        // Fresh empty code lists for each created view; Send fills them.
        author = new ArrayList<>();
        label = new ArrayList<>();
        paintingcategory = new ArrayList<>();
        user_name = activity.getusername();
        list_all = new ArrayList<>();

        //首页显示出来
        list_all.addAll(activity.getposting());
        CSDN = activity.getCSDN();
        // Drops postings whose category is 3. The i-- makes the loop check again the index that
        // the next element slid into. For categories [1,3,3,2]: at i=1 the first 3 is removed, i
        // steps back to 0 and then forward to 1, the second 3 is removed the same way, and [1,2]
        // is left.
        for (int i = 0; i < list_all.size(); i++) {
            if (list_all.get(i).getCategary() == 3) {
                list_all.remove(i);
                i--;
            }
        }
        // The adapter gets list_all plus the CDN base taken from the activity above.
        homepageAdapter = new HomepageAdapter(list_all, getActivity(), CSDN);
        mPullRefreshListView.setAdapter(homepageAdapter);
        homepageAdapter.notifyDataSetChanged();
        //初次...更新数据模板
        TestPostingCommand command_oldfrist = new TestPostingCommand(this);
        Map<String, Object> map_creat = new HashMap<String, Object>();
        // Starts a static-config request with an empty body, and its command holds this fragment.
        // The list already shows the stored postings, so it is not blank while this request runs.
        MyAsyncTask_nopreass myAsyncTask_nopreass = new MyAsyncTask_nopreass(InterfaceCustom.getstaticconfig, map_creat, command_oldfrist, user_name, getActivity());
        myAsyncTask_nopreass.execute();


        // 上拉或下拉监听
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down leaves filter mode and restarts paging, so the next pull-up asks for
                // page 2 of the plain feed.
                pageno = 1;
                Shai_Tag = false;

                PostingRefreshComand postingRefreshComand = new PostingRefreshComand(HomePageFragment.this);
                Map<String, Object> map_refresh = new HashMap<String, Object>();
                // Same static-config endpoint and empty body as on creation, but with a different
                // command object. No page number is sent.
                MyAsyncTask_nopreass myAsyncTask_nopreass1 = new MyAsyncTask_nopreass(InterfaceCustom.getstaticconfig, map_refresh, postingRefreshComand, user_name, getActivity());
                myAsyncTask_nopreass1.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both branches ask for the page after pageno; it is advanced when that page
                // arrives, so a failed pull-up asks for the same page again.

                if (!Shai_Tag) {
                    PostingAddComand postingaddCommand = new PostingAddComand(HomePageFragment.this);
                    //上拉加载...加载更多数据
                    Map<String, Object> map_Add = new HashMap<String, Object>();
                    // Plain feed page request: the page after pageno, sortvalue 0, and empty
                    // author, label and category arrays. With pageno 3 this asks for page 4.
                    map_Add.put(InterfaceCustom.pageno, pageno + 1);
                    map_Add.put(InterfaceCustom.sortvalue, 0);
                    // A single empty JSONArray is put under all three keys. Nothing here adds to
                    // it.
                    JSONArray emptyArray = new JSONArray();
                    map_Add.put(InterfaceCustom.author, emptyArray);
                    map_Add.put(InterfaceCustom.label, emptyArray);
                    map_Add.put("postingcategory", emptyArray);

                    MyAsyncTask_nopreass myAsyncTask_nopreass = new MyAsyncTask_nopreass(InterfaceCustom.homepageslist, map_Add, postingaddCommand, user_name, getActivity());
                    myAsyncTask_nopreass.execute();
                }else{
                    // Shai_Tag is set true only in Send, which assigns map in the same handler, so
                    // map is set whenever this branch runs.
                    ShaiXuanAddComand shaiXuanAddComand = new ShaiXuanAddComand(HomePageFragment.this);
                    map.remove(InterfaceCustom.pageno);
                    // The stored map is changed in place. Its pageno holds the last requested page
                    // until the next pull-up overwrites it or Send builds a new map.
                    map.put(InterfaceCustom.pageno, pageno + 1);
                    MyAsyncTask_nopreass myAsyncTask_nopreass1 = new MyAsyncTask_nopreass(InterfaceCustom.homepageslist, map, shaiXuanAddComand, user_name, getActivity());
                    myAsyncTask_nopreass1.execute();
                }


            }
        });

        return rootView;
    }

    // 筛选
    public void ShaiXuan(PostingResult resu) {
        // Replaces the whole list with the first page of filter results. pageno is left alone
        // because Send already set it to 1, so the next pull-up asks for page 2.
        list_all.clear();
        Log.e("LISTALL", "" + list_all.size());
        list_all.addAll(resu.getModel());
        homepageAdapter.notifyDataSetChanged();
        mPullRefreshListView.onRefreshComplete();
    }
    //筛选...更新数据model
    public void ShaixuanAdd(PostingResult resu) {
        // pageno is counted only once a page arrives, before its postings are appended. An empty
        // page still advances pageno.
        pageno++;
        list_all.addAll(resu.getModel());
        homepageAdapter.notifyDataSetChanged();
        mPullRefreshListView.onRefreshComplete();

    }


    /**
     * A null result only stops the refresh animation and leaves the list and stored data
     * unchanged. Otherwise it stores the static values and the user, then replaces the list with
     * the activity's postings without category 3.
     */
    public void postRefreshAdd(Staticvaluemodel result) {
        if (result == null) {
            // 取消刷新动画
            mPullRefreshListView.onRefreshComplete();
        } else {
                // The same store steps as getstaticc: static values first, then a UserData copied
                // field by field, with getWeixin going into setWechat.
                StaticValue sv = new StaticValue();
                sv.setCsdnaddress(result.getModel().getCsdnaddress());
                sv.setExhibitionmodel(result.getModel().getExhibitionmodel());
                sv.setLabel(result.getModel().getLabel());
                sv.setPosting(result.getModel().getPosting());
                activity.savestaticvalue(sv);

                UserData userData = new UserData();
                userData.setUser_name(result.getModel().getUser().getUsername());
                userData.setSex(result.getModel().getUser().getSex());
                userData.setPortrait_image(result.getModel().getUser().getPortrait());
                userData.setCategory(result.getModel().getUser().getCategory());
                userData.setNickname(result.getModel().getUser().getNickname());
                userData.setLevel(result.getModel().getUser().getLevel());
                userData.setActivescore(result.getModel().getUser().getActivescore());
                userData.setBirthday(result.getModel().getUser().getBirthday());
                userData.setPhone(result.getModel().getUser().getPhone());
                userData.setE_mail(result.getModel().getUser().getE_mail());
                userData.setWechat(result.getModel().getUser().getWeixin());
                userData.setSign(result.getModel().getUser().getSign());
                userData.setIsreal(result.getModel().getUser().getIsreal());
                activity.SaveUser(userData);

                // The list is read from the activity only after both saves above have run.
                list_all.clear();
                list_all.addAll(activity.getposting());
                // Same in-place category 3 filter as in onCreateView.
                for (int i = 0; i < list_all.size(); i++) {
                    if (list_all.get(i).getCategary() == 3) {
                        list_all.remove(i);
                        i--;
                    }
                }
                homepageAdapter.notifyDataSetChanged();

                // 取消刷新动画
                mPullRefreshListView.onRefreshComplete();
            }

    }

    /**
     * Ends the refresh animation and shows a short toast about the network. The list, pageno and
     * Shai_Tag stay as they were, so the user can repeat the same pull.
     */
    public void StopListview(){
        mPullRefreshListView.onRefreshComplete();
        Toast.makeText(getActivity(), "亲您的网络很令人捉急呦！！！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Plain feed pull-up result: moves pageno to the page just received, then appends its postings
     * in order. With pageno 1, the arriving page 2 makes pageno 2, so the next pull-up asks for
     * page 3.
     */
    public void postlistAdd(PostingResult result) {
        pageno++;

        for (int i = 0; i < result.getModel().size(); i++) {
            list_all.add(result.getModel().get(i));
        }
        homepageAdapter.notifyDataSetChanged();
        mPullRefreshListView.onRefreshComplete();
    }


    /**
     * Stores the static values and the user from the result, then rebuilds the list from the
     * activity's postings without category 3. Unlike postRefreshAdd, it has no null branch and
     * does not end a refresh animation.
     */
    public void getstaticc(Staticvaluemodel resu) {
        // 第一次 添加静态数据模板
        Log.e("静态模板存本地", "静态模板存本地");
        StaticValue sv = new StaticValue();
        sv.setCsdnaddress(resu.getModel().getCsdnaddress());
        sv.setExhibitionmodel(resu.getModel().getExhibitionmodel());
        sv.setLabel(resu.getModel().getLabel());
        sv.setPosting(resu.getModel().getPosting());
        activity.savestaticvalue(sv);

        UserData userData = new UserData();
        userData.setUser_name(resu.getModel().getUser().getUsername());
        userData.setSex(resu.getModel().getUser().getSex());
        userData.setPortrait_image(resu.getModel().getUser().getPortrait());
        userData.setCategory(resu.getModel().getUser().getCategory());
        userData.setNickname(resu.getModel().getUser().getNickname());
        userData.setLevel(resu.getModel().getUser().getLevel());
        userData.setActivescore(resu.getModel().getUser().getActivescore());
        userData.setBirthday(resu.getModel().getUser().getBirthday());
        userData.setPhone(resu.getModel().getUser().getPhone());
        userData.setE_mail(resu.getModel().getUser().getE_mail());
        userData.setWechat(resu.getModel().getUser().getWeixin());
        userData.setSign(resu.getModel().getUser().getSign());
        userData.setIsreal(resu.getModel().getUser().getIsreal());
        activity.SaveUser(userData);

        // Filters into a separate list first and only then swaps it into list_all, so list_all is
        // changed by a single clear and add.
        List<Posting> list_new = new ArrayList<>();
        list_new.addAll(activity.getposting());
        for (int i = 0; i < list_new.size(); i++) {
            if (list_new.get(i).getCategary() == 3) {
                list_new.remove(i);
                i--;
            }
        }

        list_all.clear();
        list_all.addAll(list_new);
        // list_new holds its own element references, so clearing it leaves list_all untouched.
        list_new.clear();
        homepageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Screening is the only view this listener is registered on here, so a single case covers
        // it.
        switch (v.getId()) {
            case R.id.Screening:
                // A fresh dialog and fresh views are built on every tap, and the fields are
                // rebound to them. The Tag_ flags are fields, reset by Send, Clear and by opening
                // the dialog, so a dialog closed without Send leaves no hidden choices.
                View sview = LayoutInflater.from(getActivity()).inflate(R.layout.screen, null);
                // The window of this dialog is positioned further below, before show is called.
                final Dialog dialog2 = new Dialog(getActivity(), R.style.Dialog_F);
                dialog2.setContentView(sview);

                // Each of these icons toggles its own flag and swaps between its plain and
                // selected image. Apart from Clear and Send, no other icon changes these flags.
                Work = (ImageView) sview.findViewById(R.id.Work_Screening);
                Work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_Work) {
                            Work.setImageResource(R.mipmap.selectedworksicon);
                            Tag_Work = false;
                        } else {
                            Work.setImageResource(R.mipmap.selectedworkslicon);
                            Tag_Work = true;
                        }

                    }
                });
                Image = (ImageView) sview.findViewById(R.id.Image_Screening);
                Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_Image) {
                            Image.setImageResource(R.mipmap.selectedpictureicon);
                            Tag_Image = false;
                        } else {
                            Image.setImageResource(R.mipmap.selectedpicturelicon);
                            Tag_Image = true;
                        }
                    }
                });
                general = (ImageView) sview.findViewById(R.id.general_Screening);
                general.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_general) {
                            general.setImageResource(R.mipmap.selectedcommonlyicon);
                            Tag_general = false;
                        } else {
                            general.setImageResource(R.mipmap.selectedcommonlylicon);
                            Tag_general = true;
                        }
                    }
                });
                tips = (ImageView) sview.findViewById(R.id.tips_Screening);
                tips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_tips) {
                            tips.setImageResource(R.mipmap.selectedexperienceicon);
                            Tag_tips = false;
                        } else {
                            tips.setImageResource(R.mipmap.selectedexperiencelicon);
                            Tag_tips = true;
                        }
                    }
                });
                synthesis = (ImageView) sview.findViewById(R.id.synthesis_Screening);
                synthesis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Tag_synthesis) {
                            synthesis.setImageResource(R.mipmap.selectedcomprehensiveicon);
                            Tag_synthesis = false;
                        } else {
                            synthesis.setImageResource(R.mipmap.selectedcomprehensivelicon);
                            Tag_synthesis = true;
                        }
                    }
                });
                Chinese = (ImageView) sview.findViewById(R.id.Chinese_Screening);
                Chinese.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Tag_Chinese) {
                            Chinese.setImageResource(R.mipmap.selectedchinaicon);
                            Tag_Chinese = false;
                        } else {
                            Chinese.setImageResource(R.mipmap.selectedchineselicon);
                            Tag_Chinese = true;
                        }
                    }
                });
                Oil = (ImageView) sview.findViewById(R.id.Oil_Screening);
                Oil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_Oil) {
                            Oil.setImageResource(R.mipmap.selectedoilicon);
                            Tag_Oil = false;
                        } else {
                            Oil.setImageResource(R.mipmap.selectedoillicon);
                            Tag_Oil = true;
                        }
                    }
                });
                board = (ImageView) sview.findViewById(R.id.board_Screening);
                board.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_board) {
                            board.setImageResource(R.mipmap.selectedprinticon);
                            Tag_board = false;
                        } else {
                            board.setImageResource(R.mipmap.selectedprintlicon);
                            Tag_board = true;
                        }
                    }
                });
                watercolor = (ImageView) sview.findViewById(R.id.watercolor_Screening);
                watercolor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Tag_watercolor) {
                            watercolor.setImageResource(R.mipmap.selectedwatercolour);
                            Tag_watercolor = false;
                        } else {
                            watercolor.setImageResource(R.mipmap.selectedwatercolouri);
                            Tag_watercolor = true;
                        }
                    }
                });
                waterPink = (ImageView) sview.findViewById(R.id.waterPink_Screening);
                waterPink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_waterPink) {
                            waterPink.setImageResource(R.mipmap.selectedgouacheicon);
                            Tag_waterPink = false;
                        } else {
                            waterPink.setImageResource(R.mipmap.selectedgouachelicon);
                            Tag_waterPink = true;
                        }
                    }
                });
                sketch = (ImageView) sview.findViewById(R.id.sketch_Screening);
                sketch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_sketch) {
                            sketch.setImageResource(R.mipmap.selectedlinedrawingicon);
                            Tag_sketch = false;
                        } else {
                            sketch.setImageResource(R.mipmap.selectedlinedrawinglicon);
                            Tag_sketch = true;
                        }
                    }
                });
                sketchW = (ImageView) sview.findViewById(R.id.sketchW_Screening);
                sketchW.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_sketchW) {
                            sketchW.setImageResource(R.mipmap.selectedsketchicon);
                            Tag_sketchW = false;
                        } else {
                            sketchW.setImageResource(R.mipmap.selectedsketchlicon);
                            Tag_sketchW = true;
                        }
                    }
                });

                // Selecting student turns on six, twelve and Thirteen, and unselecting it turns
                // all three off. The listener uses six, twelve and Thirteen, which are found
                // below; this works because it runs only on a tap, after every view is bound.
                student = (ImageView) sview.findViewById(R.id.student_Screening);
                student.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_student) {
                            student.setImageResource(R.mipmap.selectedstudenticon);
                            Tag_six = false;
                            six.setImageResource(R.mipmap.selectedsixicon);
                            Tag_twelve = false;
                            twelve.setImageResource(R.mipmap.selectedtwelveicon);
                            Tag_Thirteen = false;
                            Thirteen.setImageResource(R.mipmap.selectedovericon);
                            Tag_student = false;
                        } else {
                            student.setImageResource(R.mipmap.selectedstudentlicon);
                            Tag_student = true;
                            Tag_six = true;
                            six.setImageResource(R.mipmap.selectedsixlicon);
                            Tag_twelve = true;
                            twelve.setImageResource(R.mipmap.selectedtwelvelicon);
                            Tag_Thirteen = true;
                            Thirteen.setImageResource(R.mipmap.selectedoverlicon);
                        }
                    }
                });
                // Unselecting any of six, twelve or Thirteen also unselects student, but selecting
                // one never reselects student, even when all three end up on. Example: with
                // student on, tapping six turns six and student off and leaves twelve and Thirteen
                // on.
                six = (ImageView) sview.findViewById(R.id.six_Screening);
                six.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_six) {
                            six.setImageResource(R.mipmap.selectedsixicon);
                            Tag_six = false;
                            Tag_student = false;
                            student.setImageResource(R.mipmap.selectedstudenticon);
                        } else {
                            six.setImageResource(R.mipmap.selectedsixlicon);
                            Tag_six = true;
                        }
                    }
                });
                twelve = (ImageView) sview.findViewById(R.id.twelve_Screening);
                twelve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_twelve) {
                            twelve.setImageResource(R.mipmap.selectedtwelveicon);
                            Tag_twelve = false;
                            Tag_student = false;
                            student.setImageResource(R.mipmap.selectedstudenticon);

                        } else {
                            twelve.setImageResource(R.mipmap.selectedtwelvelicon);
                            Tag_twelve = true;
                        }
                    }
                });
                Thirteen = (ImageView) sview.findViewById(R.id.Thirteen_Screening);
                Thirteen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_Thirteen) {
                            Thirteen.setImageResource(R.mipmap.selectedovericon);
                            Tag_Thirteen = false;
                            Tag_student = false;
                            student.setImageResource(R.mipmap.selectedstudenticon);

                        } else {
                            Thirteen.setImageResource(R.mipmap.selectedoverlicon);
                            Tag_Thirteen = true;
                        }
                    }
                });

                //三个认证
                Teacher = (ImageView) sview.findViewById(R.id.Teacher_Screening);
                Teacher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_Teacher) {
                            Teacher.setImageResource(R.mipmap.selectedteachericon);
                            Tag_Napprove = false;
                            Napprove.setImageResource(R.mipmap.selectednocertifiedicon);
                            Tag_Iapprove = false;
                            Iapprove.setImageResource(R.mipmap.selectedintercertificationicon);
                            Tag_Yapprove = false;
                            Yapprove.setImageResource(R.mipmap.selectedcertificationicon);
                            Tag_Teacher = false;
                        } else {
                            Teacher.setImageResource(R.mipmap.selectedteacher);
                            Tag_Teacher = true;
                            Tag_Napprove = true;
                            Napprove.setImageResource(R.mipmap.selectednocertified);
                            Tag_Iapprove = true;
                            Iapprove.setImageResource(R.mipmap.selectedinternet);
                            Tag_Yapprove = true;
                            Yapprove.setImageResource(R.mipmap.selectedyesarr);
                        }
                    }
                });
                // Same rule as six: turning this off also clears Teacher, and turning it on leaves
                // Teacher as it is.
                Napprove = (ImageView) sview.findViewById(R.id.Napprove_Screening);
                Napprove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Tag_Napprove) {
                            Teacher.setImageResource(R.mipmap.selectedteachericon);
                            Tag_Teacher = false;
                            Tag_Napprove = false;
                            Napprove.setImageResource(R.mipmap.selectednocertifiedicon);
                        } else {
                            Tag_Napprove = true;
                            Napprove.setImageResource(R.mipmap.selectednocertified);
                        }
                    }
                });
                // Same child rule as Napprove, applied to Iapprove.
                Iapprove = (ImageView) sview.findViewById(R.id.Iapprove_Screening);
                Iapprove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_Iapprove) {
                            Teacher.setImageResource(R.mipmap.selectedteachericon);
                            Tag_Teacher = false;
                            Tag_Iapprove = false;
                            Iapprove.setImageResource(R.mipmap.selectedintercertificationicon);
                        } else {
                            Tag_Iapprove = true;
                            Iapprove.setImageResource(R.mipmap.selectedinternet);
                        }
                    }
                });
                // Same child rule as Napprove, applied to Yapprove.
                Yapprove = (ImageView) sview.findViewById(R.id.Yapprove_Screening);
                Yapprove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tag_Yapprove) {
                            Teacher.setImageResource(R.mipmap.selectedteachericon);
                            Tag_Teacher = false;
                            Tag_Yapprove = false;
                            Yapprove.setImageResource(R.mipmap.selectedcertificationicon);
                        } else {
                            Tag_Yapprove = true;

                            Yapprove.setImageResource(R.mipmap.selectedyesarr);
                        }
                    }
                });
                Time = (TextView) sview.findViewById(R.id.Time_Screening);
                LayoutTime = (LinearLayout) sview.findViewById(R.id.LayoutTime);
                // Choosing Time marks it orange with Tick1 and unmarks Heat, so at most one sort
                // choice is shown. Tick1, Tick2 and Heat are found below, but they are bound
                // before any tap can reach this code.
                LayoutTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Time.setTextColor(getResources().getColor(R.color.colorOrange));
                        Tick1.setVisibility(View.VISIBLE);
                        Tag_Time = true;
                        Heat.setTextColor(getResources().getColor(R.color.txt));
                        Tick2.setVisibility(View.GONE);
                        Tag_Heat = false;
                    }
                });
                Tick1 = (ImageView) sview.findViewById(R.id.tick1_Screening);

                LayoutHot = (LinearLayout) sview.findViewById(R.id.LayoutHot);
                Heat = (TextView) sview.findViewById(R.id.Heat_Screening);
                // Choosing Heat marks it and unmarks Time. This is the only choice that makes Send
                // use sortvalue 1.
                LayoutHot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tag_Heat = true;
                        Heat.setTextColor(getResources().getColor(R.color.colorOrange));
                        Tick2.setVisibility(View.VISIBLE);
                        Time.setTextColor(getResources().getColor(R.color.txt));
                        Tick1.setVisibility(View.GONE);
                        Tag_Time = false;
                    }
                });
                Tick2 = (ImageView) sview.findViewById(R.id.tick2_Screening);

                //确定筛选条件
                Send = (TextView) sview.findViewById(R.id.Send_Screening);
                //清空筛选条件
                Clear = (TextView) sview.findViewById(R.id.Clear_Screening);
                // Sets every flag to false and every icon to its unselected image. Both sort
                // choices end up unmarked, so a Send right afterwards would send empty arrays and
                // sortvalue 0.
                Clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清空全部
                        Tag_Time = true;
                        sketchW.setImageResource(R.mipmap.selectedsketchicon);
                        Tag_sketchW = false;
                        sketch.setImageResource(R.mipmap.selectedlinedrawingicon);
                        Tag_sketch = false;
                        waterPink.setImageResource(R.mipmap.selectedgouacheicon);
                        Tag_waterPink = false;
                        watercolor.setImageResource(R.mipmap.selectedwatercolour);
                        Tag_watercolor = false;
                        board.setImageResource(R.mipmap.selectedprinticon);
                        Tag_board = false;
                        Oil.setImageResource(R.mipmap.selectedoilicon);
                        Tag_Oil = false;
                        Chinese.setImageResource(R.mipmap.selectedchinaicon);
                        Tag_Chinese = false;
                        synthesis.setImageResource(R.mipmap.selectedcomprehensiveicon);
                        Tag_synthesis = false;
                        tips.setImageResource(R.mipmap.selectedexperienceicon);
                        Tag_tips = false;
                        general.setImageResource(R.mipmap.selectedcommonlyicon);
                        Tag_general = false;
                        Image.setImageResource(R.mipmap.selectedpictureicon);
                        Tag_Image = false;
                        Work.setImageResource(R.mipmap.selectedworksicon);
                        Tag_Work = false;
                        student.setImageResource(R.mipmap.selectedstudenticon);
                        Tag_six = false;
                        six.setImageResource(R.mipmap.selectedsixicon);
                        Tag_twelve = false;
                        twelve.setImageResource(R.mipmap.selectedtwelveicon);
                        Tag_Thirteen = false;
                        Thirteen.setImageResource(R.mipmap.selectedovericon);
                        Tag_student = false;
                        Teacher.setImageResource(R.mipmap.selectedteachericon);
                        Tag_Napprove = false;
                        Napprove.setImageResource(R.mipmap.selectednocertifiedicon);
                        Tag_Iapprove = false;
                        Iapprove.setImageResource(R.mipmap.selectedintercertificationicon);
                        Tag_Yapprove = false;
                        Yapprove.setImageResource(R.mipmap.selectedcertificationicon);
                        Tag_Teacher = false;
                        Heat.setTextColor(getResources().getColor(R.color.txt));
                        Tick2.setVisibility(View.GONE);
                        Tag_Heat = false;
                        Time.setTextColor(getResources().getColor(R.color.txt));
                        Tick1.setVisibility(View.GONE);
                        Tag_Time = false;
                    }
                });


                //发送筛选条件
                Send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before collecting, it clears the previous codes, restarts paging at 1
                        // and switches to filter mode.
                        paintingcategory.clear();
                        label.clear();
                        author.clear();
                        pageno = 1;
                        Shai_Tag=true;
                        // Category codes come from Work 1, Image 2, tips 3 and general 4, added in
                        // that order.
                        if (Tag_Work) {
                            paintingcategory.add("1");
                        }
                        if (Tag_Image) {
                            paintingcategory.add("2");
                        }
                        if (Tag_tips) {
                            paintingcategory.add("3");
                        }
                        if (Tag_general) {
                            paintingcategory.add("4");
                        }

                        // Label codes are added in the order 1,3,5,7 and then 2,4,6,8, following
                        // these checks and not the order of taps. Selecting watercolor and then
                        // Oil gives ["5","2"].
                        if (Tag_synthesis) {
                            label.add("1");
                        }
                        if (Tag_Chinese) {
                            label.add("3");
                        }
                        if (Tag_Oil) {
                            label.add("5");
                        }
                        if (Tag_board) {
                            label.add("7");
                        }

                        if (Tag_watercolor) {
                            label.add("2");
                        }
                        if (Tag_waterPink) {
                            label.add("4");
                        }
                        if (Tag_sketch) {
                            label.add("6");
                        }
                        if (Tag_sketchW) {
                            label.add("8");
                        }
                        // Author codes: six 1, twelve 3, Thirteen 5, Napprove 2, Iapprove 4,
                        // Yapprove 6. Teacher and student add no code of their own; they only set
                        // their child flags.
                        if (Tag_six) {
                            author.add("1");
                        }
                        if (Tag_twelve) {
                            author.add("3");
                        }
                        if (Tag_Thirteen) {
                            author.add("5");
                        }
                        if (Tag_Napprove) {
                            author.add("2");
                        }
                        if (Tag_Iapprove) {
                            author.add("4");
                        }
                        if (Tag_Yapprove) {
                            author.add("6");
                        }
                        //设置排序
                        if (!Tag_Heat) {
                            sortvalue = 0;
                        }
                        if (Tag_Heat) {
                            sortvalue = 1;
                        }

                        // Each code list is copied into a JSONArray for the request body. An empty
                        // list gives an empty array.
                        JSONArray Pja = new JSONArray();
                        for (int i = 0; i < paintingcategory.size(); i++) {
                            Pja.put(paintingcategory.get(i));
                        }
                        JSONArray Aja = new JSONArray();
                        for (int i = 0; i < author.size(); i++) {
                            Aja.put(author.get(i));
                        }
                        JSONArray Lja = new JSONArray();
                        for (int i = 0; i < label.size(); i++) {
                            Lja.put(label.get(i));
                        }
                        //清空全部
                        Tag_Time = true;
                        sketchW.setImageResource(R.mipmap.selectedsketchicon);
                        Tag_sketchW = false;
                        sketch.setImageResource(R.mipmap.selectedlinedrawingicon);
                        Tag_sketch = false;
                        waterPink.setImageResource(R.mipmap.selectedgouacheicon);
                        Tag_waterPink = false;
                        watercolor.setImageResource(R.mipmap.selectedwatercolour);
                        Tag_watercolor = false;
                        board.setImageResource(R.mipmap.selectedprinticon);
                        Tag_board = false;
                        Oil.setImageResource(R.mipmap.selectedoilicon);
                        Tag_Oil = false;
                        Chinese.setImageResource(R.mipmap.selectedchinaicon);
                        Tag_Chinese = false;
                        synthesis.setImageResource(R.mipmap.selectedcomprehensiveicon);
                        Tag_synthesis = false;
                        tips.setImageResource(R.mipmap.selectedexperienceicon);
                        Tag_tips = false;
                        general.setImageResource(R.mipmap.selectedcommonlyicon);
                        Tag_general = false;
                        Image.setImageResource(R.mipmap.selectedpictureicon);
                        Tag_Image = false;
                        Work.setImageResource(R.mipmap.selectedworksicon);
                        Tag_Work = false;
                        student.setImageResource(R.mipmap.selectedstudenticon);
                        Tag_six = false;
                        six.setImageResource(R.mipmap.selectedsixicon);
                        Tag_twelve = false;
                        twelve.setImageResource(R.mipmap.selectedtwelveicon);
                        Tag_Thirteen = false;
                        Thirteen.setImageResource(R.mipmap.selectedovericon);
                        Tag_student = false;
                        Teacher.setImageResource(R.mipmap.selectedteachericon);
                        Tag_Napprove = false;
                        Napprove.setImageResource(R.mipmap.selectednocertifiedicon);
                        Tag_Iapprove = false;
                        Iapprove.setImageResource(R.mipmap.selectedintercertificationicon);
                        Tag_Yapprove = false;
                        Yapprove.setImageResource(R.mipmap.selectedcertificationicon);
                        Tag_Teacher = false;
                        Heat.setTextColor(getResources().getColor(R.color.txt));
                        Tick2.setVisibility(View.GONE);
                        Tag_Heat = false;
                        Time.setTextColor(getResources().getColor(R.color.txt));
                        Tick1.setVisibility(View.GONE);
                        Tag_Time = false;

                        // A new map is built on each Send and kept in the field so that pull-up in
                        // filter mode can reuse it. It starts at pageno 1.
                        map = new HashMap();
                        map.put("label", Lja);
                        map.put("postingcategory", Pja);
                        map.put("author", Aja);
                        map.put("sortvalue", sortvalue);
                        map.put(InterfaceCustom.pageno, pageno);

                        Log.e("paintingcategory.size()", map.toString()+"");

                        ShaiXuanComand shaiXuanComand = new ShaiXuanComand(HomePageFragment.this);
                        // Unlike the other requests, this one uses MyAsyncTask and is also given
                        // the fragment's resources.
                        MyAsyncTask myAsyncTask = new MyAsyncTask(InterfaceCustom.homepageslist, map, shaiXuanComand, user_name, getActivity(), getResources());
                        myAsyncTask.execute();

                        // The dialog closes as soon as the request starts, without waiting for a
                        // result.
                        dialog2.dismiss();
                    }
                });
                // Pins the dialog to the top of the window, 170 pixels down and as wide as the
                // display.
                Window window1 = dialog2.getWindow();
                Display display = window1.getWindowManager().getDefaultDisplay();
                window1.setGravity(Gravity.TOP);
                WindowManager.LayoutParams lp1 = window1.getAttributes();
                lp1.y = 170;
                lp1.width = display.getWidth();
                window1.setAttributes(lp1);
                //点击dialog外部关闭dialog
                dialog2.setCanceledOnTouchOutside(true);
                // Runs Clear's handler so that every opened dialog shows all icons unselected. It
                // has to come after every view is found, because that handler touches all of them.
                Clear.performClick();
                dialog2.show();
                break;


        }

    }
}
