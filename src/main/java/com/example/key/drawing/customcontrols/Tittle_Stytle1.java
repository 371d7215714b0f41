/*
 * Compact post header showing the author's avatar, level, sex icon, role text, nickname, activity
 * score and post time, all filled from one Posting by setPosting. The constructors inflate
 * tittlestyte1 through intpaint and attach an avatar click listener that opens the author's detail
 * page through MainActivity.creatOtherUserDetails, using whatever posting is stored when the click
 * happens.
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
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.util.CircleImageTransformation;

import it.sephiroth.android.library.picasso.Picasso;

/**
 * 头部详情
 */
public class Tittle_Stytle1 extends RelativeLayout {
    private ImageView imageView;
    private TextView teacher;
    private TextView username;
    private TextView Activedegree;
    private ImageView sex;
    private TextView lave;
    private TextView timee;
    private String nul;
    private Posting posting;

    /**
     * Clears the text fields and shows 活跃:0; the avatar, level and sex icon keep their last
     * values, and the stored posting is untouched, so avatar clicks still open it.
     */
    public void setNul(String nul) {
        this.nul = nul;
        teacher.setText("");
        username.setText("");
        Activedegree.setText("活跃:0");
        timee.setText("");
    }

    public Posting getPosting() {
        return posting;
    }

    /**
     * A null posting clears the text fields the same way setNul does and stores null, which makes
     * avatar clicks do nothing.
     */
    public void setPosting(Posting posting) {
        this.posting = posting;
        //判断是否加载正确的数据
        if (posting != null) {
            // Only sex values 1 and 2 set an icon; any other value leaves the previous one.
            if (posting.getSex() == 1) {
                sex.setImageResource(R.mipmap.girlicon);
            } else if (posting.getSex() == 2) {
                sex.setImageResource(R.mipmap.boyicon);

            }
            lave.setText(String.valueOf(posting.getLevel()));
            if (posting.getPortrait().startsWith("http")) {
                Picasso.with(getContext()).
                        load(posting.getPortrait()).
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).
                        resize(150,150).
                        centerCrop().
                        transform(new CircleImageTransformation()).
                        into(imageView);
            }else{
                Picasso.with(getContext()).
                        load("file:///android_asset/"+posting.getPortrait()+".png").
                        placeholder(R.mipmap.ic_launcher).
                        error(R.mipmap.ic_launcher).
                        resize(150,150).
                        centerCrop().
                        transform(new CircleImageTransformation()).
                        into(imageView);
            }
            teacher.setText(posting.getPerson());

            username.setText(posting.getNickname());
            // The score follows the 活跃: prefix unchanged, so 57 displays as 活跃:57, with no
            // banding.
            Activedegree.setText("活跃:" + posting.getActivescore());
            timee.setText(posting.getTime());
        } else {
            teacher.setText("");
            username.setText("");
            Activedegree.setText("活跃:0");
            timee.setText("");
        }
    }

    public Tittle_Stytle1(Context context) {
        super(context);
        intpaint(context);
    }


    public Tittle_Stytle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
    }

    public Tittle_Stytle1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        intpaint(context);

    }

    private void intpaint(Context context) {
        View view = inflate(context, R.layout.tittlestyte1, this);
        sex = (ImageView) view.findViewById(R.id.sex_tittlestyte1);
        imageView = (ImageView) view.findViewById(R.id.headportrait_tittlestyte1);
        lave = (TextView) view.findViewById(R.id.lave_tittlestytel1);
        teacher = (TextView) view.findViewById(R.id.identity_tittlestyte1);
        username = (TextView) view.findViewById(R.id.username_tittlestyte1);
        Activedegree = (TextView) view.findViewById(R.id.Activedegree_tittlestyte1);
        timee = (TextView) view.findViewById(R.id.timee_tittlestyte1);
        //进入一个人的主页
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posting is read at click time and a click is ignored while it is null; the
                // cast requires the view to sit in a MainActivity.
                if (posting!=null){
                    MainActivity activity= (MainActivity) getContext();
                    activity.creatOtherUserDetails(posting.getUsername());
                }

            }
        });

    }

}
