/*
 * Custom header view that shows a user's avatar, nickname, level, sex, role text, activity band,
 * real-name badge and signature, and lets the viewer follow or unfollow that user. Data comes in
 * through setOthersUserDetail or setPosting, which fill the same widgets; each non-null call
 * installs a click listener on the follow icon, and the latest one replaces the earlier one. A
 * click flips concern_tag and the icon at once, then sends an add-or-delete request through
 * MyAsyncTask_nopreass with a Concern2Command holding this view, and concern() handles the
 * outcome. Following also shows a loading dialog that ThreadTest and the handler close after two
 * seconds. The view must be built with a MainActivity context, since OnDrawble casts it.
 */
package com.example.key.drawing.customcontrols;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.Concern2Command;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.YNResult;
import com.example.key.drawing.sqlite.OthersUserDetail;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.util.CircleImageTransformation;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 头部详情
 */
public class Tittle_NoNumber_Follow extends RelativeLayout {
    private String nul;

    private ImageView HeadPortrait_Tittle_NoNumber;
    private TextView Level;
    private TextView Nick_Name;
    private ImageView Sex;
    private TextView Person;
    private ImageView Relaname;
    private TextView activescore;
    //签名
    private TextView sigins;
    //关注
    private ImageView Follow;
    /**
     * True while the follow icon shows the followed state; the setters set it from getMyfans() ==
     * 1, each click flips it before the request is sent, and concern() flips it back when the
     * request does not report success.
     */
    private boolean concern_tag;
    private Posting posting;
    private OthersUserDetail othersUserDetail;
    /**
     * Hosting activity taken from getContext(); its getusername() hides the follow icon on the
     * user's own header and fills original_user in the request.
     */
    private MainActivity activity;
    /**
     * Loading dialog shown on a follow click; the handler dismisses whichever dialog this field
     * holds when its message arrives.
     */
    private Dialog dialog;

    /**
     * Resets the text widgets to an empty header, with Level showing "0"; the avatar, sex, badge
     * and follow icons keep what they last showed.
     */
    public void setNul(String nul) {
        this.nul = nul;
        Nick_Name.setText("");
        Level.setText("0");
        Person.setText("");
        activescore.setText("");
        sigins.setText("");
    }

    /**
     * Every constructor inflates the layout through OnDrawble, so the widget fields exist before
     * any setter runs.
     */
    public Tittle_NoNumber_Follow(Context context) {
        super(context);
        OnDrawble(context);

    }

    public Tittle_NoNumber_Follow(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnDrawble(context);
    }

