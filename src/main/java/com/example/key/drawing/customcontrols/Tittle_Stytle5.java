/*
 * Shows a poster's profile summary on a post detail page: sex icon, level, round portrait,
 * username, category, activity score and four counters (exhibitions, postings, image sets, fans).
 * The constructors inflate the layout into this view and cache every child, including a follow
 * button, and this must happen before either setter runs. setUserList fills all fields from a
 * UserList, or clears the text when given null. setNul clears the same text fields without
 * touching the stored user. Neither clearing path resets the level, sex icon or portrait.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.key.drawing.R;
import com.example.key.drawing.sqlite.UserList;
import com.example.key.drawing.util.CircleImageTransformation;

import it.sephiroth.android.library.picasso.Picasso;

//帖子详细页的个人信息
public class Tittle_Stytle5 extends RelativeLayout {
    private TextView leve;//等级
    private ImageView sex;//性别
    private ImageView headportrait_postingdetails5;//头像
    private TextView username_postingdetails5;//用户名
    private TextView occutapion_postingdetails5;//职业
    private TextView Activedegree_postingdetails5;//活跃度
    private TextView exhibition_number_postingdetails5;//展出数量
    private TextView posting_number_postingdetails5;//发帖数量
    private TextView imageset_number_postingdetails5;//集图数量
    private TextView fans_number_postingdetails5;//粉丝数量
    private ImageView click_follow_postingdetails5;//点击关注

    /**
     * The user last passed to setUserList, kept even when it is null.
     */
    private UserList userList;

    private String nul;

    /**
     * Stores the argument and blanks the seven text fields that setUserList fills, leaving the
     * level, sex icon, portrait and userList as they were. The argument's value does not change
     * what is cleared.
     */
    public void setNul(String nul) {
        this.nul = nul;
        username_postingdetails5.setText("");
        occutapion_postingdetails5.setText("");
        Activedegree_postingdetails5.setText("");
        exhibition_number_postingdetails5.setText("");
        posting_number_postingdetails5.setText("");
        imageset_number_postingdetails5.setText("");
        fans_number_postingdetails5.setText("");
    }

    public void setUserList(UserList userList) {
        this.userList = userList;
        if (userList!=null){
            // Sex 1 and 2 each select an icon; other values leave the earlier icon showing.
            if (userList.getSex()==1){
                sex.setImageResource(R.mipmap.girlicon);
            }else if (userList.getSex()==2){
                sex.setImageResource(R.mipmap.boyicon);
            }
            leve.setText(String.valueOf(userList.getLevel()));
            if (userList.getPortrait().startsWith("http")){
                Picasso.with(getContext())
                        .load(userList.getPortrait())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .resize(150, 150)
                        .centerCrop()
                        .transform(new CircleImageTransformation())
                        .into(headportrait_postingdetails5);
            }else {
                Picasso.with(getContext())
                        .load("file:///android_asset/" + userList.getPortrait() + ".png")
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .resize(150, 150)
                        .centerCrop()
                        .transform(new CircleImageTransformation())
                        .into(headportrait_postingdetails5);
            }
            username_postingdetails5.setText(userList.getUsername());
            occutapion_postingdetails5.setText(userList.getCategary());
            // The score follows the label, so 80 becomes "活跃:80". The four counters below are
            // shown as plain decimal numbers.
            Activedegree_postingdetails5.setText("活跃:"+String.valueOf(userList.getActivescore()));
            exhibition_number_postingdetails5.setText(String.valueOf(userList.getExhibitioncount()));
            posting_number_postingdetails5.setText(String.valueOf(userList.getPostingCount()));
            imageset_number_postingdetails5.setText(String.valueOf(userList.getAutotextcount()));
            fans_number_postingdetails5.setText(String.valueOf(userList.getFans()));
        }else {
            // With no user only the text fields are blanked, which is the same set that setNul
            // clears.
            username_postingdetails5.setText("");
            occutapion_postingdetails5.setText("");
            Activedegree_postingdetails5.setText("");
            exhibition_number_postingdetails5.setText("");
            posting_number_postingdetails5.setText("");
            imageset_number_postingdetails5.setText("");
            fans_number_postingdetails5.setText("");
        }
    }

    public Tittle_Stytle5(Context context) {
        super(context);
        intpaint(context);
    }

    public Tittle_Stytle5(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
    }

    public Tittle_Stytle5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intpaint(context);
    }

    /**
     * Inflates the layout with this view as parent and caches each child by id. Both setters
     * depend on these lookups having run.
     */
    private void intpaint(Context context){
        View view= View.inflate(context, R.layout.tittlestyte5,this);

        leve= (TextView) view.findViewById(R.id.lave_tittlestyte5);
        sex= (ImageView) view.findViewById(R.id.sex_tittlestyte5);
        headportrait_postingdetails5= (ImageView) view.findViewById(R.id.headportrait_postingdetails5);
        username_postingdetails5= (TextView) view.findViewById(R.id.username_postingdetails5);
        occutapion_postingdetails5= (TextView) view.findViewById(R.id.occutapion_postingdetails5);
        Activedegree_postingdetails5= (TextView) view.findViewById(R.id.Activedegree_postingdetails5);
        exhibition_number_postingdetails5= (TextView) view.findViewById(R.id.exhibition_number_postingdetails5);
        posting_number_postingdetails5= (TextView) view.findViewById(R.id.posting_number_postingdetails5);
        imageset_number_postingdetails5= (TextView) view.findViewById(R.id.imageset_number_postingdetails5);
        fans_number_postingdetails5= (TextView) view.findViewById(R.id.fans_number_postingdetails5);
        click_follow_postingdetails5= (ImageView) view.findViewById(R.id.click_follow_postingdetails5);
    }
}
