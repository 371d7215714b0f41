/*
 * A header view that fills an inflated layout (tittle_styte6) from either an OthersUserDetail or a
 * Posting, showing avatar, real-name badge, level, nickname, sex icon, category, activity label
 * and signature. Both setters use the same rules: a URL or asset portrait cropped to a 150x150
 * circle, sex codes 1 and 2, and activity bands at 20 and 100. Only setPosting fills the time
 * field, while setOthersUserDetail hides it. Tapping the avatar opens the details of the last
 * Posting's author.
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
import com.example.key.drawing.sqlite.OthersUserDetail;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.util.CircleImageTransformation;

import it.sephiroth.android.library.picasso.Picasso;

public class Tittle_NoNumber extends RelativeLayout {
    /**
     * Shows the post time; setOthersUserDetail sets it GONE, and nothing in this class makes it
     * visible again.
     */
    private TextView time;

    private ImageView HeadPortrait_Tittle_NoNumber;
    private TextView Level;
    private TextView Nick_Name;
    private ImageView Sex;
    private TextView Person;
    private TextView activescore;
    private TextView sigins;
    private ImageView Relaname;

    private String nul;
    private Posting posting;
    /**
     * Stored by setOthersUserDetail; the avatar click reads posting, not this field.
     */
    private OthersUserDetail othersUserDetail;
    /**
     * Blanks the text fields, time included, and sets the level to "0"; images and badges stay
     * unchanged.
     */
    public void setNul(String nul){
        this.nul=nul;
        Nick_Name.setText("");
        Level.setText("0");
        Person.setText("");
        activescore.setText("");
        sigins.setText("");
        time.setText("");
    }
    /**
     * A null detail blanks the text fields and time without changing the avatar or badge.
     */
    public void setOthersUserDetail(OthersUserDetail othersUserDetail){
        this.othersUserDetail = othersUserDetail;
        if(othersUserDetail!=null) {
            if(othersUserDetail.getIsreal()==1){//显示是否实名认证
                Relaname.setVisibility(VISIBLE);
            }else{
                Relaname.setVisibility(GONE);
            }
            if(othersUserDetail.getPortrait().startsWith("http")) {
                Picasso.with(getContext())
                        .load(othersUserDetail.getPortrait())
                        .resize(150,150)
                        .centerCrop()
                        .transform(new CircleImageTransformation())
                        .into(HeadPortrait_Tittle_NoNumber);
            }else{
                Picasso.with(getContext())
                        .load("file:///android_asset/" + othersUserDetail.getPortrait() + ".png")
                        .resize(150, 150)
                        .centerCrop()
                        .transform(new CircleImageTransformation())
                        .into(HeadPortrait_Tittle_NoNumber);
            }
            Nick_Name.setText(othersUserDetail.getNickname());
            Level.setText(String.valueOf(othersUserDetail.getLevel()));
            // Sex codes other than 1 and 2 leave the previous icon showing.
            if(othersUserDetail.getSex() ==1){
                Sex.setImageResource(R.mipmap.girlicon);
            }else if(othersUserDetail.getSex() ==2){
                Sex.setImageResource(R.mipmap.boyicon);
            }
            Person.setText(othersUserDetail.getCategory());
            // For example, a score of 99 shows 活跃 and 100 shows 非常活跃; a negative score leaves the
            // old label.
            if (othersUserDetail.getActivescore() >=0 && othersUserDetail.getActivescore()<20){
                activescore.setText("（潜水）");
            }else if (othersUserDetail.getActivescore() >=20 && othersUserDetail.getActivescore()<100){
                activescore.setText("（活跃）");
            }else if (othersUserDetail.getActivescore() >=100){
                activescore.setText("（非常活跃）");
            }
            sigins.setText(othersUserDetail.getSign());

            // Hides time instead of clearing it; a later setPosting fills its text but leaves it
            // GONE.
            time.setVisibility(GONE);
        }else{
            Nick_Name.setText("");
            Level.setText("0");
            Person.setText("");
            activescore.setText("");
            sigins.setText("");
            time.setText("");
        }
    }

    /**
     * A null posting blanks the text fields; the avatar click then does nothing.
     */
    public void setPosting(Posting posting){
        this.posting = posting;
        if(posting!=null){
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
            // The time text is shown exactly as getTime() returns it.
            time.setText(posting.getTime());
        }else{
            Nick_Name.setText("");
            Level.setText("0");
            Person.setText("");
            activescore.setText("");
            sigins.setText("");
            time.setText("");
        }
    }

    /**
     * All three constructors inflate and bind the children through OnDrawble before returning.
     */
    public Tittle_NoNumber(Context context) {
        super(context);
        OnDrawble(context);
    }

    public Tittle_NoNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnDrawble(context);
    }

    public Tittle_NoNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        OnDrawble(context);
    }

    /**
     * Inflates tittle_styte6 into this layout and binds each child by id; setters rely on these
     * fields being set.
     */
    public void OnDrawble(Context context){
        View view = View.inflate(context, R.layout.tittle_styte6, this);
        Relaname = (ImageView) view.findViewById(R.id.Relaname_tittlestyte6);
        HeadPortrait_Tittle_NoNumber = (ImageView) view.findViewById(R.id.headportrait_tittlestyte6);
        Level = (TextView) view.findViewById(R.id.lave_tittlestyte6);
        Nick_Name = (TextView) view.findViewById(R.id.username_tittlestyte6);
        Sex = (ImageView) view.findViewById(R.id.sex_tittlestyte6);
        Person = (TextView) view.findViewById(R.id.identity_tittlestyte6);
        activescore = (TextView) view.findViewById(R.id.Activedegree_tittlestyte6);
        sigins = (TextView) view.findViewById(R.id.signs_tittlestyte6);
        time = (TextView) view.findViewById(R.id.timee_tittlestyte6);
        // posting is read at click time, so only a view filled by setPosting opens a profile. The
        // context is cast to MainActivity on each tap.
        HeadPortrait_Tittle_NoNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(posting!=null) {
                    MainActivity activity = (MainActivity) getContext();
                    activity.creatOtherUserDetails(posting.getUsername());
                }
            }
        });
    }
}