    public Tittle_NoNumber_Follow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        OnDrawble(context);
    }

    /**
     * The follow icon is hidden only when the record's username equals activity.getusername(); it
     * is shown for any other user and for a null record. A null record resets the follow state,
     * clears the text fields and installs no listener, so an earlier listener stays active.
     */
    public void setOthersUserDetail(final OthersUserDetail othersUserDetail) {
        this.othersUserDetail = othersUserDetail;
        if (othersUserDetail != null && othersUserDetail.getUsername().equals(activity.getusername())) {
            Follow.setVisibility(GONE);
        } else {

            Follow.setVisibility(VISIBLE);
        }
        // getMyfans() == 1 marks the shown user as already followed; any other value, or a null
        // record, starts in the not-followed state.
        if (othersUserDetail != null && othersUserDetail.getMyfans() == 1) {
            concern_tag = true;
            Follow.setImageResource(R.mipmap.attention_down3_icon);
        } else {
            Follow.setImageResource(R.mipmap.attention_icon3);
            concern_tag = false;

        }
        //判断是否加载正确的数据
        if (othersUserDetail != null) {
            if (othersUserDetail.getIsreal() == 1) {
                Relaname.setVisibility(VISIBLE);
            } else {
                Relaname.setVisibility(GONE);

            }
            if (othersUserDetail.getPortrait().startsWith("http")) {
                Picasso.with(getContext()).
                        load(othersUserDetail.getPortrait()).
                        resize(150, 150).
                        centerCrop().
                        transform(new CircleImageTransformation()).
                        into(HeadPortrait_Tittle_NoNumber);
            } else {
                Picasso.with(getContext()).
                        load("file:///android_asset/" + othersUserDetail.getPortrait() + ".png").
                        resize(150, 150).
                        centerCrop().
                        transform(new CircleImageTransformation()).
                        into(HeadPortrait_Tittle_NoNumber);
            }

            Nick_Name.setText(othersUserDetail.getNickname());
            Level.setText(String.valueOf(othersUserDetail.getLevel()));
            // Only 1 and 2 change the sex icon; any other value leaves the icon shown before.
            if (othersUserDetail.getSex() == 1) {
                Sex.setImageResource(R.mipmap.girlicon);
            } else if (othersUserDetail.getSex() == 2) {
                Sex.setImageResource(R.mipmap.boyicon);

            }
            Person.setText(othersUserDetail.getCategory());
            // Bands are 0 to 19 for 潜水, 20 to 99 for 活跃 and 100 or more for 非常活跃, so a score of 45
            // gives 活跃. A negative score matches no branch and the previous text stays.
            if (othersUserDetail.getActivescore() >= 0 && othersUserDetail.getActivescore() < 20) {
                activescore.setText("（潜水）");
            } else if (othersUserDetail.getActivescore() >= 20 && othersUserDetail.getActivescore() < 100) {
                activescore.setText("（活跃）");
            } else if (othersUserDetail.getActivescore() >= 100) {
                activescore.setText("（非常活跃）");

            }
            sigins.setText(othersUserDetail.getSign());
            Follow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag and icon change before the request is sent so the icon responds at
                    // once; concern() reverts them if the answer is not success. Only following
                    // shows the loading dialog, and ThreadTest closes it after two seconds
                    // whatever the request is doing.
                    if (!concern_tag) {
                        concern_tag=true;
                        Follow.setImageResource(R.mipmap.attention_down3_icon);
                        dialog = MLikeDiaLog.createLoading(getContext(), getResources());
                        dialog.show();
                        ThreadTest threadTest = new ThreadTest();
                        Thread thread=new Thread(threadTest);
                        thread.start();

                    } else {
                        Follow.setImageResource(R.mipmap.attention_icon3);
                        concern_tag=false;

                    }
                    //添加关注或者删除关注:原始用户，目的用户
                    Map<String, Object> map = new HashMap<>();
                    map.put(InterfaceCustom.aim_user, othersUserDetail.getUsername());
                    map.put(InterfaceCustom.original_user, activity.getusername());

                    // Each click builds a fresh command and task from the current activity
                    // username.
                    Concern2Command concern2Command = new Concern2Command(Tittle_NoNumber_Follow.this);
                    MyAsyncTask_nopreass myAsyncTask_nopreass = new MyAsyncTask_nopreass(InterfaceCustom.addordelconcern, map, concern2Command, activity.getusername(), getContext());
                    myAsyncTask_nopreass.execute();

                }
            });

        } else {
            Nick_Name.setText("");
            Level.setText("0");
            Person.setText("");
            activescore.setText("");
            sigins.setText("");
        }
    }

    /**
     * Fills the same widgets from a Posting, using getPerson() for the role text and getSigns()
     * for the signature. Unlike setOthersUserDetail it never changes the follow icon's visibility.
     * A null posting resets the follow state and text fields and installs no listener.
     */
    public void setPosting(Posting posting) {
        this.posting = posting;
        if (posting != null && posting.getMyfans() == 1) {
            concern_tag = true;
            Follow.setImageResource(R.mipmap.attention_down3_icon);
        } else {
            Follow.setImageResource(R.mipmap.attention_icon3);
            concern_tag = false;

        }
        //判断是否加载正确的数据
        if (posting != null) {
            if (posting.getIsreal() == 1) {
                Relaname.setVisibility(VISIBLE);
            } else {
                Relaname.setVisibility(GONE);

            }

            if (posting.getPortrait().startsWith("http")) {
                Picasso.with(getContext()).
                        load(posting.getPortrait()).
                        resize(150, 150).
                        centerCrop().
                        transform(new CircleImageTransformation()).
                        into(HeadPortrait_Tittle_NoNumber);
            } else {
                Picasso.with(getContext()).
                        load("file:///android_asset/" + posting.getPortrait() + ".png").
                        resize(150, 150).
                        centerCrop().
                        transform(new CircleImageTransformation()).
                        into(HeadPortrait_Tittle_NoNumber);
            }
            Nick_Name.setText(posting.getNickname());
            Level.setText(String.valueOf(posting.getLevel()));
            if (posting.getSex() == 1) {
                Sex.setImageResource(R.mipmap.girlicon);
            } else if (posting.getSex() == 2) {
                Sex.setImageResource(R.mipmap.boyicon);

            }
            Person.setText(posting.getPerson());
            if (posting.getActivescore() >= 0 && posting.getActivescore() < 20) {
                activescore.setText("（潜水）");
            } else if (posting.getActivescore() >= 20 && posting.getActivescore() < 100) {
                activescore.setText("（活跃）");
            } else if (posting.getActivescore() >= 100) {
                activescore.setText("（非常活跃）");

            }
            sigins.setText(posting.getSigns());
            // Same toggle as in setOthersUserDetail: flag and icon first, the dialog only when
            // following, then one addordelconcern request whose aim_user comes from the posting
            // field as it is at click time.
            Follow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!concern_tag) {
                        concern_tag=true;
                        Follow.setImageResource(R.mipmap.attention_down3_icon);
                        dialog = MLikeDiaLog.createLoading(getContext(), getResources());
                        dialog.show();
                        ThreadTest threadTest = new ThreadTest();
                        Thread thread=new Thread(threadTest);
                        thread.start();
                    } else {
                        Follow.setImageResource(R.mipmap.attention_icon3);
                        concern_tag=false;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put(InterfaceCustom.aim_user, posting.getUsername());
                    map.put(InterfaceCustom.original_user, activity.getusername());
                    Concern2Command concern2Command = new Concern2Command(Tittle_NoNumber_Follow.this);
                    MyAsyncTask_nopreass myAsyncTask_nopreass = new MyAsyncTask_nopreass(InterfaceCustom.addordelconcern, map, concern2Command, activity.getusername(), getContext());
                    myAsyncTask_nopreass.execute();
                }
            });

        } else {
            Nick_Name.setText("");
            Level.setText("0");
            Person.setText("");
            activescore.setText("");
            sigins.setText("");
        }
    }

    /**
     * Inflates tittlestyte8 directly into this layout and looks up every widget the setters use;
     * the cast to MainActivity throws ClassCastException for any other context.
     */
    public void OnDrawble(Context context) {
        View view = inflate(context, R.layout.tittlestyte8, this);
        HeadPortrait_Tittle_NoNumber = (ImageView) view.findViewById(R.id.headportrait_tittlestyte8);
        Level = (TextView) view.findViewById(R.id.lave_tittlestyte8);
        Nick_Name = (TextView) view.findViewById(R.id.username_tittlestyte8);
        Sex = (ImageView) view.findViewById(R.id.sex_tittlestyte8);
        Person = (TextView) view.findViewById(R.id.identity_tittlestyte8);
        activescore = (TextView) view.findViewById(R.id.Activedegree_tittlestyte8);
        Relaname = (ImageView) view.findViewById(R.id.Relaname_tittlestyte8);
        sigins = (TextView) view.findViewById(R.id.signs_tittlestyte8);
        Follow = (ImageView) view.findViewById(R.id.concern_tittlestyte8);
        activity = (MainActivity) getContext();


    }
    /**
     * Because concern_tag already holds the new state, a model of "success" only reports it: false
     * shows 已取消关注 and true shows 已关注. Any other model flips the flag and icon back to the earlier
     * state and shows the network toast. A null result shows the same toast but keeps the flipped
     * state.
     */
    public void concern(YNResult ynResult){
        if (ynResult!=null){
            if((ynResult.getModel().equals("success"))){
                if (!concern_tag){
                    Toast.makeText(getContext(),"已取消关注",Toast.LENGTH_SHORT).show();
                }else if (concern_tag){
                    Toast.makeText(getContext(),"已关注",Toast.LENGTH_SHORT).show();
                }

            }else{
                if (!concern_tag){
                    concern_tag=true;
                    Follow.setImageResource(R.mipmap.attention_down3_icon);
                }else{
                    Follow.setImageResource(R.mipmap.attention_icon3);
                    concern_tag = false;
                }
                Toast.makeText(getContext(),"您的网络不给力呀",Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(getContext(),"您的网络不给力呀",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Runs on its own thread, sleeps two seconds, then posts a message with arg1 = 1 to the
     * handler; if the sleep throws, the trace is printed and the message is still sent.
     */
    private class ThreadTest implements Runnable{


        @Override
        public void run() {
            try {
                Thread.sleep(2000);
            }catch (Exception e){
                e.printStackTrace();
            }
            Message msgMessage=new Message();
            msgMessage.arg1=1;
            handler.sendMessage(msgMessage);
        }
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so the
     * dismiss runs there and not on the ThreadTest thread. An arg1 of 1 is the only case handled.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1){
                case 1:
                    dialog.dismiss();
            }
        }
    };
}
