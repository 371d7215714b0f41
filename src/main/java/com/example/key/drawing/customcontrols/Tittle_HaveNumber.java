/*
 * A profile header view that fills an inflated layout from either a UserList or a Posting: avatar,
 * level, nickname, sex icon, category, activity label, signature and five counters. setUserList
 * also wires a follow toggle. A click flips concern_tag and the icon at once, then sends an
 * addordelconcern request through MyAsyncTask_nopreass with a ConcernCommand built on this view.
 * On following, it also shows a loading dialog that ThreadTest closes two seconds later through
 * handler. concern_YN then either confirms that state with a toast or flips it back. The hosting
 * context must be a MainActivity, since OnDrawble casts it.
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
import com.example.key.drawing.command.ConcernCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.YNResult;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.sqlite.UserList;
import com.example.key.drawing.util.CircleImageTransformation;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 带有数字的标题条
 */
public class Tittle_HaveNumber extends RelativeLayout {

    /**
     * Cast from getContext() in OnDrawble; supplies the current username and opens other users'
     * detail pages.
     */
    private MainActivity activity;
    /**
     * Last value given to setUserList; the avatar listener reads it at click time, and setPosting
     * does not change it.
     */
    private UserList userList;

    private ImageView HeadPortrait_Tittle_NoNumber;
    private TextView Level;
    private TextView Nick_Name;
    private ImageView Sex;
    private TextView Person;
    private TextView activescore;
    private TextView sigins;
    private TextView work_number;
    private TextView imageset_number;
    private TextView posting_number;
    private TextView comment_number;
    private TextView fans_number;
    private ImageView concern;
    /**
     * True means the icon shows the followed state; seeded from getMyfans()==1 and flipped on each
     * click before the request returns.
     */
    private boolean concern_tag;//关注标记
    /**
     * Created anew on each follow click and dismissed only by handler, so it holds the most recent
     * loading dialog.
     */
    private Dialog dialog;
    private ImageView Relaname;


    private String nul;
    private Posting posting;

