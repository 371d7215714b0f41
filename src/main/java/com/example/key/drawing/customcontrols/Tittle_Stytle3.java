/*
 * Shows the author of one left message as a header row: portrait, nickname, level, sex icon,
 * category, an activity label, signature and creation time. Each constructor inflates the layout
 * into this view and caches its children, so setLeaveMessage can fill them only after
 * construction. Passing null blanks the text fields instead. The hosting context must be a
 * MainActivity, because a tap on the portrait asks it to open the details of the current message's
 * author.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.sqlite.LeaveMessage;
import com.example.key.drawing.util.CircleImageTransformation;

import it.sephiroth.android.library.picasso.Picasso;

//第三种样式的标题
public class Tittle_Stytle3 extends RelativeLayout{
    private ImageView Relaname;//关联
    private ImageView HeadPortrait_Tittle_NoNumber;//头像
    private TextView Level;//等级
    private TextView Nick_Name;//昵称
    private ImageView Sex;//性别
    private TextView Person;//职业
    private TextView activescore;//活跃度
    private TextView sigins;//签名
    private TextView time;//时间

    /**
     * Null until setLeaveMessage receives a message; the portrait click handler reads it.
     */
    private LeaveMessage leaveMessage;

    private MainActivity activity;

    public LeaveMessage getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(LeaveMessage leaveMessage) {
        this.leaveMessage = leaveMessage;
        if (leaveMessage!=null) {
            if (leaveMessage.getPortrait().startsWith("http")) {
                Picasso.with(getContext())
                        .load(leaveMessage.getPortrait())
                        .resize(150, 150)
                        .centerCrop()
                        .transform(new CircleImageTransformation())
                        .into(HeadPortrait_Tittle_NoNumber);
            } else {
                Picasso.with(getContext())
                        .load("file:///android_asset/" + leaveMessage.getPortrait() + ".png")
                        .resize(150, 150)
                        .centerCrop()
                        .transform(new CircleImageTransformation())
                        .into(HeadPortrait_Tittle_NoNumber);
            }
            Nick_Name.setText(leaveMessage.getNickname());
            Level.setText(String.valueOf(leaveMessage.getLevel()));
            // Sex 1 and 2 each choose an icon; any other value leaves the icon from an earlier
            // call in place.
            if (leaveMessage.getSex()==1){
                Sex.setImageResource(R.mipmap.girlicon);
            }else if (leaveMessage.getSex()==2){
                Sex.setImageResource(R.mipmap.boyicon);
            }
            Person.setText(leaveMessage.getCategory());
            // The activity score falls into three bands: 0–19, 20–99, and 100 or more. For
            // example, 45 takes the middle label. A negative score matches no band and keeps the
            // previous text.
            if (leaveMessage.getActivescore() >= 0 && leaveMessage.getActivescore() < 20) {
                activescore.setText("（潜水）");
            } else if (leaveMessage.getActivescore() >= 20 && leaveMessage.getActivescore() < 100) {
                activescore.setText("（活跃）");
            } else if (leaveMessage.getActivescore() >= 100) {
                activescore.setText("（非常活跃）");
            }
            sigins.setText(leaveMessage.getSigns());
            time.setText(leaveMessage.getCreatetime());
        }else {
            // With no message only the text fields are reset, and the level becomes "0". The
            // portrait and sex icons keep whatever an earlier message set.
            Nick_Name.setText("");
            Level.setText("0");
            Person.setText("");
            activescore.setText("");
            sigins.setText("");
            time.setText("");
        }
    }

    public Tittle_Stytle3(Context context) {
        super(context);
        intpaint(context);
    }

    public Tittle_Stytle3(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
    }

    public Tittle_Stytle3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intpaint(context);
    }

    /**
     * Inflates the layout with this view as parent and looks up each child by id. It must run
     * before any setter, because the setters write to these fields.
     */
    private void intpaint(Context context){
        View view=View.inflate(context, R.layout.tittlestyte3,this);

        // This cast throws ClassCastException unless the view was created with a MainActivity as
        // its context.
        activity= (MainActivity) getContext();

        Relaname= (ImageView) view.findViewById(R.id.Relaname_tittlestyte3);
        HeadPortrait_Tittle_NoNumber= (ImageView) view.findViewById(R.id.headportrait_tittlestyte3);
        Level= (TextView) view.findViewById(R.id.lave_tittlestyte3);
        Nick_Name= (TextView) view.findViewById(R.id.username_tittlestyte3);
        Sex= (ImageView) view.findViewById(R.id.sex_tittlestyte3);
        Person= (TextView) view.findViewById(R.id.identity_tittlestyte3);
        activescore= (TextView) view.findViewById(R.id.Activedegree_tittlestyte3);
        sigins= (TextView) view.findViewById(R.id.signs_tittlestyte3);
        time= (TextView) view.findViewById(R.id.timee_tittlestyte3);

        HeadPortrait_Tittle_NoNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is read when the tap happens, so the tap opens the author of
                // whichever message was set last; with none, it opens nothing.
                if (leaveMessage != null) {
                    activity.creatOtherUserDetails(leaveMessage.getAuthor());
                }
            }
        });

    }
}
