/*
 * Larger post-author header showing avatar, level, sex icon, username, role text, activity score
 * and four counters for exhibitions, postings, image sets and fans. The constructors inflate
 * tittlestyte2 through intpaint, and setPosting then writes every widget from one Posting in a
 * single pass.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.key.drawing.R;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.util.CircleImageTransformation;

import it.sephiroth.android.library.picasso.Picasso;

/**
 * 头部详情
 */
public class Tittle_Stytle2 extends RelativeLayout {

    private TextView lave;
    private ImageView headportrait_postingdetails;
    private TextView username_postingdetails;
    private TextView occutapion_postingdetails;
    private TextView Activedegree_postingdetails;
    private TextView exhibition_number_postingdetails;//展览
    private TextView posting_number_postingdetails;//貼子
    private TextView imageset_number_postingdetails;//画集
    private TextView fans_number_postingdetails;//粉絲
    private ImageView click_follow_postingdetails;
    private ImageView sex;

    private Posting posting;

    /**
     * Expects a non-null Posting: there is no empty branch, and the record's getters are called at
     * once. Each call overwrites all text and the avatar, while the sex icon changes only for
     * values 1 and 2.
     */
    public void setPosting(Posting posting) {
        this.posting = posting;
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
                    into(headportrait_postingdetails);
        }else{
            Picasso.with(getContext()).
                    load("file:///android_asset/"+posting.getPortrait()+".png").
                    placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).resize(150,150).
                    centerCrop().
                    transform(new CircleImageTransformation()).
                    into(headportrait_postingdetails);
        }
        // Shows getUsername() here, where the other headers show getNickname().
        username_postingdetails.setText(posting.getUsername());
        occutapion_postingdetails.setText(posting.getPerson());
        // No separator follows 活跃, so a score of 12 reads 活跃12.
        Activedegree_postingdetails.setText("活跃" + String.valueOf(posting.getActivescore()));
        // Each count goes through String.valueOf because setText with a bare int would be read as
        // a string resource id.
        exhibition_number_postingdetails.setText(String.valueOf(posting.getExhibitioncount()));
        posting_number_postingdetails.setText(String.valueOf(posting.getPostingscount()));
        imageset_number_postingdetails.setText(String.valueOf(posting.getAutotextcount()));
        fans_number_postingdetails.setText(String.valueOf(posting.getFanscount()));

    }

    public Tittle_Stytle2(Context context) {
        super(context);
        intpaint(context);
    }


    public Tittle_Stytle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
    }

    public Tittle_Stytle2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        intpaint(context);

    }

    /**
     * Inflates tittlestyte2 into this view and caches the widget references; setPosting needs
     * every one of them to be found.
     */
    private void intpaint(Context context) {
        View view = inflate(context, R.layout.tittlestyte2, this);
        lave = (TextView) view.findViewById(R.id.lave_tittlestytel2);
        headportrait_postingdetails = (ImageView) view.findViewById(R.id.headportrait_postingdetails);
        username_postingdetails = (TextView) view.findViewById(R.id.username_postingdetails);
        occutapion_postingdetails = (TextView) view.findViewById(R.id.occutapion_postingdetails);
        Activedegree_postingdetails = (TextView) view.findViewById(R.id.Activedegree_postingdetails);
        exhibition_number_postingdetails = (TextView) view.findViewById(R.id.exhibition_number_postingdetails);
        posting_number_postingdetails = (TextView) view.findViewById(R.id.posting_number_postingdetails);
        imageset_number_postingdetails = (TextView) view.findViewById(R.id.imageset_number_postingdetails);
        fans_number_postingdetails = (TextView) view.findViewById(R.id.fans_number_postingdetails);
        click_follow_postingdetails = (ImageView) view.findViewById(R.id.click_follow_postingdetails);
        sex = (ImageView) view.findViewById(R.id.sex_tittlestyte2);


    }


}
