/*
 * Fills a header row with another user's profile: sex icon, level, round portrait, username,
 * category, an activity count and signature. The constructors inflate the layout into this view
 * and cache its children, so setOthersUserDetail works only after construction. Each call
 * overwrites the shown values from the given detail object. That object must not be null, since it
 * is dereferenced without a check.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.key.drawing.R;
import com.example.key.drawing.sqlite.OthersUserDetail;
import com.example.key.drawing.util.CircleImageTransformation;

import it.sephiroth.android.library.picasso.Picasso;

public class Tittle_Stytle4 extends RelativeLayout {

    private TextView leve;//等级
    private ImageView sex;//性别
    private ImageView headportrait_tittlestyte4;//头像
    private TextView username_tittlestyte4;//用户名
    private TextView identity_tittlestyte4;//身份
    private TextView Activedegree_tittlestyte4;//活跃度
    private TextView briefintroduction_tittlestyte4;//简介

    private OthersUserDetail othersUserDetail;

    public OthersUserDetail getOthersUserDetail() {
        return othersUserDetail;
    }

    public void setOthersUserDetail(OthersUserDetail othersUserDetail) {
        this.othersUserDetail = othersUserDetail;
        // Sex 1 picks the girl icon and 2 the boy icon; other values keep the icon already shown.
        if (othersUserDetail.getSex()==1){
            sex.setImageResource(R.mipmap.girlicon);
        }else if (othersUserDetail.getSex()==2){
            sex.setImageResource(R.mipmap.boyicon);
        }
        leve.setText(String.valueOf(othersUserDetail.getLevel()));
        if (othersUserDetail.getPortrait().startsWith("http")){
            Picasso.with(getContext())
                    .load(othersUserDetail.getPortrait())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .resize(150, 150)
                    .centerCrop()
                    .transform(new CircleImageTransformation())
                    .into(headportrait_tittlestyte4);
        }else {
            Picasso.with(getContext())
                    .load("file:///android_asset/" + othersUserDetail.getPortrait() + ".png")
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .resize(150, 150)
                    .centerCrop()
                    .transform(new CircleImageTransformation())
                    .into(headportrait_tittlestyte4);
        }
        username_tittlestyte4.setText(othersUserDetail.getUsername());
        identity_tittlestyte4.setText(othersUserDetail.getCategory());
        // The score is shown as a plain number after the label, so 35 becomes "活跃:35".
        Activedegree_tittlestyte4.setText("活跃:"+String.valueOf(othersUserDetail.getActivescore()));
        briefintroduction_tittlestyte4.setText(othersUserDetail.getSign());
    }

    public Tittle_Stytle4(Context context) {
        super(context);
        intpaint(context);
    }

    public Tittle_Stytle4(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
    }

    public Tittle_Stytle4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intpaint(context);
    }

    /**
     * Inflates the layout with this view as parent, then caches each child by id for the setter to
     * fill.
     */
    private void intpaint(Context context){
        View view=View.inflate(context, R.layout.tittlestyte4,this);

        leve= (TextView) view.findViewById(R.id.lave_tittlestyte4);
        sex= (ImageView) view.findViewById(R.id.sex_tittlestyte4);
        headportrait_tittlestyte4= (ImageView) view.findViewById(R.id.headportrait_tittlestyte4);
        username_tittlestyte4= (TextView) view.findViewById(R.id.username_tittlestyte4);
        identity_tittlestyte4= (TextView) view.findViewById(R.id.identity_tittlestyte4);
        Activedegree_tittlestyte4= (TextView) view.findViewById(R.id.Activedegree_tittlestyte4);
        briefintroduction_tittlestyte4= (TextView) view.findViewById(R.id.briefintroduction_tittlestyte4);

    }

}