    /**
     * Blanks every text field and sets the level to "0", leaving the avatar, badges and follow
     * button as they were; the string is only stored.
     */
    public void setNul(String nul){
        this.nul=nul;
        Nick_Name.setText("");
        Level.setText("0");
        Person.setText("");
        activescore.setText("");
        sigins.setText("");
        work_number.setText("");
        imageset_number.setText("");
        posting_number.setText("");
        fans_number.setText("");
        comment_number.setText("");
    }
    /**
     * A null userList blanks the text fields, shows the follow button with the unfollowed icon,
     * and adds no click listener to it.
     */
    public void setUserList(final UserList userList){
        this.userList = userList;
        // Hides the follow button when the shown user is the logged-in user, by comparing
        // usernames; any other user, or null, gets a visible button.
        if(userList!=null && userList.getUsername().equals(activity.getusername())){//如果是自己则隐藏关注按钮
            concern.setVisibility(GONE);
        }else{
            concern.setVisibility(VISIBLE);
        }
        // Only getMyfans()==1 selects the followed icon; every other value, and null, resets both
        // the icon and concern_tag to unfollowed.
        if(userList!=null && userList.getMyfans()==1){
            concern_tag = true;
            concern.setImageResource(R.mipmap.attention_down3_icon);
        }else{
            concern.setImageResource(R.mipmap.attention_icon3);
            concern_tag = false;
        }
        if(userList!=null) {
            if(userList.getIsreal()==1){//显示是否实名认证
                Relaname.setVisibility(VISIBLE);
            }else{
                Relaname.setVisibility(GONE);
            }
            if(userList.getPortrait().startsWith("http")) {
                Picasso.with(getContext()).
                        load(userList.getPortrait()).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).
                        resize(150, 150).
                        centerCrop().
                        transform(new CircleImageTransformation()).
                        into(HeadPortrait_Tittle_NoNumber);
            }else{
                Picasso.with(getContext())
                        .load("file:///android_asset/" + userList.getPortrait() + ".png")
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .resize(150,150)
                        .centerCrop()
                        .transform(new CircleImageTransformation())
                        .into(HeadPortrait_Tittle_NoNumber);
            }
            Nick_Name.setText(userList.getNickname());
            Level.setText(String.valueOf(userList.getLevel()));
            // Only 1 and 2 set an icon; any other value leaves whatever icon the view showed
            // before.
            if(userList.getSex() ==1){
                Sex.setImageResource(R.mipmap.girlicon);
            }else if(userList.getSex() ==2){
                Sex.setImageResource(R.mipmap.boyicon);
            }
            Person.setText(userList.getCategary());
            // Activity bands: 0 to 19 is 潜水, 20 to 99 is 活跃, 100 and above is 非常活跃, so a score of
            // 20 lands in the second branch. A negative score matches no band and keeps the
            // previous label.
            if (userList.getActivescore()>=0 && userList.getActivescore()<20){
                activescore.setText("（潜水）");
            }else if (userList.getActivescore() >=20 && userList.getActivescore()<100){
                activescore.setText("（活跃）");
            }else if (userList.getActivescore() >=100){
                activescore.setText("（非常活跃）");
            }
            sigins.setText(userList.getSigns());
            // The counters come from exhibition, autotext, posting, fans and comment counts, in
            // that order of views.
            work_number.setText(String.valueOf(userList.getExhibitioncount()));
            imageset_number.setText(String.valueOf(userList.getAutotextcount()));
            posting_number.setText(String.valueOf(userList.getPostingCount()));
            fans_number.setText(String.valueOf(userList.getFans()));
            comment_number.setText(String.valueOf(userList.getCommentCount()));

            //关注
            concern.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the follow path shows the loading dialog; its two-second close does not
                    // wait for the request's answer.
                    if (!concern_tag) {//如果标记为false
                        concern_tag = true;
                       concern.setImageResource(R.mipmap.attention_down3_icon);
                        dialog = MLikeDiaLog.createLoading(getContext(), getResources());
                        dialog.show();
                        ThreadTest  threadTest = new ThreadTest();
                        new Thread(threadTest).start();
                    } else {//标记为ture的
                        concern.setImageResource(R.mipmap.attention_icon3);
                        concern_tag = false;
                    }
                    // Both branches send the same request with the target and current usernames;
                    // concern_tag itself is not sent.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(InterfaceCustom.aim_user, userList.getUsername());
                    map.put(InterfaceCustom.original_user, activity.getusername());
                    ConcernCommand concernCommand = new ConcernCommand(Tittle_HaveNumber.this);
                    new MyAsyncTask_nopreass(InterfaceCustom.addordelconcern, map, concernCommand, activity.getusername(), getContext()).execute();
                }
            });
        }else{
            Nick_Name.setText("");
            Level.setText("0");
            Person.setText("");
            activescore.setText("");
            sigins.setText("");
            work_number.setText("");
            imageset_number.setText("");
            posting_number.setText("");
            fans_number.setText("");
            comment_number.setText("");
        }
    }

    /**
     * For a post author the follow button is always hidden, and no avatar placeholder or error
     * image is set. The avatar tap still uses the earlier userList, if any.
     */
    public void setPosting(Posting posting){
        this.posting = posting;
        if(posting!=null){
            concern.setVisibility(GONE);
            if(posting.getIsreal()==1){//显示是否实名认证
                Relaname.setVisibility(VISIBLE);
            }else{
                Relaname.setVisibility(GONE);
            }
            if(posting.getPortrait().startsWith("http")) {
                Picasso.with(getContext())
                        .load(posting.getPortrait())
                        .resize(150,150)
                        .centerCrop()
                        .transform(new CircleImageTransformation())
                        .into(HeadPortrait_Tittle_NoNumber);
            }else{
                Picasso.with(getContext())
                        .load("file:///android_asset/" + posting.getPortrait() + ".png")
                        .resize(150, 150)
                        .centerCrop()
                        .transform(new CircleImageTransformation())
                        .into(HeadPortrait_Tittle_NoNumber);
            }
            Nick_Name.setText(posting.getNickname());
            Level.setText(String.valueOf(posting.getLevel()));
            if(posting.getSex() ==1){
                Sex.setImageResource(R.mipmap.girlicon);
            }else if(posting.getSex() ==2){
                Sex.setImageResource(R.mipmap.boyicon);
            }
            Person.setText(posting.getPerson());
            if (posting.getActivescore() >=0 && posting.getActivescore()<20){
                activescore.setText("（潜水）");
            }else if (posting.getActivescore() >=20 && posting.getActivescore()<100){
                activescore.setText("（活跃）");
            }else if (posting.getActivescore() >=100){
                activescore.setText("（非常活跃）");
            }
            sigins.setText(posting.getSigns());
            work_number.setText(String.valueOf(posting.getExhibitioncount()));
            imageset_number.setText(String.valueOf(posting.getAutotextcount()));
            // Posting uses its own getter names for the same counters that setUserList reads from
            // UserList.
            posting_number.setText(String.valueOf(posting.getPostingscount()));
            fans_number.setText(String.valueOf(posting.getFanscount()));
            comment_number.setText(String.valueOf(posting.getCommentcount()));
        }else{
            Nick_Name.setText("");
            Level.setText("0");
            Person.setText("");
            activescore.setText("");
            sigins.setText("");
            work_number.setText("");
            imageset_number.setText("");
            posting_number.setText("");
            fans_number.setText("");
        }
    }

    /**
     * Every constructor runs OnDrawble, so child views exist before any setter is called.
     */
    public Tittle_HaveNumber(Context context) {
        super(context);
        OnDrawble(context);
    }

    public Tittle_HaveNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnDrawble(context);
    }

    public Tittle_HaveNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        OnDrawble(context);
    }

    /**
     * Inflates tittlestyte7 directly into this layout and binds each child by id. This must run
     * before any setter, since they all touch these fields.
     */
    public void OnDrawble(Context context){
        View view = View.inflate(context, R.layout.tittlestyte7, this);
        Relaname = (ImageView) view.findViewById(R.id.Relaname_tittlestyte7);
        HeadPortrait_Tittle_NoNumber = (ImageView) view.findViewById(R.id.headportrait_tittlestyte7);
        Level = (TextView) view.findViewById(R.id.lave_tittlestyte7);
        Nick_Name = (TextView) view.findViewById(R.id.username_tittlestyte7);
        Sex = (ImageView) view.findViewById(R.id.sex_tittlestyte7);
        Person = (TextView) view.findViewById(R.id.identity_tittlestyte7);
        activescore = (TextView) view.findViewById(R.id.Activedegree_tittlestyte7);
        sigins = (TextView) view.findViewById(R.id.signs_tittlestyte7);
        work_number = (TextView) view.findViewById(R.id.work_number_tittlestyte7);
        imageset_number = (TextView) view.findViewById(R.id.imageset_number_tittlestyte7);
        posting_number = (TextView) view.findViewById(R.id.posting_number_tittlestyte7);
        comment_number = (TextView) view.findViewById(R.id.comment_number_tittlestyte7);
        fans_number = (TextView) view.findViewById(R.id.fans_number_tittlestyte7);
        concern = (ImageView) view.findViewById(R.id.concern_tittlestyte7);
        // Throws ClassCastException if the view is hosted by any context other than MainActivity.
        activity=(MainActivity)getContext();
        HeadPortrait_Tittle_NoNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // userList is read at click time, so the last value passed to setUserList decides
                // which profile opens; with none, the tap opens nothing.
                if (userList != null) {
                    activity.creatOtherUserDetails(userList.getUsername());
                }
            }
        });
    }
    // 两秒后通知关闭加载对话框
    private  class  ThreadTest implements  Runnable{
        @Override
        public void run() {
            // Sleeps on the background thread so the UI thread stays free. If interrupted, it
            // prints the trace and still sends the message.
            try{
                Thread.sleep(2000);
            }catch (Exception e){
                e.printStackTrace();
            }
            // arg1 = 1 is the only value handler acts on.
            Message msgMessage = new Message();
            msgMessage.arg1 = 1;
            handler.sendMessage(msgMessage);
        }
    }
    /**
     * Created through the no-argument Handler constructor, it is bound to the looper of the thread
     * that builds the view. When that is the UI thread, dialog.dismiss() runs there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1){
                case 1:
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * concern_tag already holds the state set by the click. A "success" model shows the toast
     * matching it: 已取消关注 when false, 已关注 when true. A null result shows only the network toast and
     * leaves the clicked state in place.
     */
    public void concern_YN( YNResult result){
        if(result != null) {
            if (result.getModel().equals("success")) {
                if(!concern_tag) {
                    Toast.makeText(getContext(), "已取消关注", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getContext(), "已关注", Toast.LENGTH_SHORT).show();
                }
            }else{
                // Reverts the click: for example, a follow that set concern_tag true and then
                // failed comes back false with the unfollowed icon.
                if(!concern_tag) {
                    concern_tag = true;
                    concern.setImageResource(R.mipmap.attention_down3_icon);
                }else{
                    concern.setImageResource(R.mipmap.attention_icon3);
                    concern_tag = false;
                }
                Toast.makeText(getContext(), "您的网络不给力呀" , Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getContext(), "您的网络不给力呀" , Toast.LENGTH_SHORT).show();
        }
    }
}
