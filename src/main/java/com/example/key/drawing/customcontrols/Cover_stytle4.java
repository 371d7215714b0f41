/*
 * Shows a posting detail's abstract text and a front image taken from its auto text part, inflated
 * from coverstyte4. It has no click handling and no empty state, so each new detail just replaces
 * the shown text and image.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.key.drawing.R;
import com.example.key.drawing.sqlite.Postingdetail;

import it.sephiroth.android.library.picasso.Picasso;

public class Cover_stytle4 extends RelativeLayout {


    private ImageView cover_coverstyte4;
 private TextView txt_coverstyte4;
 private Postingdetail postingdetail;
    public Postingdetail getPostingdetail() {
        return postingdetail;
    }

    /**
     * Needs a non-null detail with a non-null getPostingautotext. Unlike the other cover cards,
     * the image loads at its own size with no placeholder, error image or resize.
     */
    public void setPostingdetail(Postingdetail postingdetail) {
        this.postingdetail = postingdetail;
        txt_coverstyte4.setText(this.postingdetail.getAbstracttxt());
        Picasso.with(getContext()).load(this.postingdetail.getPostingautotext().getFrontimg()).into(cover_coverstyte4);

    }



/**
* 构造方法
 */
public Cover_stytle4(Context context) {
        super(context);
        intpaint(context);
        }

public Cover_stytle4(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
        }

public Cover_stytle4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intpaint(context);
        }

    //初始化view
    private void intpaint(Context context) {
        // Passing this as the root attaches the inflated layout directly to the card.
        View view=View.inflate(context, R.layout.coverstyte4,this);
        cover_coverstyte4 =(ImageView)view.findViewById(R.id.cover_coverstyte4);
        txt_coverstyte4 = (TextView)view.findViewById(R.id.txt_coverstyte4);
        }

}
